/*
 * Passes trigger point records between callers and YxTriggerPointDAO. save, update, saveOrUpdate,
 * get and the paged list delegate unchanged. deleteTX splits a comma-separated id string into
 * id-only DTOs for one deleteAll call, and listByIds turns the same kind of string into a quoted
 * list. The DAO must be set through its setter before use.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxTriggerPointDAO;
import com.melrolix.marketplat.base.dto.TYxTriggerPointDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for trigger points.
 */
public class YxTriggerPointBPO extends BpoSupport {

	private YxTriggerPointDAO myYxTriggerPointDAO;

    public void saveTX(TYxTriggerPointDTO dto) throws AppException {
        myYxTriggerPointDAO.save(dto);
    }

    public void updateTX(TYxTriggerPointDTO dto) throws AppException {
        myYxTriggerPointDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxTriggerPointDTO dto) throws AppException {
        myYxTriggerPointDAO.saveOrUpdate(dto);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// 7,8 builds two id-only DTOs; an input of only commas yields none, and the check below
		// then skips deleteAll.
		String[] id = ids.split(",");
		List<TYxTriggerPointDTO> list = new ArrayList<TYxTriggerPointDTO>();
		for (int i = 0; i < id.length; i ++) {
			list.add(new TYxTriggerPointDTO(id[i]));
		}

		if (list.size() > 0) {
			myYxTriggerPointDAO.deleteAll(list);
		}
    }

    public TYxTriggerPointDTO get(String id) throws AppException {
        return myYxTriggerPointDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxTriggerPointDAO.list(limit);
    }

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // Each id is quoted and embedded single quotes are doubled, so 7,8 becomes '7','8'.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxTriggerPointDAO.listByIds(ids);
    }

	public YxTriggerPointDAO getMyYxTriggerPointDAO() {
		return myYxTriggerPointDAO;
	}

	public void setMyYxTriggerPointDAO(YxTriggerPointDAO myYxTriggerPointDAO) {
		this.myYxTriggerPointDAO = myYxTriggerPointDAO;
	}
	

}
