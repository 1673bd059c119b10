/*
 * Sends the activity-down notice for the request's acId through an injected
 * ActivityProductStateJob. The outcome is wrapped in a map with the keys result and msg.
 */
package com.melrolix.marketplat.subject.intfself.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.cache.ActivityProductStateJob;
import com.melrolix.marketplat.subject.intfself.DownActivityClient;

import java.util.HashMap;
import java.util.Map;

public class DownActivityClientImp implements DownActivityClient {
    private ActivityProductStateJob subjectPriceNoticeJob;
    
    private static final SinoLogger log = SinoLogger.getLogger();

    public DownActivityClientImp(){

    }

    public Map downActivityInfo(Map map) {
        Map remap = new HashMap();
        String result = "failed";
        String msg = "活动下架通知失败";
        try {
           // result becomes "success" only when groupInfoNotice returns true. A false return or
           // any exception keeps "failed", and exceptions are logged rather than rethrown.
           boolean flag = subjectPriceNoticeJob.groupInfoNotice((String)map.get("acId"));
           if(flag){
               result = "success";
               msg= "活动下架通知成功";
           }
        } catch (Exception e) {
            log.error("活动下架通知失败",e);
        }
        remap.put("result", result);
        remap.put("msg", msg);
        return remap;
    }

    public ActivityProductStateJob getsubjectPriceNoticeJob() {
        return subjectPriceNoticeJob;
    }

    /**
     * Must be called before downActivityInfo; if no job is set, the resulting exception is caught
     * and reported as a failure.
     */
    public void setsubjectPriceNoticeJob(ActivityProductStateJob subjectPriceNoticeJob) {
        this.subjectPriceNoticeJob = subjectPriceNoticeJob;
    }
}
