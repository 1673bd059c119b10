/*
 * Service for precondition configuration records that hands saves, updates, deletes, single and
 * id-list lookups, listing and counting to YxPreconditionConfigDAO. A YxPreconditionPurviewDAO is
 * injected alongside it and exposed through its accessors. Both DAOs arrive through setters. The
 * data methods read the config DAO field directly, so it must be set first.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionConfigDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionPurviewDAO;

import java.util.ArrayList;
import java.util.List;

public class YxPreconditionConfigBPO extends BpoSupport {
 
	private YxPreconditionConfigDAO myYxPreconditionConfigDAO;
	private YxPreconditionPurviewDAO myYxPreconditionPurviewDAO;

    @SuppressWarnings("unchecked")
    public void saveTX(TYxPreconditionConfigDTO e) throws AppException{
       this.myYxPreconditionConfigDAO.save( e);
    }
    @SuppressWarnings("unchecked")
    public void updateTX(TYxPreconditionConfigDTO e) throws AppException{
       this.myYxPreconditionConfigDAO.update( e);
    }
    @SuppressWarnings("unchecked")
    public void saveOrUpdateTX(TYxPreconditionConfigDTO e) throws AppException{
		this.myYxPreconditionConfigDAO.saveOrUpdate( e);
    }
    @SuppressWarnings("unchecked")
    public void deleteTX(String ids) throws AppException{
        // The ids "a,b" become two id-only DTOs handed to deleteAll in one call. Input of only
        // commas gives an empty array and no DAO call.
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxPreconditionConfigDTO(id[i]));
        }
        if (list.size() > 0) {
            this.myYxPreconditionConfigDAO.deleteAll(list);
        }
    }
    @SuppressWarnings("unchecked")
    public TYxPreconditionConfigDTO get(String id) throws AppException{
       return (TYxPreconditionConfigDTO)this.myYxPreconditionConfigDAO.get(id);
    }
    @SuppressWarnings("unchecked")
    public List list(LimitInfo limitInfo) throws AppException{
       return this.myYxPreconditionConfigDAO.list(limitInfo);
    }    
    @SuppressWarnings("unchecked")
    public List listByIds(String ids) throws AppException{
        StringBuilder sb = new StringBuilder();
		// Quotes each id and doubles embedded quotes, turning a,b into 'a','b' for the DAO.
		sb.append("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'");
		ids = sb.toString();
       return this.myYxPreconditionConfigDAO.listByIds(ids);
    }
	/**
	 * Unlike the other data methods it declares no AppException, and it returns the DAO's count
	 * for the given LimitInfo unchanged.
	 */
	public int getCount(LimitInfo limitInfo) {
		return myYxPreconditionConfigDAO.getCount(limitInfo);
	}
	public YxPreconditionConfigDAO getMyYxPreconditionConfigDAO() {
    	return this.myYxPreconditionConfigDAO;
    }
	
	/**
	 * Setter injection. All data methods here dereference this field.
	 */
	public void setMyYxPreconditionConfigDAO(YxPreconditionConfigDAO myYxPreconditionConfigDAO) {
    	this.myYxPreconditionConfigDAO = myYxPreconditionConfigDAO;
    }
	public YxPreconditionPurviewDAO getMyYxPreconditionPurviewDAO() {
		return myYxPreconditionPurviewDAO;
	}
	public void setMyYxPreconditionPurviewDAO(
			YxPreconditionPurviewDAO myYxPreconditionPurviewDAO) {
		this.myYxPreconditionPurviewDAO = myYxPreconditionPurviewDAO;
	}
}
