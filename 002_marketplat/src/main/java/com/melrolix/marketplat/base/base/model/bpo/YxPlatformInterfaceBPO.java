/*
 * Passes platform interface records between callers and YxPlatformInterfaceDAO. Besides the same
 * save, update, delete, get and list delegation, it forwards a map listing filtered by a DTO, a
 * count under a LimitInfo, and a query that pairs an interface DTO with a TYxAcPrecondOppDTO.
 * deleteTX and listByIds reshape a comma-separated id string before the DAO sees it.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformInterfaceDAO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformInterfaceDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Business object for platform interfaces.
 */
public class YxPlatformInterfaceBPO extends BpoSupport {

	private YxPlatformInterfaceDAO myYxPlatformInterfaceDAO;

    public void saveTX(TYxPlatformInterfaceDTO dto) throws AppException {
        myYxPlatformInterfaceDAO.save(dto);
    }

    public void updateTX(TYxPlatformInterfaceDTO dto) throws AppException {
        myYxPlatformInterfaceDAO.update(dto);
    }

    public void saveOrUpdateTX(TYxPlatformInterfaceDTO dto) throws AppException {
        myYxPlatformInterfaceDAO.saveOrUpdate(dto);
    }

    /** Deletes the entries whose ids are given as a comma separated list. */
    public void deleteTX(String ids) throws AppException {
		// A null ids throws NullPointerException; 5,,6 keeps an empty middle id, while trailing
		// empty pieces are dropped.
		String[] id = ids.split(",");
		List<TYxPlatformInterfaceDTO> list = new ArrayList<TYxPlatformInterfaceDTO>();
		for (int i = 0; i < id.length; i ++) {
			list.add(new TYxPlatformInterfaceDTO(id[i]));
		}

		if (list.size() > 0) {
			myYxPlatformInterfaceDAO.deleteAll(list);
		}
    }

    public TYxPlatformInterfaceDTO get(String id) throws AppException {
        return myYxPlatformInterfaceDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxPlatformInterfaceDAO.list(limit);
    }
    
	/**
	 * Filtering by dto is left to the DAO; this method adds no checks of its own.
	 */
	public List listMap(LimitInfo limit, TYxPlatformInterfaceDTO dto) {
		return myYxPlatformInterfaceDAO.listMap(limit, dto);
	}

    /** Lists the entries for a comma separated list of ids. */
    public List listByIds(String ids) throws AppException {
        // x,y becomes 'x','y', with embedded single quotes doubled first.
        ids = new StringBuilder("'").append(ids.replace("'", "''").replaceAll(",", "','")).append("'").toString();
        return myYxPlatformInterfaceDAO.listByIds(ids);
    }

	/**
	 * Both DTOs are handed to the DAO as given.
	 */
	public List listOppPrecondInterface(TYxPlatformInterfaceDTO dto,TYxAcPrecondOppDTO opp) throws AppException {
		return myYxPlatformInterfaceDAO.listOppPrecondInterface(dto,opp);
	}

	public YxPlatformInterfaceDAO getMyYxPlatformInterfaceDAO() {
		return myYxPlatformInterfaceDAO;
	}

	public void setMyYxPlatformInterfaceDAO(YxPlatformInterfaceDAO myYxPlatformInterfaceDAO) {
		this.myYxPlatformInterfaceDAO = myYxPlatformInterfaceDAO;
	}
	
	/**
	 * Takes the same LimitInfo type as list and listMap, so one object can drive both paging and
	 * the count.
	 */
	public int getCount(LimitInfo limit) {
	    return myYxPlatformInterfaceDAO.getCount(limit);
	}

}
