/*
 * Exposes create, update, delete, lookup and listing of time-assigned records by forwarding each
 * call unchanged to an injected YxSysTimeassignedBPO. The writes go to its saveTX, updateTX,
 * saveOrUpdateTX and deleteTX methods, and the reads go to its get and list methods. The business
 * object must be set through setMyYxSysTimeassignedBPO before any other method runs, or the call
 * throws a NullPointerException.
 */
package com.melrolix.marketplat.base.timelimit.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO;
import com.melrolix.marketplat.base.timelimit.model.bpo.YxSysTimeassignedBPO;

import java.util.List;

public class YxSysTimeassignedFacade {
    /**
     * Set only through the setter below; nothing in this class creates it.
     */
    private YxSysTimeassignedBPO myYxSysTimeassignedBPO;

    public void save(TYxSysTimeassignedDTO dto) throws AppException {
        myYxSysTimeassignedBPO.saveTX(dto);
    }

    public void update(TYxSysTimeassignedDTO dto) throws AppException {
        myYxSysTimeassignedBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxSysTimeassignedDTO dto) throws AppException {
        myYxSysTimeassignedBPO.saveOrUpdateTX(dto);
    }

    /**
     * The ids are passed on as one string; how it is split into single ids is decided by the
     * business object.
     */
    public void delete(String ids) throws AppException {
        myYxSysTimeassignedBPO.deleteTX(ids);
    }

    public TYxSysTimeassignedDTO get(String id) throws AppException {
        return myYxSysTimeassignedBPO.get(id);
    }

    /**
     * The limit object is passed through untouched, so paging and filtering follow whatever the
     * business object does with it.
     */
    public List list(LimitInfo limit) throws AppException {
        return myYxSysTimeassignedBPO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        return myYxSysTimeassignedBPO.listByIds(ids);
    }

    public YxSysTimeassignedBPO getMyYxSysTimeassignedBPO() {
        return myYxSysTimeassignedBPO;
    }

    public void setMyYxSysTimeassignedBPO(YxSysTimeassignedBPO myYxSysTimeassignedBPO) {
        this.myYxSysTimeassignedBPO = myYxSysTimeassignedBPO;
    }
}
