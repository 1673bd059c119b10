/*
 * Passes platform records between callers and YxPlatformDAO. save, update, saveOrUpdate, get and
 * the paged list delegate unchanged, while deleteTX and listByIds first reshape a comma-separated
 * id string. The DAO must be set through setMyYxPlatformDAO before any call.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformDAO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for platforms.
 */
public class YxPlatformBPO extends BpoSupport {

	private YxPlatformDAO myYxPlatformDAO;

    public void saveTX(TYxPlatformDTO dto) throws AppException {
        myYxPlatformDAO.save(dto);
    }

    public void updateTX(TYxPlatformDTO dto) throws AppException {
        myYxPlatformDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxPlatformDTO dto) throws AppException {
        myYxPlatformDAO.saveOrUpdate(dto);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// Trailing empty pieces are dropped, so 3,4, deletes two ids, and a string of only commas
		// makes no DAO call.
		String[] id = ids.split(",");
		List<TYxPlatformDTO> list = new ArrayList<TYxPlatformDTO>();
		for (int i = 0; i < id.length; i ++) {
			list.add(new TYxPlatformDTO(id[i]));
		}

		if (list.size() > 0) {
			myYxPlatformDAO.deleteAll(list);
		}
    }

    public TYxPlatformDTO get(String id) throws AppException {
        return myYxPlatformDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformDAO.list(limit);
    }

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // Single quotes are doubled and each id is quoted, turning 3,4 into '3','4' for the DAO.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxPlatformDAO.listByIds(ids);
    }




	public YxPlatformDAO getMyYxPlatformDAO() {
		return myYxPlatformDAO;
	}

	public void setMyYxPlatformDAO(YxPlatformDAO myYxPlatformDAO) {
		this.myYxPlatformDAO = myYxPlatformDAO;
	}
	

}
