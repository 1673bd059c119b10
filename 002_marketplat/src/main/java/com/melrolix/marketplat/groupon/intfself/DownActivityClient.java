/*
 * Takes a parameter map and returns a result map, which ActivityDownHandleImp passes back
 * unchanged.
 */
package com.melrolix.marketplat.groupon.intfself;

import java.util.Map;

public interface DownActivityClient {
    public Map downActivityInfo(Map map);
}
