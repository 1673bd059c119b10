/*
 * Business layer for area-code records that, besides forwarding saves and lookups to
 * YxAreaCodeWbDAO, builds Map-based tree nodes with id, text, and optional checked, state and
 * children keys. A node id is the integer after the last underscore of an area code, so codes must
 * end in digits. getAreasRTX walks the hierarchy with one HQL query per node on the current
 * Hibernate session, marking areas already linked to an activity. fillCombotree, fillSubCombotree
 * and listByLens(String) work from given lists or from the DAO's area-code cache map. Both DAOs
 * are injected through setters and must be set before use.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxActivityDAO;
import com.melrolix.marketplat.base.base.model.dao.YxAreaCodeWbDAO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

public class YxAreaCodeWbBPO extends BpoSupport {
	private YxAreaCodeWbDAO	myYxAreaCodeWbDAO;

	private YxActivityDAO myYxActivityDAO;
	public void saveTX(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbDAO.save(dto);
	}

	public void updateTX(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbDAO.saveOrUpdate(dto);
	}

	
	public void deleteTX(String ids) throws AppException {
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxAreaCodeWbDTO(id[i]));
		}
		if(list.size()>0){
			myYxAreaCodeWbDAO.deleteAll(list);
		}
	}
	public TYxAreaCodeWbDTO get(String id) throws AppException {
		return myYxAreaCodeWbDAO.get(id);
	}

	public List list(LimitInfo limit) throws AppException  {
		return myYxAreaCodeWbDAO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		ids = "'"+ids.replaceAll(",", "','")+"'";
		return myYxAreaCodeWbDAO.listByIds(ids);
	}

	/**
	 * 
	 * @param cityCode 区域编码
	 * @param acId 活动编码
	 * @return 返回指定区域代码的Map表示的树型节点
	 */
	public Map getAreasRTX(String cityCode, String acId) {
		// Null arguments become empty strings so the DAO lookups get a key; an unknown cityCode
		// makes the method return null.
		cityCode = cityCode == null? "" : cityCode;
		acId = acId == null? "" : acId;
		TYxAreaCodeWbDTO _areaCodeWb = this.myYxAreaCodeWbDAO.get(cityCode);
		if (_areaCodeWb != null) {
			List<TYxAreaCodeWbDTO> _list = new ArrayList<TYxAreaCodeWbDTO>();
			_list.add(_areaCodeWb);
			TYxActivityDTO _activity = this.myYxActivityDAO.get(acId);
			// An unknown acId leaves actAreas null, so no node is marked checked.
			Set<TYxAreaCodeWbDTO> _actAreas = _activity != null? _activity.getAreas() : null;
			// recur gets a one-element list and so returns one node, whose children hold the whole
			// subtree.
			return recur(_actAreas, _list).get(0);	
		}
		return null;
	}
	
	/**
	 * 分层级查询区域编码，获取Map表示的树型节点
	 */
	private List<Map> recur(Set<TYxAreaCodeWbDTO> actAreas, List<TYxAreaCodeWbDTO> areaList) {
		String _areaCode = null;
		Map _item = null;
		List<TYxAreaCodeWbDTO> _subList = null;
		Session session = this.myYxAreaCodeWbDAO.getSessionFactory().getCurrentSession();
		// Children are codes that start with the parent code plus "_" and whose length lies in the
		// half-open range getAreaCodeLen gives for the parent.
		String hql = "select Z from TYxAreaCodeWbDTO Z where Z.areaCode like ? and length(Z.areaCode) >= ? and length(Z.areaCode) < ?";
		List<Map> child = new ArrayList<Map>();
		for (TYxAreaCodeWbDTO areaCodeWb : areaList) {
			_item = new HashMap();
			_areaCode = areaCodeWb.getAreaCode();
			// For a code such as "A_12" the id is 12; a non-numeric tail throws
			// NumberFormatException.
			_item.put("id", Integer.parseInt(_areaCode.substring(_areaCode.lastIndexOf("_")+1)));  
			_item.put("text", areaCodeWb.getAreaName());
			if (actAreas != null && !actAreas.isEmpty()) {
				// Matching relies on the DTO's equals and hashCode against the activity's area
				// set.
				if (actAreas.contains(areaCodeWb)) _item.put("checked", "checked");
			}
			child.add(_item);			
			int[] _lens = AreaCodeUtil.getAreaCodeLen(_areaCode);
			// Recursion stops at nodes with no matching rows, and those leaves get no children
			// key; a tree of N areas costs N queries.
			_subList = session.createQuery(hql).setString(0, _areaCode + "_%").setInteger(1, _lens[0]).setInteger(2, _lens[1]).list();			
			if (_subList != null && !_subList.isEmpty()) {
				_item.put("children", recur(actAreas, _subList));		
			}			
		}
		return child;
	}

	public List listByLens(int startLen, int endLen, LimitInfo limit) {
		return this.myYxAreaCodeWbDAO.listByLens(startLen, endLen, limit);
	}
	
	public List listByLength(int length, LimitInfo limit) {
		return this.myYxAreaCodeWbDAO.listByLength(length, limit);
	}
	
	/**
	 * 封装渲染树形结构查询结果集
	 * @param currAreaCode 区域代码
	 * @param list 子节点集合
	 * @return
	 */
	public Map fillCombotree(String currAreaCode, List<TYxAreaCodeWbDTO> list) {		
		Map _map = new HashMap();
		// A null list gives an empty map, and a currAreaCode absent from the cache also gives an
		// empty map even when children were built.
		if (list == null) return _map;
		Map _item = null;
		String _areaCode = null;
		String _tmp = null;
		TYxAreaCodeWbDTO _areaCodeWb = null;
		List<Map> _childList = new ArrayList();
		int _areaLevel = 0;
		try{
			for (int i=0, size=list.size(); i<size; i++) {
				_areaCodeWb = list.get(i);
				_areaCode = _areaCodeWb.getAreaCode();
				_areaLevel = _areaCodeWb.getAreaLevel();
				// indexOf > 0 skips codes with no underscore and codes whose only underscore is
				// the first character.
				if (_areaCode != null && _areaCode.indexOf("_") > 0) {
					_tmp = _areaCode.substring(_areaCode.lastIndexOf("_")+1, _areaCode.length());
					_item = new HashMap();
					_item.put("id", Integer.parseInt(_tmp));		
					_item.put("text", _areaCodeWb.getAreaName());
					// Level 0 and 1 children get an empty state entry; other levels get no state
					// key.
					if (_areaLevel == 0 || _areaLevel == 1) _item.put("state", "");
					_childList.add(_item);
				}				
			}
			
			_areaCodeWb = (TYxAreaCodeWbDTO) this.getAreaCodeCache().get(currAreaCode);
			if (_areaCodeWb != null) {
				_map.put("id", Integer.parseInt(
						currAreaCode.substring(currAreaCode.lastIndexOf("_")+1, 
							currAreaCode.length())));
				String _areaName = _areaCodeWb.getAreaName();
				_map.put("text", _areaName == null? "" : _areaName);
				_map.put("children", _childList);
			}
		}finally{
			// Clearing the local does not empty the list already stored under children.
			_childList = null;
		}
		
		
		return _map;		
	}
	
	public List fillSubCombotree(List<TYxAreaCodeWbDTO> list) {
		List _childList = new ArrayList();
		if (list == null) return _childList;
		Map _item = null;
		String _areaCode = null;
		String _tmp = null;
		TYxAreaCodeWbDTO _areaCodeWb = null;
		for (int i=0, size=list.size(); i<size; i++) {
			_areaCodeWb = list.get(i);
			_areaCode = _areaCodeWb.getAreaCode();
			// Unlike fillCombotree, any underscore counts, including a leading one, and no state
			// key is added.
			if (_areaCode != null && _areaCode.contains("_")) {
				_tmp = _areaCode.substring(_areaCode.lastIndexOf("_")+1, _areaCode.length());
				_item = new HashMap();
				_item.put("id", Integer.parseInt(_tmp));		
				_item.put("text", _areaCodeWb.getAreaName());
				_childList.add(_item);
			}			
		}		
		return _childList;		
	}
	
	/**
	 * 根据父区域代码起止长度查询出其所有子区域代码
	 * @param startLen 起始长度
	 * @param endLen 结束长度
	 * @param areaCode 父区域代码
	 * @return 子区域代码集合
	 */
	public List listByLens(int startLen, int endLen, String areaCode) {
		List _newlist = null;
		// Candidate codes are the cache's keys; getAreaCodeByLens filters them by the lengths and
		// parent code, and each match is mapped back to its cached DTO. Null is returned when
		// StringUtil.formatNULL judges the cache or the filtered list null.
		Map _map = this.getAreaCodeCache();
		if (StringUtil.formatNULL(_map) != null) {
			List<String> _list = AreaCodeUtil.getAreaCodeByLens(startLen, endLen, areaCode, 
					BeanUtil.toList((Collection) _map.keySet()));
			if (StringUtil.formatNULL(_list) != null) {
				_newlist = new ArrayList<TYxAreaCodeWbDTO>();
				for (String _key : _list) {
					if (_key != null)
						_newlist.add((TYxAreaCodeWbDTO)_map.get(_key));
				}
				return _newlist;
			}
		}
		return _newlist;
	}
	
	/**
	 * 解析并组装区域代码返回区域名称，以空格分隔，每十个换行
	 * @param areaCodeSet 区域代码集合
	 * @return
	 */
	public String fmtSelectedArea(Set<String> areaCodeSet) throws AppException {
		StringBuffer sbf = new StringBuffer();
		String _areaCode = null;
		if (areaCodeSet != null) {
			int _index = 1;
			for (Iterator iter=areaCodeSet.iterator(); iter.hasNext(); ) {
				_areaCode = (String)iter.next();
				// Every tenth name is followed by " <br>" instead of a space, so with 12 codes the
				// break comes after the tenth name; order follows the Set's iteration, and each
				// name is looked up through get.
				if (_index % 10 == 0) {
					sbf.append(this.get(_areaCode).getAreaName());
					sbf.append(" <br>");
				}else{
					sbf.append(this.get(_areaCode).getAreaName());
					sbf.append(" ");
				}
				_index++;
			}
		}
		return sbf.toString();		
	}
	
	/**
	 * 获取区域缓存的基本信息集合
	 * @return
	 */
	public Map getAreaCodeCache(){
		// The returned map is keyed by area code, as fillCombotree and listByLens use it.
		return this.myYxAreaCodeWbDAO.getAreaCodeCache();
	}

	public YxAreaCodeWbDAO getMyYxAreaCodeWbDAO() {
		return myYxAreaCodeWbDAO;
	}

	public void setMyYxAreaCodeWbDAO(YxAreaCodeWbDAO myYxAreaCodeWbDAO) {
		this.myYxAreaCodeWbDAO = myYxAreaCodeWbDAO;
	}

	public YxActivityDAO getMyYxActivityDAO() {
		return myYxActivityDAO;
	}

	public void setMyYxActivityDAO(YxActivityDAO myYxActivityDAO) {
		this.myYxActivityDAO = myYxActivityDAO;
	}

	public List<TYxAreaCodeWbDTO> getAllAreaCodeList(String provinceCode,String level) {
		String hql = "from TYxAreaCodeWbDTO t where t.areaCode like ? and t.areaLevel = ?";
		// provinceCode may match anywhere in the code through the surrounding % wildcards, and
		// level must parse as an integer.
		return this.myYxActivityDAO.getHibernateTemplate().find(hql, new Object[]{"%"+provinceCode+"%", Integer.valueOf(level)});
	}
	
}
