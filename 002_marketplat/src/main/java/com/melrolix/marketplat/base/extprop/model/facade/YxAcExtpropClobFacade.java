/*
 * Passes each save, update, delete, get and list call for CLOB-valued extended property records
 * straight to the clob BPO, adding no logic of its own, so any rule about ids or validation lives
 * in the BPO.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxAcExtpropClobBPO;

import java.util.List;

/**
 * <p>Title: YxAcExtpropClob </p>
 * <p>Description: YxAcExtpropClob FACADE</p>
 */
public class YxAcExtpropClobFacade {
	/**
	 * Injected through setMyYxAcExtpropClobBPO; every method dereferences it, so it must be set
	 * before first use.
	 */
	private YxAcExtpropClobBPO myYxAcExtpropClobBPO;

	public void save(TYxAcExtpropClobDTO dto) throws AppException {
		myYxAcExtpropClobBPO.saveTX(dto);
	}

	public void update(TYxAcExtpropClobDTO dto) throws AppException {
		myYxAcExtpropClobBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcExtpropClobDTO dto) throws AppException {
		myYxAcExtpropClobBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxAcExtpropClobBPO.deleteTX(ids);
	}

	public TYxAcExtpropClobDTO get(String id) throws AppException {
		return myYxAcExtpropClobBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcExtpropClobBPO.list(limit);
	}
	/**
	 * ids is passed through as one string, and splitting it is left to the BPO.
	 */
	public List listByIds(String ids) throws AppException {
		return myYxAcExtpropClobBPO.listByIds(ids);
	}
	public YxAcExtpropClobBPO getMyYxAcExtpropClobBPO() {
		return myYxAcExtpropClobBPO;
	}

	public void setMyYxAcExtpropClobBPO(YxAcExtpropClobBPO myYxAcExtpropClobBPO) {
		this.myYxAcExtpropClobBPO = myYxAcExtpropClobBPO;
	}


}
