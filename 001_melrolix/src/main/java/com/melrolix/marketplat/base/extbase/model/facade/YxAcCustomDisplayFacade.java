/*
 * Passes custom-display operations to the injected BPO and returns what it gives back. Write calls
 * use the TX-suffixed methods, and reads, including the lookup by data id, tag id and template
 * type, use plain methods. The BPO field starts null, so the setter has to run before any other
 * method.
 */
package com.melrolix.marketplat.base.extbase.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.bpo.YxAcCustomDisplayBPO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;

import java.util.List;

public class YxAcCustomDisplayFacade {
    private YxAcCustomDisplayBPO myYxAcCustomDisplayBPO;

    public void save(TYxAcCustomDisplayDTO dto) throws AppException {
        myYxAcCustomDisplayBPO.saveTX(dto);
    }

    public void update(TYxAcCustomDisplayDTO dto) throws AppException {
        myYxAcCustomDisplayBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxAcCustomDisplayDTO dto) throws AppException {
        myYxAcCustomDisplayBPO.saveOrUpdateTX(dto);
    }

    /**
     * The whole ids string reaches deleteTX untouched.
     */
    public void delete(String ids) throws AppException {
        myYxAcCustomDisplayBPO.deleteTX(ids);
    }

    public TYxAcCustomDisplayDTO get(String id) throws AppException {
        return myYxAcCustomDisplayBPO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxAcCustomDisplayBPO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        return myYxAcCustomDisplayBPO.listByIds(ids);
    }

	/**
	 * @return the myYxAcCustomDisplayBPO
	 */
	public YxAcCustomDisplayBPO getMyYxAcCustomDisplayBPO() {
		return myYxAcCustomDisplayBPO;
	}

	/**
	 * @param myYxAcCustomDisplayBPO the myYxAcCustomDisplayBPO to set
	 */
	public void setMyYxAcCustomDisplayBPO(
			YxAcCustomDisplayBPO myYxAcCustomDisplayBPO) {
		this.myYxAcCustomDisplayBPO = myYxAcCustomDisplayBPO;
	}
	
	/**
	 * All three keys pass through unchanged; a null result or an exception comes straight from the
	 * BPO.
	 */
	public TYxAcCustomDisplayDTO getCusomDisplayDTOByDataIdAndTagId(String dataId, String tagId,String templateType){
		return this.myYxAcCustomDisplayBPO.getCusomDisplayDTOByDataIdAndTagId(dataId, tagId,templateType);
	}

}
