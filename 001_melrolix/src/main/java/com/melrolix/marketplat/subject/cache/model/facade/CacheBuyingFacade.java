/*
 * Rebuilds the shared activity-product cache and triggers the group-buy count update through an
 * injected CacheBuyingBPO. refreshCache runs both steps. commonCache and frequencyCache each run
 * one step, and only when the system property run.cronb is "true". setAcProduct first evicts the
 * entry of every product returned by getAllProduct, then stores each product from getAvaliablePro
 * under the same key format. The BPO must be injected through setMyCacheBuyingBPO before any of
 * these calls.
 */
package com.melrolix.marketplat.subject.cache.model.facade;

import com.melrolix.cache.ICache;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.subject.cache.model.bpo.CacheBuyingBPO;
import com.melrolix.marketplat.subject.cache.model.dto.CacheBuyConstants;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

public class CacheBuyingFacade {
	private static SinoLogger log = SinoLogger.getLogger();
	private CacheBuyingBPO myCacheBuyingBPO;
	/**
	 * One cache shared by all instances, fetched from CacheFactory when the class loads.
	 */
	private static ICache cache;
	static {
		if (cache == null) {
			cache = CacheFactory.getCache();
		}
	}
	/**
	 * The context argument is not read, and both refresh steps run whatever run.cronb holds.
	 */
	public void refreshCache(ServletContext cont) {
			log.info("begin refreshCache");
			setAcProduct();
			changeGroupBuyCount();
			log.info("begin refreshCache \t cost time:");
	}
	public void commonCache() {
		String runable = System.getProperty("run.cronb");
		if (!"true".equals(runable)) {
			log.info("不执行定时");
			return;
		}
		setAcProduct();
	}
	public void frequencyCache() {
		String runable = System.getProperty("run.cronb");
		if (!"true".equals(runable)) {
			log.info("不执行定时");
			return;
		}
		log.info("更新专区人数定时开始");
		changeGroupBuyCount();
	}
	/**
	 * Failures are logged with only the exception message and are not rethrown, so scheduled
	 * callers keep running.
	 */
	public void changeGroupBuyCount() {
		try {
			myCacheBuyingBPO.changeGroupBuyCountTX();
		} catch (Exception e) {
			log.error("更新专区人数失败", new Object[]{e.getMessage()});
		}
	}
	public void setAcProduct() {
		List products = new ArrayList();
		try {
			// Eviction covers all products before the available ones are stored, so a product that
			// is no longer available loses its entry. Reversing the order would delete keys that
			// were just stored.
			products = myCacheBuyingBPO.getAllProduct();
			for (int i = 0; i < products.size(); i++) {
				ActivityProductVO vo = (ActivityProductVO) products.get(i);
				// Key example: prefix P, platform 1, activity 20, product 300 and area 0571 give
				// P_1_20_300_0571.
				String key = CacheBuyConstants.CAN_USE_SB_PRO + "_"
						+ vo.getPlatformId() + "_" + vo.getAcId() + "_"
						+ vo.getId() + "_" + vo.getAreaCode();
				log.info("删除专区key:" + key);
				cache.remove(key);
			}
			products = myCacheBuyingBPO.getAvaliablePro();

		} catch (Exception e) {
			log.error("获取商品报错", e);
			products = new ArrayList();
		}
		// If a lookup throws, the list is reset to empty and this loop caches nothing.
		for (int i = 0; i < products.size(); i++) {
			ActivityProductVO vo = (ActivityProductVO) products.get(i);
			String key = CacheBuyConstants.CAN_USE_SB_PRO + "_"
					+ vo.getPlatformId() + "_" + vo.getAcId() + "_"
					+ vo.getId() + "_" + vo.getAreaCode();
			log.info("key:" + key);
			cache.put(key, vo);
		}
	}
	public CacheBuyingBPO getMyCacheBuyingBPO() {
		return myCacheBuyingBPO;
	}

	public void setMyCacheBuyingBPO(CacheBuyingBPO myCacheBuyingBPO) {
		this.myCacheBuyingBPO = myCacheBuyingBPO;
	}
}
