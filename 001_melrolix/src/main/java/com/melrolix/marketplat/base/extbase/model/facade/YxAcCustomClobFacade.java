/*
 * Forwards every custom-clob operation to the injected BPO, adding no logic of its own. Saves,
 * updates and deletes call the BPO's TX-suffixed methods, and lookups call its plain read methods.
 * setMyYxAcCustomClobBPO must run first, since the field starts null.
 */
package com.melrolix.marketplat.base.extbase.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.bpo.YxAcCustomClobBPO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;

import java.util.List;

public class YxAcCustomClobFacade {
    private YxAcCustomClobBPO myYxAcCustomClobBPO;

    public void save(TYxAcCustomClobDTO dto) throws AppException {
        myYxAcCustomClobBPO.saveTX(dto);
    }

    public void update(TYxAcCustomClobDTO dto) throws AppException {
        myYxAcCustomClobBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxAcCustomClobDTO dto) throws AppException {
        myYxAcCustomClobBPO.saveOrUpdateTX(dto);
    }

    /**
     * Hands the raw ids string to deleteTX without parsing it.
     */
    public void delete(String ids) throws AppException {
        myYxAcCustomClobBPO.deleteTX(ids);
    }

    public TYxAcCustomClobDTO get(String id) throws AppException {
        return myYxAcCustomClobBPO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxAcCustomClobBPO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        return myYxAcCustomClobBPO.listByIds(ids);
    }

	/**
	 * @return the myYxAcCustomClobBPO
	 */
	public YxAcCustomClobBPO getMyYxAcCustomClobBPO() {
		return myYxAcCustomClobBPO;
	}

	/**
	 * @param myYxAcCustomClobBPO the myYxAcCustomClobBPO to set
	 */
	public void setMyYxAcCustomClobBPO(YxAcCustomClobBPO myYxAcCustomClobBPO) {
		this.myYxAcCustomClobBPO = myYxAcCustomClobBPO;
	}

}
