/*
 * Handles activity verification by delegating the caller's map to the injected RemitProductClient
 * and returning whatever map it produces. Nothing is caught and no result is checked here, so
 * client failures propagate unchanged.
 */
package com.melrolix.marketplat.groupon.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityVerifyHandle;
import com.melrolix.marketplat.groupon.intfself.RemitProductClient;

import java.util.Map;

public class ActivityVerifyHandleImp implements IActivityVerifyHandle {
    private RemitProductClient myRemitProductClient;
    private static final SinoLogger log=SinoLogger.getLogger();

    public Map doActivityVerify(Map map) {
        return myRemitProductClient.remitProductInfo(map);
    }

    public RemitProductClient getMyRemitProductClient() {
        return myRemitProductClient;
    }

    public void setMyRemitProductClient(RemitProductClient myRemitProductClient) {
        this.myRemitProductClient = myRemitProductClient;
    }
}
