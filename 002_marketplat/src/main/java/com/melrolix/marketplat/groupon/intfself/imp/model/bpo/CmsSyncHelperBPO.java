/*
 * Fetches an activity platform record by id and saves or updates a sync record, delegating both to
 * the injected CmsSyncHelperDAO.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxSynchrRecordDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.dao.CmsSyncHelperDAO;

public class CmsSyncHelperBPO extends BpoSupport{
	
	private CmsSyncHelperDAO myCmsSyncHelperDAO;

	public TYxAcPlatformDTO getAcPlat(String id){
		return myCmsSyncHelperDAO.getAcPlat(id);
	}
	
	/**
	 * Writes dto through saveOrUpdateSysRed; the DAO decides whether the record is inserted or
	 * updated.
	 */
	public void saveOrUpdateSysRedTX(TYxAcPlatformDTO info,TYxSynchrRecordDTO dto) throws AppException
	{
		myCmsSyncHelperDAO.saveOrUpdateSysRed(dto);
	}

	public CmsSyncHelperDAO getMyCmsSyncHelperDAO() {
		return myCmsSyncHelperDAO;
	}

	public void setMyCmsSyncHelperDAO(CmsSyncHelperDAO myCmsSyncHelperDAO) {
		this.myCmsSyncHelperDAO = myCmsSyncHelperDAO;
	}

	
}
