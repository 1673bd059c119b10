/*
 * Handles an activity offline notice. It reads "acId" from the input map, fetches that activity's
 * product details for the "groupon" type, and passes both to setYXActivityDownState. It always
 * returns a map with "result" and "msg". These hold success values only when that call returns
 * true; a false result or any exception keeps the failure defaults.
 */
package com.melrolix.marketplat.groupon.intfself.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.intfself.DownActivityClient;
import com.melrolix.marketplat.groupon.intfself.IActivityDownClient;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.SynAcAndProFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:活动下线通知实现接口
 * 
 *
 */

public class DownActivityClientImp implements DownActivityClient  {

	private SynAcAndProFacade mySynAcAndProFacade;
	private IActivityDownClient myActivityDownClient;
	
	private static final SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * 活动下架通知
	 * @param map 活动ID:acId
	 * @return
	 */

	@SuppressWarnings("unchecked")
	@Override
	public Map downActivityInfo(Map map) {
		// The defaults are the failure values, so every path that does not reach the flag check
		// below reports failure.
		Map remap = new HashMap();
		String result = "failed";
		String msg = "活动下架通知失败";
		try{
			// A null map, or an acId that is not a String, throws here and is caught below.
			List<HashMap> infos = 
				mySynAcAndProFacade.getAcProductInfos((String)map.get("acId"), "groupon");
			boolean flag = 
				myActivityDownClient.setYXActivityDownState((String)map.get("acId"), infos);
			if(flag){
				result = "success";
				msg = "活动下架通知成功";
			}
		}catch(Exception e){
			// Exceptions are logged and not rethrown, so callers see only the failure entries in
			// the map.
			log.error("活动下架通知失败",e);
		}
		remap.put("result", result);
		remap.put("msg", msg);
		return remap;
	}
	
	public SynAcAndProFacade getMySynAcAndProFacade() {
		return mySynAcAndProFacade;
	}

	public void setMySynAcAndProFacade(SynAcAndProFacade mySynAcAndProFacade) {
		this.mySynAcAndProFacade = mySynAcAndProFacade;
	}

	public IActivityDownClient getMyActivityDownClient() {
		return myActivityDownClient;
	}

	public void setMyActivityDownClient(IActivityDownClient myActivityDownClient) {
		this.myActivityDownClient = myActivityDownClient;
	}
	
}
