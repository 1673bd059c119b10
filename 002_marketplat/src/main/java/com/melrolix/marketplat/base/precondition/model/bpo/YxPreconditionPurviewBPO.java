/*
 * Service for precondition purview records in which basic saves, deletes and lookups pass through
 * to YxPreconditionPurviewDAO. fillCombotree builds combo-tree data for area codes. It reads the
 * full area-code cache from YxAreaCodeWbDAO and keeps only areas under the admin area code from
 * AreaCodeUtil. It then passes the area codes already held by the given purview records, with the
 * kept areas, to AreaCodeUtil.fmtCombotree. Both DAOs come in through setters and must be set
 * before use.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxAreaCodeWbDAO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionPurviewDAO;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YxPreconditionPurviewBPO extends BpoSupport {
 
	private YxPreconditionPurviewDAO myYxPreconditionPurviewDAO;
	private YxAreaCodeWbDAO myYxAreaCodeWbDAO;
 
    public void saveTX(TYxPreconditionPurviewDTO e) throws AppException{
       this.myYxPreconditionPurviewDAO.save( e);
    }

    public void updateTX(TYxPreconditionPurviewDTO e) throws AppException{
       this.myYxPreconditionPurviewDAO.update( e);
    }

    public void saveOrUpdateTX(TYxPreconditionPurviewDTO e) throws AppException{
       this.myYxPreconditionPurviewDAO.saveOrUpdate( e);
    }

    public void deleteTX(String ids) throws AppException{
        // Each comma-separated piece becomes an id-only DTO for one bulk deleteAll. Input of only
        // commas yields no pieces and no DAO call.
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxPreconditionPurviewDTO(id[i]));
        }
        if (list.size() > 0) {
            this.myYxPreconditionPurviewDAO.deleteAll(list);
        }
    }

    public TYxPreconditionPurviewDTO get(String id) throws AppException{
       return (TYxPreconditionPurviewDTO)this.myYxPreconditionPurviewDAO.get(id);
    }

    public List list(LimitInfo limitInfo) throws AppException{
       return this.myYxPreconditionPurviewDAO.list(limitInfo);
    }    

    public List listByIds(String ids) throws AppException{
        StringBuilder sb = new StringBuilder();
		// The ids a,b become 'a','b', with any single quote inside an id doubled.
		sb.append("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'");
		ids = sb.toString();
       return this.myYxPreconditionPurviewDAO.listByIds(ids);
    }
    
    /**
     * Returns null when StringUtil.formatNULL judges the filtered map null or when pcpAreas is
     * null. An empty pcpAreas still builds the tree, with an empty code set.
     */
    public List<Map<String,Object>> fillCombotree(Set<TYxPreconditionPurviewDTO> pcpAreas){
		Map<String,TYxAreaCodeWbDTO> _map = this.myYxAreaCodeWbDAO.getAreaCodeCache();
		Map<String,TYxAreaCodeWbDTO> filterMap = new HashMap<String,TYxAreaCodeWbDTO>();
		String admidAreaCode = AreaCodeUtil.getAdminAreaCode();
		for (Iterator it = _map.keySet().iterator();it.hasNext(); ) {
			String _areacode = (String)it.next();
			TYxAreaCodeWbDTO wbdto = (TYxAreaCodeWbDTO)_map.get(_areacode);
			// Keeps an area when its code begins with the admin code: admin 51 keeps 51 and 5101
			// but drops 52. The filtered map is keyed by the DTO's own area code, not the cache
			// key.
			if (admidAreaCode.equals(wbdto.getAreaCode()) || wbdto.getAreaCode().startsWith(admidAreaCode)) {
				filterMap.put(wbdto.getAreaCode(),wbdto);
			} 
		}
		  if (StringUtil.formatNULL(filterMap) != null && pcpAreas != null) {
		      // Only the area codes of the purview records are used, and duplicate codes collapse
		      // in the set.
		      Set<String> _set = new HashSet<String>();
		      for (TYxPreconditionPurviewDTO _pcpAreas : pcpAreas) {
		        _set.add(_pcpAreas.getAreaCode());
		      }
		      // The kept areas go in as a list alongside the code set, and the result is whatever
		      // fmtCombotree builds from them.
		      return AreaCodeUtil.fmtCombotree(_set, BeanUtil.toList(filterMap.values()));
		    }
		    return null;
    }

	public YxPreconditionPurviewDAO getMyYxPreconditionPurviewDAO() {
    	return this.myYxPreconditionPurviewDAO;
    }
	
	public void setMyYxPreconditionPurviewDAO(YxPreconditionPurviewDAO myYxPreconditionPurviewDAO) {
    	this.myYxPreconditionPurviewDAO = myYxPreconditionPurviewDAO;
    }
	public YxAreaCodeWbDAO getMyYxAreaCodeWbDAO() {
		return myYxAreaCodeWbDAO;
	}
	/**
	 * Setter injection. fillCombotree calls this DAO's getAreaCodeCache without a null check.
	 */
	public void setMyYxAreaCodeWbDAO(YxAreaCodeWbDAO myYxAreaCodeWbDAO) {
		this.myYxAreaCodeWbDAO = myYxAreaCodeWbDAO;
	}
}
