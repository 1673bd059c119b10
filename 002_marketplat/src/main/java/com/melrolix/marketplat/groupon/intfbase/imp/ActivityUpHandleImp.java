/*
 * Publishes an activity by running three sync steps in a fixed order on the same caller's map:
 * CMS, then products, then the activity itself. doActivityUp checks each step's returned "result"
 * and stops at the first step that does not report "success", returning that step's map. Every
 * step also writes its status text into the caller's map under "msg", so after a stop that entry
 * describes the failing step.
 */
package com.melrolix.marketplat.groupon.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityUpHandle;
import com.melrolix.marketplat.groupon.intfself.CmsSyncClient;
import com.melrolix.marketplat.groupon.intfself.SynActivityClient;
import com.melrolix.marketplat.groupon.intfself.SynProductClient;

import java.util.HashMap;
import java.util.Map;

public class ActivityUpHandleImp implements IActivityUpHandle {
    private CmsSyncClient myCmsSyncClient;
    private SynProductClient mySynProductClient;
    private SynActivityClient mySynActivityClient;
    private static final SinoLogger log=SinoLogger.getLogger();

    public Map doActivityUp(Map map) {
        Map remap=new HashMap();
        // This is compared against each step's "result", so a null or any other value counts as a
        // stop.
        String result="success";
        remap=synGrouponCmsActivity(map);
        if (!result.equals(remap.get("result"))){
            return remap;
        }
        remap=synProductInfo(map);
        if (!result.equals(remap.get("result"))){
            return remap;
        }
        remap=synActivityInfo(map);
        if (!result.equals(remap.get("result"))){
            return remap;
        }
        return remap;
    }
    //同步cms
    public Map synGrouponCmsActivity(Map map){
        Map remap=new HashMap();
        String result="failed";
        String msg="cms同步失败";
        try {
            // The type argument is fixed at "0", and the client's returned string is kept as the
            // message.
            msg=myCmsSyncClient.synGrouponCmsActivity((String)map.get("acId"),"0",map);
            // Only an empty returned string counts as success, and any other string becomes the
            // failure message as-is. A null return makes equals throw, and the catch below turns
            // that into the generic failure text.
            if (msg.equals("")){
                msg="cms同步成功";
                result="success";
            }
        }catch (Exception e){
            log.error("cms同步失败",e);
            msg="cms同步失败";
        }
        remap.put("result",result);
        map.put("msg",msg);
        return remap;
    }
    //同步商品
    public Map synProductInfo(Map map){
        Map remap=new HashMap();
        String result="failed";
        String msg="商品同步失败";
        try {
            remap=mySynProductClient.synProductInfo(map);
            // A null reply from the product client is treated as a failure with a fresh map, so
            // the caller never receives null.
            if (remap==null){
                remap=new HashMap();
                msg="商品同步失败";
            }else {
                // The client's map becomes the return value. If its "result" is neither "success"
                // nor "failed", for example missing, that value is written back below and the
                // generic failure text is kept, which doActivityUp also treats as a stop.
                result=(String)remap.get("result");
                if ("success".equals(result)){
                    msg="商品同步成功";
                }
                if ("failed".equals(result)){
                    remap.put("result", result);
                    // On an explicit failure, the client's own "msg" is forwarded to the caller
                    // instead of the generic text.
                    map.put("msg",(String) remap.get("msg"));
                    return remap;
                }
            }
        }catch (Exception e){
            log.error("商品同步失败",e);
            msg="商品同步失败";
        }
        remap.put("result",result);
        map.put("msg",msg);
        return remap;
    }
    //同步活动
    public Map synActivityInfo(Map map){
        Map remap=new HashMap();
        String result="failed";
        String msg="活动同步失败";
        try {
            remap=mySynActivityClient.synActivityInfo(map);
            // Handled the same way as the product step: null means failure, and an explicit
            // "failed" forwards the client's message.
            if (remap==null){
                remap=new HashMap();
                msg="活动同步失败";
            }else {
                result=(String)remap.get("result");
                if ("success".equals(result)){
                    msg="活动同步成功";
                }
                if ("failed".equals(result)){
                    remap.put("result", result);
                    map.put("msg",(String) remap.get("msg"));
                    return remap;
                }
            }
        }catch (Exception e){
            log.error("活动同步失败",e);
            msg="活动同步失败";
        }
        remap.put("result",result);
        map.put("msg",msg);
        return remap;
    }

    public CmsSyncClient getMyCmsSyncClient() {
        return myCmsSyncClient;
    }

    public void setMyCmsSyncClient(CmsSyncClient myCmsSyncClient) {
        this.myCmsSyncClient = myCmsSyncClient;
    }

    public SynProductClient getMySynProductClient() {
        return mySynProductClient;
    }

    public void setMySynProductClient(SynProductClient mySynProductClient) {
        this.mySynProductClient = mySynProductClient;
    }

    public SynActivityClient getMySynActivityClient() {
        return mySynActivityClient;
    }

    public void setMySynActivityClient(SynActivityClient mySynActivityClient) {
        this.mySynActivityClient = mySynActivityClient;
    }
}
