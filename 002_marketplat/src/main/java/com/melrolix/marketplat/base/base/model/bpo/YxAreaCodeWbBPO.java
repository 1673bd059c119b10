/*
 * Serves area code records to callers. Plain persistence and queries go straight to
 * YxAreaCodeWbDAO, while the tree and text helpers work on DTO lists or on the DAO's area code
 * cache. fillCombotree and fillSubCombotree turn area lists into maps with id and text keys, plus
 * state and children keys in some cases, and take each id from the digits after the last
 * underscore. The String overload of listByLens and fillCombotree read the cache through
 * getAreaCodeCache, and fmtSelectedArea looks up each name through get. The DAO must be set
 * through its setter before any of these methods is called.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxAreaCodeWbDAO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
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

/**
 * Business object for area codes.
 */
public class YxAreaCodeWbBPO extends BpoSupport {

	/**
	 * Null until setMyYxAreaCodeWbDAO is called, so any method that reaches the DAO throws
	 * NullPointerException before then.
	 */
	private YxAreaCodeWbDAO myYxAreaCodeWbDAO;

    public void saveTX(TYxAreaCodeWbDTO dto) throws AppException {
        myYxAreaCodeWbDAO.save(dto);
    }

    public void updateTX(TYxAreaCodeWbDTO dto) throws AppException {
        myYxAreaCodeWbDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxAreaCodeWbDTO dto) throws AppException {
        myYxAreaCodeWbDAO.saveOrUpdate(dto);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// Split drops trailing empty pieces: 1,2, gives two ids, a lone comma gives none, and an
		// empty string gives one empty id; a null ids throws NullPointerException here.
		String[] id = ids.split(",");
		List<TYxAreaCodeWbDTO> list = new ArrayList<TYxAreaCodeWbDTO>();
		for (int i = 0; i < id.length; i ++) {
			// Each DTO is built from its id alone.
			list.add(new TYxAreaCodeWbDTO(id[i]));
		}

		// The DAO call is skipped only when the input held nothing but commas.
		if (list.size() > 0) {
			myYxAreaCodeWbDAO.deleteAll(list);
		}
    }

