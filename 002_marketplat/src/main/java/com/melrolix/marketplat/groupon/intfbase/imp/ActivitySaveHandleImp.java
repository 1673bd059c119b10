/*
 * Makes sure a group-buying sub-record exists for an activity. It looks the record up by the
 * "acId" entry of the caller's map, and when DatePaltUtil.StringVerify accepts that lookup result,
 * it saves a new TYxActivityGrouponDTO carrying only that acId. The returned map holds "result",
 * and the status text goes into the caller's map under "msg".
 */
package com.melrolix.marketplat.groupon.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivitySaveHandle;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxActivityGrouponDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.SynAcAndProFacade;

import java.util.HashMap;
import java.util.Map;

public class ActivitySaveHandleImp implements IActivitySaveHandle {
    private static final SinoLogger log=SinoLogger.getLogger();
    private SynAcAndProFacade mySynAcAndProFacade;

    public Map doActivitySave(Map map) {
        Map remap=new HashMap();
        String result="failed";
        String msg="活动子表保存失败";
        try {
            String acId=(String)map.get("acId");
            TYxActivityGrouponDTO group=mySynAcAndProFacade.getAcGroup(acId);
            if (DatePaltUtil.StringVerify(group)){
                group=new TYxActivityGrouponDTO();
                group.setAcId(acId);
                mySynAcAndProFacade.saveAcGroup(group);
            }

            msg="活动子表保存成功";
            result="success";
        }catch (Exception e){
            log.error("活动子表保存失败",e);
            msg="活动子表保存失败";
        }
        remap.put("result",result);
        map.put("msg",msg);
        return remap;
    }

    public SynAcAndProFacade getMySynAcAndProFacade() {
        return mySynAcAndProFacade;
    }

    public void setMySynAcAndProFacade(SynAcAndProFacade mySynAcAndProFacade) {
        this.mySynAcAndProFacade = mySynAcAndProFacade;
    }
}
