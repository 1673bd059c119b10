/*
 * Routes save, update, delete, get and list calls for file attachment records of extended
 * properties straight to the file BPO, with no checks of its own, so validation and id parsing
 * happen there.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxAcExtpropFileBPO;

import java.util.List;

/**
 * <p>Title: YxAcExtpropFile </p>
 * <p>Description: YxAcExtpropFile FACADE</p>
 */
public class YxAcExtpropFileFacade {
	/**
	 * Set through setMyYxAcExtpropFileBPO; every method uses it, so calling any of them before
	 * injection throws NullPointerException.
	 */
	private YxAcExtpropFileBPO myYxAcExtpropFileBPO;

	public void save(TYxAcExtpropFileDTO dto) throws AppException {
		myYxAcExtpropFileBPO.saveTX(dto);
	}

	public void update(TYxAcExtpropFileDTO dto) throws AppException {
		myYxAcExtpropFileBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcExtpropFileDTO dto) throws AppException {
		myYxAcExtpropFileBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxAcExtpropFileBPO.deleteTX(ids);
	}

	public TYxAcExtpropFileDTO get(String id) throws AppException {
		return myYxAcExtpropFileBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcExtpropFileBPO.list(limit);
	}
	/**
	 * ids goes to the BPO unchanged as a single string.
	 */
	public List listByIds(String ids) throws AppException {
		return myYxAcExtpropFileBPO.listByIds(ids);
	}
	public YxAcExtpropFileBPO getMyYxAcExtpropFileBPO() {
		return myYxAcExtpropFileBPO;
	}

	public void setMyYxAcExtpropFileBPO(YxAcExtpropFileBPO myYxAcExtpropFileBPO) {
		this.myYxAcExtpropFileBPO = myYxAcExtpropFileBPO;
	}


}
