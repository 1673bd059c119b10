/*
 * Forwards time-limit operations to an injected YxSysTimelimitBPO. These are the same save,
 * update, delete, get and list calls as the time-assigned facade, plus storing a time tag for a
 * data id, listing limits for a dataId and acId pair, checking a Date against a list, and looking
 * up a limit from a DTO. Every method is a single delegation with no logic of its own, so
 * behaviour and validation live in the business object. The business object must be injected
 * through the setter before use.
 */
package com.melrolix.marketplat.base.timelimit.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO;
import com.melrolix.marketplat.base.timelimit.model.bpo.YxSysTimelimitBPO;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class YxSysTimelimitFacade {
    private YxSysTimelimitBPO myYxSysTimelimitBPO;

    public void save(TYxSysTimelimitDTO dto) throws AppException {
        myYxSysTimelimitBPO.saveTX(dto);
    }

    public void update(TYxSysTimelimitDTO dto) throws AppException {
        myYxSysTimelimitBPO.updateTX(dto);
    }

    public void saveOrUpdate(TYxSysTimelimitDTO dto) throws AppException {
        myYxSysTimelimitBPO.saveOrUpdateTX(dto);
    }

    public void delete(String ids) throws AppException {
        myYxSysTimelimitBPO.deleteTX(ids);
    }

    public TYxSysTimelimitDTO get(String id) throws AppException {
        return myYxSysTimelimitBPO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myYxSysTimelimitBPO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        return myYxSysTimelimitBPO.listByIds(ids);
    }

    /** Saves a time tag in the form YxSysTimelimitDAO.setSysTimelimit(dataid, timetag) parses. */
    public void setSysTimelimit(String dataid, String timetag) throws ParseException {
        // Unlike the other writes this declares ParseException, not AppException, so callers must
        // handle a badly formed timetag separately.
        myYxSysTimelimitBPO.setSysTimelimitTX(dataid, timetag);
    }

    /**
     * Neither this nor verifyLimitTime declares a checked exception, so failures here can only
     * surface as runtime exceptions.
     */
    public List getSysTimelimitList(String dataId, String acId) {
        return myYxSysTimelimitBPO.getSysTimelimitList(dataId, acId);
    }

    public boolean verifyLimitTime(Date date, List list) {
        return myYxSysTimelimitBPO.verifyLimitTime(date, list);
    }

    public YxSysTimelimitBPO getMyYxSysTimelimitBPO() {
        return myYxSysTimelimitBPO;
    }

    public void setMyYxSysTimelimitBPO(YxSysTimelimitBPO myYxSysTimelimitBPO) {
        this.myYxSysTimelimitBPO = myYxSysTimelimitBPO;
    }
    /**
     * Takes a whole DTO as the lookup input instead of an id string as get does.
     */
    public TYxSysTimelimitDTO getSysTimelimit(TYxSysTimelimitDTO timedto) {
        return myYxSysTimelimitBPO.getSysTimelimit(timedto);
    }
}
