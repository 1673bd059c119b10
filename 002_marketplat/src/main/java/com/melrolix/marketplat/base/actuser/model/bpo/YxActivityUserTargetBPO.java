/*
 * Service layer for activity-user target records that delegates every operation to one
 * YxActivityUserTargetDAO field, which is injected through the setter before any call. Plain save,
 * update, get and list calls pass through unchanged. deleteTX(String) and listByIds reshape a
 * comma-separated id string first. Counts are available by LimitInfo filter, by a caller-built HQL
 * fragment with its named values, and by activity id, and batchSave forwards a whole list at once.
 */
package com.melrolix.marketplat.base.actuser.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserTargetDAO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YxActivityUserTargetBPO extends BpoSupport {

    private YxActivityUserTargetDAO myYxActivityUserTargetDAO;

    public void saveTX(TYxActivityUserTargetDTO dto) throws AppException {
        myYxActivityUserTargetDAO.save(dto);
    }

    public void updateTX(TYxActivityUserTargetDTO dto) throws AppException {
        myYxActivityUserTargetDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxActivityUserTargetDTO dto)
        throws AppException {
        myYxActivityUserTargetDAO.saveOrUpdate(dto);
    }

    /**
     * Each comma-separated piece becomes an id-only DTO, so "t1,t2" removes two rows in one
     * deleteAll.
     */
    public void deleteTX(String ids) throws AppException {
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TYxActivityUserTargetDTO(id[i]));
        }
        if (list.size() > 0)
            myYxActivityUserTargetDAO.deleteAll(list);
    }

    public void deleteTX(List<TYxActivityUserTargetDTO> list)
        throws AppException {
        myYxActivityUserTargetDAO.deleteAll(list);
    }

    public TYxActivityUserTargetDTO get(String id) throws AppException {
        return myYxActivityUserTargetDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxActivityUserTargetDAO.list(limit);
    }

    public int listSize(LimitInfo limit) throws AppException {
        return myYxActivityUserTargetDAO.listSize(limit);

    }

    /**
     * Both arguments go to the DAO unchanged, so the caller builds the fragment and the map of its
     * named values.
     */
    public int listSize(String sqlParam, Map paramValue) {
        return myYxActivityUserTargetDAO.listSize(sqlParam, paramValue);
    }

    /**
     * Quote doubling runs before the comma replacement so that only characters inside ids are
     * escaped: "a,b'c" becomes 'a','b''c'.
     */
    public List listByIds(String ids) throws AppException {
        // quote each id for the IN clause, escaping embedded quotes
        ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
        return myYxActivityUserTargetDAO.listByIds(ids);
    }

	public int listSizeByAcId(String acId) {
		
		return myYxActivityUserTargetDAO.listSizeByAcId(acId);
	}
	
	public void batchSave(List<TYxActivityUserTargetDTO> dtos) {
    	myYxActivityUserTargetDAO.batchSave(dtos);		
	}

    public YxActivityUserTargetDAO getMyYxActivityUserTargetDAO() {
        return myYxActivityUserTargetDAO;
    }

    public void setMyYxActivityUserTargetDAO(
            YxActivityUserTargetDAO myYxActivityUserTargetDAO) {
        this.myYxActivityUserTargetDAO = myYxActivityUserTargetDAO;
    }

	
}
