/*
 * Ensures an activity subject record exists for the acId in the request map. It uses the injected
 * SynAcAndProFacade to look the record up and, when needed, to save a new one. The outcome is
 * returned in a map with the keys result ("success" or "failed") and msg.
 */
package com.melrolix.marketplat.subject.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivitySaveHandle;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxActivitySubjectDTO;
import com.melrolix.marketplat.subject.intfself.imp.model.facade.SynAcAndProFacade;

import java.util.HashMap;
import java.util.Map;

public class ActivitySaveHandleImp implements IActivitySaveHandle {
    private static final SinoLogger log = SinoLogger.getLogger();
    private SynAcAndProFacade mySynAcAndProFacade;

    public  ActivitySaveHandleImp(){

    }

    public Map doActivitySave(Map map) {
        Map remap = new HashMap();
        String result = "failed";
        String msg = "活动子表保存失败";
        try {
            String acId = (String)map.get("acId");
            TYxActivitySubjectDTO group = mySynAcAndProFacade.getAcSubject(acId);
            // When StringVerify returns true for the lookup result, a new record carrying only
            // acId is saved. Otherwise the existing record is left as it is, and the call still
            // succeeds.
            if(DatePaltUtil.StringVerify(group)){
                group = new TYxActivitySubjectDTO();
                group.setAcId(acId);
                mySynAcAndProFacade.saveAcSubject(group);
            }
            msg = "活动子表保存成功";
            result = "success";
        } catch (Exception e) {
            log.error("活动子表保存失败",e);
            msg = "活动子表保存失败";
        }
        remap.put("result", result);
        remap.put("msg", msg);
        return remap;
    }

    public SynAcAndProFacade getMySynAcAndProFacade() {
        return mySynAcAndProFacade;
    }

    public void setMySynAcAndProFacade(SynAcAndProFacade mySynAcAndProFacade) {
        this.mySynAcAndProFacade = mySynAcAndProFacade;
    }
}
