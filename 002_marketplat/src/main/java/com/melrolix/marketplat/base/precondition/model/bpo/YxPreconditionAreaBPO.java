/*
 * Service for precondition area records in which every data method passes its argument to the
 * injected YxPreconditionAreaDAO, so the setter must run before use. Ids arrive as one
 * comma-separated string. deleteTX turns it into id-only DTOs for a bulk delete, and listByIds
 * turns it into a quoted, comma-joined list.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionAreaDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionAreaDAO;

import java.util.ArrayList;
import java.util.List;

public class YxPreconditionAreaBPO extends BpoSupport {
 
	private YxPreconditionAreaDAO myYxPreconditionAreaDAO;
    @SuppressWarnings("unchecked")
    public void saveTX(TYxPreconditionAreaDTO e) throws AppException{
       this.myYxPreconditionAreaDAO.save( e);
    }
    @SuppressWarnings("unchecked")
    public void updateTX(TYxPreconditionAreaDTO e) throws AppException{
       this.myYxPreconditionAreaDAO.update( e);
    }
    @SuppressWarnings("unchecked")
    public void saveOrUpdateTX(TYxPreconditionAreaDTO e) throws AppException{
       this.myYxPreconditionAreaDAO.saveOrUpdate( e);
    }
    @SuppressWarnings("unchecked")
    public void deleteTX(String ids) throws AppException{
        // Pieces are not trimmed, so "a, b" gives the ids "a" and " b". Input of only commas
        // splits to nothing and skips the DAO.
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxPreconditionAreaDTO(id[i]));
        }
        if (list.size() > 0) {
            this.myYxPreconditionAreaDAO.deleteAll(list);
        }
    }
    @SuppressWarnings("unchecked")
    public TYxPreconditionAreaDTO get(String id) throws AppException{
       return (TYxPreconditionAreaDTO)this.myYxPreconditionAreaDAO.get(id);
    }
    @SuppressWarnings("unchecked")
    public List list(LimitInfo limitInfo) throws AppException{
       return this.myYxPreconditionAreaDAO.list(limitInfo);
    }    
    @SuppressWarnings("unchecked")
    public List listByIds(String ids) throws AppException{
        StringBuilder sb = new StringBuilder();
		// The input x,y becomes 'x','y'. A quote inside an id is doubled, so o'k becomes 'o''k'.
		sb.append("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'");
		ids = sb.toString();
       return this.myYxPreconditionAreaDAO.listByIds(ids);
    }

	public YxPreconditionAreaDAO getMyYxPreconditionAreaDAO() {
    	return this.myYxPreconditionAreaDAO;
    }
	
	/**
	 * Setter injection. Every data method uses this DAO without a null check.
	 */
	public void setMyYxPreconditionAreaDAO(YxPreconditionAreaDAO myYxPreconditionAreaDAO) {
    	this.myYxPreconditionAreaDAO = myYxPreconditionAreaDAO;
    }
}
