/*
 * Passes each content-style call straight to the injected BPO and returns its result unchanged.
 * Writes go to the TX-suffixed methods, while get, list and listByIds go to plain reads. The BPO
 * must be set through the setter before any call, or each method throws a NullPointerException.
 */
package com.melrolix.marketplat.base.extbase.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.bpo.YxAcContentStyleBPO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;

import java.util.List;

public class YxAcContentStyleFacade {
    private YxAcContentStyleBPO myYxAcContentStyleBPO;

    public void save(TYxAcContentStyleDTO dto) throws AppException {
        myYxAcContentStyleBPO.saveTX(dto);
    }

    public void update(TYxAcContentStyleDTO dto) throws AppException {
        myYxAcContentStyleBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxAcContentStyleDTO dto) throws AppException {
        myYxAcContentStyleBPO.saveOrUpdateTX(dto);
    }

    /**
     * The ids string goes to deleteTX as is; splitting and quoting are left to the BPO.
     */
    public void delete(String ids) throws AppException {
        myYxAcContentStyleBPO.deleteTX(ids);
    }

    public TYxAcContentStyleDTO get(String id) throws AppException {
        return myYxAcContentStyleBPO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxAcContentStyleBPO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        return myYxAcContentStyleBPO.listByIds(ids);
    }

	/**
	 * @return the myYxAcContentStyleBPO
	 */
	public YxAcContentStyleBPO getMyYxAcContentStyleBPO() {
		return myYxAcContentStyleBPO;
	}

	/**
	 * @param myYxAcContentStyleBPO the myYxAcContentStyleBPO to set
	 */
	public void setMyYxAcContentStyleBPO(YxAcContentStyleBPO myYxAcContentStyleBPO) {
		this.myYxAcContentStyleBPO = myYxAcContentStyleBPO;
	}

}
