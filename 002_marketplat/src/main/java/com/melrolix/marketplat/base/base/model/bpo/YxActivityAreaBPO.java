/*
 * Stores the areas assigned to activities and builds, from them, the tree data an easyui combotree
 * draws. Both fillCombotree overloads read the area-code cache from YxAreaCodeWbDAO and collect
 * the activity's area codes as the selected set. They then hand the nodes to AreaCodeUtil for
 * formatting; the second overload first narrows the nodes to one area's codes. The remaining
 * methods pass straight to YxActivityAreaDAO.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxActivityAreaDAO;
import com.melrolix.marketplat.base.base.model.dao.YxAreaCodeWbDAO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YxActivityAreaBPO extends BpoSupport {
	private YxActivityAreaDAO myYxActivityAreaDAO;
	private YxAreaCodeWbDAO myYxAreaCodeWbDAO;
	
	public void saveTX(TYxActivityAreaDTO dto)throws AppException{
		myYxActivityAreaDAO.save(dto);
	}
	public void updateTX(TYxActivityAreaDTO dto)throws AppException{
		myYxActivityAreaDAO.update(dto);
	}
	public void saveOrUpdateTX(TYxActivityAreaDTO dto)throws AppException{
		myYxActivityAreaDAO.saveOrUpdate(dto);
	}
	/**
	 * Each comma-separated id becomes a DTO holding only that id; an input made only of commas
	 * splits to nothing, so deleteAll is skipped.
	 */
	public void deleteTX(String ids)throws AppException{
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++){
			list.add(new TYxActivityAreaDTO(id[i]));
		}
		if(list.size()>0){
			myYxActivityAreaDAO.deleteAll(list);
		}
	}
	public TYxActivityAreaDTO get(String areaCode)throws AppException{
		return myYxActivityAreaDAO.get(areaCode);
	}
	public List list(LimitInfo limit)throws AppException{
		return myYxActivityAreaDAO.list(limit);
	}
	
	/**
	 * Example: a,b becomes 'a','b' and x'y becomes 'x''y' before the DAO receives it.
	 */
	public List listByIds(String ids)throws AppException{
		// 转义单引号，防止拼接到查询语句中被注入
		ids = new StringBuilder("'").append(ids.replaceAll("'","''").replaceAll(",","','")).append("'").toString();
        return myYxActivityAreaDAO.listByIds(ids);
    }
	
	/**
	 * 
	 * 填充areaCode map，用于easyui treecombo中渲染
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> fillCombotree(Set<TYxActivityAreaDTO> actAreas) {
		
		Map<String, TYxAreaCodeWbDTO> _map = this.myYxAreaCodeWbDAO.getAreaCodeCache();
		
		// Returns null, not an empty list, when StringUtil.formatNULL yields null for the cache or
		// when no area set is given; callers must handle that.
		if ((StringUtil.formatNULL(_map) == null) || (actAreas == null))
			
			return null;
		
		// Only the codes are needed to mark the selection, and the set drops duplicate codes.
		Set<String> _set = new HashSet<String>();
		for (TYxActivityAreaDTO _actArea : actAreas)
			_set.add(_actArea.getAreaCode());
			
		// Every cached area node goes to the formatter, so the tree covers all cached areas.
		return AreaCodeUtil.fmtCombotree(_set, BeanUtil.toList(_map.values()));
	}
	
	
	/**
	 * 
	 * 填充areaCode map，用于easyui treecombo中渲染
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> fillCombotree(String currAreaCode, Set<TYxActivityAreaDTO> actAreas) {
		
		Map<String, TYxAreaCodeWbDTO> _map = this.myYxAreaCodeWbDAO.getAreaCodeCache();
		
		// Also returns null when StringUtil.formatNULL yields null for currAreaCode, so the prefix
		// filter below never runs with a null prefix.
		if ((StringUtil.formatNULL(_map) == null) || (actAreas == null) 
				|| (StringUtil.formatNULL(currAreaCode) == null))
			return null;
		
		List<TYxAreaCodeWbDTO> _nodeList = new ArrayList<TYxAreaCodeWbDTO>();
		
		Set<String> _set = new HashSet<String>();
		
		for (TYxActivityAreaDTO _actArea : actAreas) {
			_set.add(_actArea.getAreaCode());
		}
		
		// Keeps the cache entries whose code starts with currAreaCode. With 0981, codes 0981 and
		// 09812 stay and 0982 is dropped. The whole cache is scanned on each call.
		for (Map.Entry<String, TYxAreaCodeWbDTO> _entry : _map.entrySet()) {
			if (_entry.getKey().startsWith(currAreaCode)) {
				_nodeList.add(_entry.getValue());
			}
		}
		
		// The filtered nodes go to fmtCombotree only when AreaCodeUtil.getAdminAreaCode() returns
		// 098; for any other code they go to fmtSubCombotree.
		if (AreaCodeUtil.getAdminAreaCode().equals("098")) {
			
			return AreaCodeUtil.fmtCombotree(_set, _nodeList);
		} else {
			return AreaCodeUtil.fmtSubCombotree(_set, _nodeList);
		}
	}
	
	

	public YxActivityAreaDAO getMyYxActivityAreaDAO() {
		return myYxActivityAreaDAO;
	}
	public void setMyYxActivityAreaDAO(YxActivityAreaDAO myYxActivityAreaDAO) {
		this.myYxActivityAreaDAO = myYxActivityAreaDAO;
	}
	public YxAreaCodeWbDAO getMyYxAreaCodeWbDAO() {
		return myYxAreaCodeWbDAO;
	}
	public void setMyYxAreaCodeWbDAO(YxAreaCodeWbDAO myYxAreaCodeWbDAO) {
		this.myYxAreaCodeWbDAO = myYxAreaCodeWbDAO;
	}
}
