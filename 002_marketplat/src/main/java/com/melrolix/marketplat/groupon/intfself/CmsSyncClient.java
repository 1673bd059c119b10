/*
 * Syncs an activity to CMS. ActivityUpHandleImp reads an empty return as success and any other
 * string as the error text.
 */
package com.melrolix.marketplat.groupon.intfself;

import com.melrolix.common.exception.AppException;

import java.util.Map;

public interface CmsSyncClient {
    public String synGrouponCmsActivity(String acId,String type,Map map)  throws AppException;
}
