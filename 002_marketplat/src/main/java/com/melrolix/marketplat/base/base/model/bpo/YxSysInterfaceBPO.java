/*
 * Passes system interface records between callers and YxSysInterfaceDAO. save, update,
 * saveOrUpdate, get and the paged list delegate unchanged. deleteTX splits a comma-separated id
 * string into id-only DTOs for one deleteAll call, and listByIds turns the same kind of string
 * into a quoted list. The DAO must be set through its setter before use.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxSysInterfaceDAO;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for system interfaces.
 */
public class YxSysInterfaceBPO extends BpoSupport {

	private YxSysInterfaceDAO myYxSysInterfaceDAO;

    public void saveTX(TYxSysInterfaceDTO dto) throws AppException {
        myYxSysInterfaceDAO.save(dto);
    }

    public void updateTX(TYxSysInterfaceDTO dto) throws AppException {
        myYxSysInterfaceDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxSysInterfaceDTO dto) throws AppException {
        myYxSysInterfaceDAO.saveOrUpdate(dto);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// A null ids throws NullPointerException, and trailing empty pieces are dropped.
		String[] id = ids.split(",");
		List<TYxSysInterfaceDTO> list = new ArrayList<TYxSysInterfaceDTO>();
		for (int i = 0; i < id.length; i ++) {
			list.add(new TYxSysInterfaceDTO(id[i]));
		}

		if (list.size() > 0) {
			myYxSysInterfaceDAO.deleteAll(list);
		}
    }

    public TYxSysInterfaceDTO get(String id) throws AppException {
        return myYxSysInterfaceDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxSysInterfaceDAO.list(limit);
    }

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // a,b becomes 'a','b', and single quotes inside an id are doubled first.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxSysInterfaceDAO.listByIds(ids);
    }

	public YxSysInterfaceDAO getMyYxSysInterfaceDAO() {
		return myYxSysInterfaceDAO;
	}

	public void setMyYxSysInterfaceDAO(YxSysInterfaceDAO myYxSysInterfaceDAO) {
		this.myYxSysInterfaceDAO = myYxSysInterfaceDAO;
	}
	

}
