/*
 * Thin pass-through that hands platform lookups and sync-record saves to one CmsSyncHelperBPO and
 * adds no logic of its own, so the BPO must be injected through the setter before either call.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxSynchrRecordDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.CmsSyncHelperBPO;

public class CmsSyncHelperFacade {
    
    /**
     * Null until setMyCmsSyncHelperBPO runs, and both delegating methods dereference it directly,
     * so calling them first throws NullPointerException.
     */
    private CmsSyncHelperBPO myCmsSyncHelperBPO;

    public TYxAcPlatformDTO getAcPlat(String id) {
        return myCmsSyncHelperBPO.getAcPlat(id);
    }
 
    public void saveOrUpdateSysRed(TYxAcPlatformDTO info, TYxSynchrRecordDTO dto) throws  AppException {
        myCmsSyncHelperBPO.saveOrUpdateSysRedTX(info,dto);
    }

    public CmsSyncHelperBPO getMyCmsSyncHelperBPO() {
        return myCmsSyncHelperBPO;
    }

    public void setMyCmsSyncHelperBPO(CmsSyncHelperBPO myCmsSyncHelperBPO) {
        this.myCmsSyncHelperBPO = myCmsSyncHelperBPO;
    }
}
