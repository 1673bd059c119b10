/*
 * Exposes activity synchronisation as a call that takes a map holding acId, passes it to the
 * facade in add mode and answers with a result/msg map.
 */
package com.melrolix.marketplat.groupon.intfself.imp;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.intfself.SynActivityClient;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.SynAcAndProFacade;

import java.util.HashMap;
import java.util.Map;

/**
 *   同步活动信息 
 *   WebService接口
 * 
 */
public class SynActivityClientImp implements SynActivityClient {
	private SynAcAndProFacade mySynAcAndProFacade;
	private static final SinoLogger log = SinoLogger.getLogger();

	@Override
	public Map synActivityInfo(Map map) {
		Map remap = new HashMap();
		// Failure is the default, so a false return from the facade or any exception, including a
		// non-String acId, yields result failed.
		String result = "failed";
		String msg = "同步活动信息失败";
		try {
			boolean flag = mySynAcAndProFacade.synActivityInfo((String) map.get("acId"), "add");
			if (flag) {
				result = "success";
				msg = "同步活动信息成功";
			}
		} catch (Exception e) {
			log.error("同步活动信息失败", e);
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
}
