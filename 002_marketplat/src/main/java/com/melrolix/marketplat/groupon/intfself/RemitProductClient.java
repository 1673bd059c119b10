/*
 * Takes a parameter map and returns a map, which ActivityVerifyHandleImp passes back unchanged.
 */
package com.melrolix.marketplat.groupon.intfself;

import java.util.Map;

public interface RemitProductClient {
    public Map remitProductInfo(Map map);
}