    public TYxAreaCodeWbDTO get(String id) throws AppException {
        return myYxAreaCodeWbDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxAreaCodeWbDAO.list(limit);
    }

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // Embedded single quotes are doubled and every id is wrapped in quotes, so a,b becomes
        // 'a','b' and o'k becomes 'o''k', the form the DAO receives.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxAreaCodeWbDAO.listByIds(ids);
    }

	/** Always returns null. */
	public Map getAreasRTX(String cityCode, String acId) {
		Map list = null;
		return list;
	}

	/** Always returns null. */
	private List<Map> recur(Set actAreas, List areaList) {
		List list = null;
		return list;
	}
	
	
  /**
   * Unlike the String overload further down, this one queries the DAO with paging instead of
   * reading the cache.
   */
  public List listByLens(int startLen,int endLen,LimitInfo limit){
    	return myYxAreaCodeWbDAO.listByLens(startLen,endLen,limit);
  }
  
  public List listByLength(int length,LimitInfo limit){
	 return myYxAreaCodeWbDAO.listByLength(length,limit);
	}

  /**
   * Builds the combotree node for the current area with the given areas as children.
   * The node ids are the numeric part after the last underscore of the area code.
   **/
	public Map fillCombotree(String currAreaCode,List<TYxAreaCodeWbDTO> list) {
		// The map stays empty when list is null or when currAreaCode is not a cache key.
		Map _map=new HashMap();
		if(list==null){
			return _map;
		}
		Map<String,Object> _item=null;
		String _areaCode=null;
		String _tmp=null;
		TYxAreaCodeWbDTO _areaCodeWb=null;
		List<Map> _childList= new ArrayList<Map>();
		int s=0,i=0;
		int _areaLevel=0;
		try {
			for(i=0,s=list.size();i<s;i++){
				_areaCodeWb=list.get(i);
				_areaCode=_areaCodeWb.getAreaCode();
				_areaLevel=_areaCodeWb.getAreaLevel();
				
				
				// indexOf greater than 0 skips codes with no underscore and codes that start with
				// one; fillSubCombotree uses contains and accepts the latter.
				if( _areaCode!=null &&_areaCode.indexOf("_")>0){
					// The digits after the last underscore become the id, so AREA_0571 gives 571,
					// and a non-numeric suffix throws NumberFormatException out of the method.
					_tmp = _areaCode.substring(_areaCode.lastIndexOf("_") + 1,_areaCode.length());
					_item = new HashMap();
					_item.put("id",Integer.parseInt(_tmp));
					_item.put("text",_areaCodeWb.getAreaName());
					
					/* top levels start collapsed, except the admin area */
					if (_areaLevel == 0 || _areaLevel == 1) {
						// Only levels 0 and 1 get a state key; deeper items carry none.
						if (!AreaCodeUtil.getAdminAreaCodeExt().equals(_areaCode)) {
							_item.put("state", "closed");
						} else {
							_item.put("state", "open");
						}
					}
					_childList.add(_item);
				}
			}
			// The parent comes from the cache, not from list, so the children are built even when
			// this lookup then fails and the map stays empty.
			_areaCodeWb=(TYxAreaCodeWbDTO)getAreaCodeCache().get(currAreaCode);
			if (_areaCodeWb != null) {
				// Without an underscore, lastIndexOf gives -1 and the whole code is parsed as the
				// id.
				_map.put("id", Integer.parseInt(currAreaCode.substring(currAreaCode.lastIndexOf("_") + 1,currAreaCode.length())));
				String _areaName=_areaCodeWb.getAreaName();;
				_map.put("text",_areaName==null?"":_areaName);
				_map.put("children",_childList);
			}
		} finally {
			// Only the local reference is cleared; _map still holds the list, so the returned
			// children are intact.
			_childList=null;
		}
		return _map;
	}
	
	/**
	   * Builds the combotree child nodes for the given areas.
	   **/

	public List fillSubCombotree(List<TYxAreaCodeWbDTO> list) {
		List _childList= new ArrayList();
		if(list==null){
			return _childList;
		}
		Map _item=null;
		String _areaCode=null;
		String _tmp=null;
		TYxAreaCodeWbDTO _areaCodeWb=null;
		int s=0,i=0;
		for(i=0,s=list.size();i<s;i++){
			_areaCodeWb=list.get(i);
			_areaCode=_areaCodeWb.getAreaCode();
			// contains accepts an underscore at index 0, unlike fillCombotree, and these items
			// never get a state key.
			if ( _areaCode!=null &&_areaCode.contains("_")) {
					_tmp = _areaCode.substring(_areaCode.lastIndexOf("_") + 1,_areaCode.length());
					_item = new HashMap();
					// Same id rule as fillCombotree: the suffix after the last underscore is
					// parsed, so a non-numeric suffix throws NumberFormatException.
					_item.put("id",Integer.parseInt(_tmp));
					_item.put("text",_areaCodeWb.getAreaName());
					_childList.add(_item);
			}
		}
		return _childList;
	}
	
  /**
  * Returns the cached areas whose codes match the given length range under areaCode,
  * or null when nothing is cached or matched.
  **/
	public List listByLens(int startLen,int endLen,String areaCode) {
		List _newlist=null;
		Map _map=getAreaCodeCache();
		if(StringUtil.formatNULL(_map)!=null){
			 // The candidate keys are the cache's key set, filtered by
			 // AreaCodeUtil.getAreaCodeByLens against the length range and areaCode.
			 List<String> _list=AreaCodeUtil.getAreaCodeByLens(startLen, endLen, areaCode, BeanUtil.toList((Collection) _map.keySet()));
			  if(StringUtil.formatNULL(_list)!=null){
				  _newlist =new ArrayList();
				  for(String _key:_list){
					  if(_key!=null){
						  // Each matched key is read back from the same cache map; a key missing
						  // from it would add null.
						  _newlist.add((TYxAreaCodeWbDTO) _map.get(_key));
					  }
				  }
				  return _newlist;
			  }
		}
		// Null comes back here when the formatNULL check on the cache or on the matched keys
		// yields null, so callers must test for null rather than for an empty list.
		return _newlist;
	}

  /**
   * Joins the names of the selected areas, with a line break after every tenth name.
   */
	public String fmtSelectedArea(Set<String> areaCodeSet) throws AppException  {
		StringBuffer sbf = new StringBuffer();
		String _areaCode = null;
		if(areaCodeSet != null){

			// Counting from 1 puts the break after names 10, 20 and so on: with 12 codes, name 10
			// ends in a space and <br>, and the rest end in a space.
			int _index = 1;
			for (final Iterator iter = areaCodeSet.iterator(); iter.hasNext();) {
				_areaCode = (String) iter.next();
				if (_index % 10 == 0) {
					// Each code costs one DAO lookup through get, and the order follows the set's
					// iterator.
					sbf.append(get(_areaCode).getAreaName());
					sbf.append(" <br>");
				} else {
					sbf.append(get(_areaCode).getAreaName());
					sbf.append(" ");
				}
				_index++;
			}
		}
		// A null set yields an empty string.
		return sbf.toString();
	}
  /** Returns the cache Map<areaCode,TYxAreaCodeWbDTO> **/
  public Map getAreaCodeCache(){
    // Keyed by area code, as fillCombotree and the String overload of listByLens read it.
    return myYxAreaCodeWbDAO.getAreaCodeCache();  
  }

	public YxAreaCodeWbDAO getMyYxAreaCodeWbDAO() {
		return myYxAreaCodeWbDAO;
	}

	public void setMyYxAreaCodeWbDAO(YxAreaCodeWbDAO myYxAreaCodeWbDAO) {
		this.myYxAreaCodeWbDAO = myYxAreaCodeWbDAO;
	}
	

}
