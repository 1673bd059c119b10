/*
 * Syncs product info. ActivityUpHandleImp reads "result" and "msg" from the returned map and
 * treats null as failure.
 */
package com.melrolix.marketplat.groupon.intfself;

import java.util.Map;

public interface SynProductClient {
    public Map synProductInfo(Map map);
}
