/*
 * Implements the activity-down handler by passing the request map straight to the injected
 * DownActivityClient and returning its result map unchanged. The client must be set through
 * setMyDownActivityClient first.
 */
package com.melrolix.marketplat.subject.intfbase.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityDownHandle;
import com.melrolix.marketplat.subject.intfself.DownActivityClient;

import java.util.Map;

public class ActivityDownHandleImp implements IActivityDownHandle {
    private static final SinoLogger log = SinoLogger.getLogger();
    private DownActivityClient myDownActivityClient;

    public  ActivityDownHandleImp(){

    }

    /**
     * Nothing is validated or caught here, so exceptions from the client reach the caller.
     */
    public Map doActivityDown(Map map) {
        Map remap = myDownActivityClient.downActivityInfo(map);
        return remap;
    }

    public DownActivityClient getMyDownActivityClient() {
        return myDownActivityClient;
    }

    public void setMyDownActivityClient(DownActivityClient myDownActivityClient) {
        this.myDownActivityClient = myDownActivityClient;
    }
}
