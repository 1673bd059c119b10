/*
 * Handles activity take-down by passing the caller's map straight to the injected
 * DownActivityClient and returning its map unchanged. Nothing is caught, so exceptions from the
 * client reach the caller, and the client must be set through the setter before use.
 */
package com.melrolix.marketplat.groupon.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityDownHandle;
import com.melrolix.marketplat.groupon.intfself.DownActivityClient;

import java.util.Map;

public class ActivityDownHandleImp implements IActivityDownHandle {
    private static final SinoLogger log=SinoLogger.getLogger();
    private DownActivityClient myDownActivityClient;
    public Map doActivityDown(Map map) {
        return myDownActivityClient.downActivityInfo(map);
    }

    public DownActivityClient getMyDownActivityClient() {
        return myDownActivityClient;
    }

    public void setMyDownActivityClient(DownActivityClient myDownActivityClient) {
        this.myDownActivityClient = myDownActivityClient;
    }
}
