/*
 * Implements the activity-verify handler by forwarding the request map to the injected
 * RemitProductClient, which transfers the activity's product stock, and returning its result map
 * unchanged.
 */
package com.melrolix.marketplat.subject.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityVerifyHandle;
import com.melrolix.marketplat.subject.intfself.RemitProductClient;

import java.util.Map;

public class ActivityVerifyHandleImp implements IActivityVerifyHandle {
    private RemitProductClient myRemitProductClient;
 
    private static final SinoLogger log = SinoLogger.getLogger();

    public  ActivityVerifyHandleImp(){

    }
    /**
     * Exceptions from the client are not caught here and reach the caller.
     */
    public Map doActivityVerify(Map map){
        Map remap = myRemitProductClient.remitProductInfo(map);
        return remap;
    }

    public RemitProductClient getMyRemitProductClient() {
        return myRemitProductClient;
    }

    public void setMyRemitProductClient(RemitProductClient myRemitProductClient) {
        this.myRemitProductClient = myRemitProductClient;
    }
}
