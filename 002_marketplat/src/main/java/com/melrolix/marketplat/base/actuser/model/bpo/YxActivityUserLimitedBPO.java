/*
 * Service layer for activity-user limited records, where each method forwards to the
 * YxActivityUserLimitedDAO held in one field; that field has to be injected through the setter
 * before use. deleteTX(String) converts a comma-separated id string into id-only DTOs for a bulk
 * delete before delegating. listByIds converts the same kind of string into a quoted list for an
 * HQL IN clause. batchSave hands the whole list to the DAO, which stores it in its own
 * transaction.
 */
package com.melrolix.marketplat.base.actuser.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserLimitedDAO;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;

import java.util.ArrayList;
import java.util.List;

public class YxActivityUserLimitedBPO extends BpoSupport {

    private YxActivityUserLimitedDAO myYxActivityUserLimitedDAO;

    public void saveTX(TYxActivityUserLimitedDTO dto) throws AppException {
        myYxActivityUserLimitedDAO.save(dto);
    }

    public void updateTX(TYxActivityUserLimitedDTO dto) throws AppException {
        myYxActivityUserLimitedDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxActivityUserLimitedDTO dto)
        throws AppException {
        myYxActivityUserLimitedDAO.saveOrUpdate(dto);
    }

    /**
     * Ids "x,y,z" produce three DTOs carrying only their id, and deleteAll removes them together.
     */
    public void deleteTX(String ids) throws AppException {
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxActivityUserLimitedDTO(id[i]));
        }
        if (list.size() > 0)
            myYxActivityUserLimitedDAO.deleteAll(list);
    }

    public void deleteTX(List<TYxActivityUserLimitedDTO> list)
        throws AppException {
        myYxActivityUserLimitedDAO.deleteAll(list);
    }

    public TYxActivityUserLimitedDTO get(String id) throws AppException {
        return myYxActivityUserLimitedDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxActivityUserLimitedDAO.list(limit);
    }

    public int listSize(LimitInfo limit) throws AppException {
        return myYxActivityUserLimitedDAO.listSize(limit);

    }

    /**
     * Doubling quotes first and then turning each comma into ',' keeps the added quotes intact, so
     * "p,q" yields 'p','q'.
     */
    public List listByIds(String ids) throws AppException {
        // quote each id for the IN clause, escaping embedded quotes
        ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
        return myYxActivityUserLimitedDAO.listByIds(ids);
    }
    
    /**
     * Declares no AppException; a failure in the DAO batch reaches the caller as the
     * RuntimeException that the DAO throws after its rollback.
     */
    public void batchSave(List<TYxActivityUserLimitedDTO> dtos) {
    	myYxActivityUserLimitedDAO.batchSave(dtos);		
	}

    public YxActivityUserLimitedDAO getMyYxActivityUserLimitedDAO() {
        return myYxActivityUserLimitedDAO;
    }

    public void setMyYxActivityUserLimitedDAO(
        YxActivityUserLimitedDAO myYxActivityUserLimitedDAO) {
        this.myYxActivityUserLimitedDAO = myYxActivityUserLimitedDAO;
    }

}
