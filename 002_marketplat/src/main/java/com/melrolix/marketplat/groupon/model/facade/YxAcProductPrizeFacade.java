/*
 * Passes each prize operation straight to the YxAcProductPrizeBPO. Writes go to its TX-named
 * methods, and reads go to get, list and listByIds. The BPO must be set through the setter before
 * any call, otherwise every method fails with a NullPointerException.
 */
package com.melrolix.marketplat.groupon.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;
import com.melrolix.marketplat.groupon.model.bpo.YxAcProductPrizeBPO;

import java.util.List;

public class YxAcProductPrizeFacade {

	private  YxAcProductPrizeBPO myYxAcProductPrizeBPO;

	public void save(TYxAcProductPrizeDTO dto) throws AppException {
		myYxAcProductPrizeBPO.saveTX(dto);
	}

	public void update(TYxAcProductPrizeDTO dto) throws AppException {
		myYxAcProductPrizeBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcProductPrizeDTO dto) throws AppException {
		myYxAcProductPrizeBPO.saveOrUpdateTX(dto);
	}

	/**
	 * Takes a comma separated id string and hands it on unchanged.
	 */
	public void delete(String ids) throws AppException {
		myYxAcProductPrizeBPO.deleteTX(ids);
	}

	public TYxAcProductPrizeDTO get(String id) throws AppException {
		return myYxAcProductPrizeBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcProductPrizeBPO.list(limit);
	}
	public List listByIds(String ids) throws AppException {
		return myYxAcProductPrizeBPO.listByIds(ids);
	}

	public YxAcProductPrizeBPO getMyYxAcProductPrizeBPO() {
		return myYxAcProductPrizeBPO;
	}

	/**
	 * This setter is the only code here that assigns the BPO field.
	 */
	public void setMyYxAcProductPrizeBPO(YxAcProductPrizeBPO myYxAcProductPrizeBPO) {
		this.myYxAcProductPrizeBPO = myYxAcProductPrizeBPO;
	}
}
