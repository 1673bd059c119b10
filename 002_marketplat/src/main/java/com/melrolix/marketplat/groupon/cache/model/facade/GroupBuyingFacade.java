/*
 * Keeps the shared cache of available group-buy products in step with the database and triggers
 * participant-count refreshes. setAcProduct removes the key of every groupon product, then puts
 * each currently available product under a key made from the prefix, platform id, activity id and
 * activity-product id. refreshCache runs the product step and then the count step, commonCache
 * runs only the product step, and frequencyCache runs only the count step. Exceptions are logged,
 * not rethrown.
 */
package com.melrolix.marketplat.groupon.cache.model.facade;

import com.melrolix.cache.ICache;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.groupon.cache.model.bpo.GroupBuyingBPO;
import com.melrolix.marketplat.groupon.cache.model.dto.GroupBuyConstants;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

public class GroupBuyingFacade {
	private static SinoLogger log = SinoLogger.getLogger();
	private GroupBuyingBPO myGroupBuyingBPO;
	/**
	 * The cache is static, so every facade instance shares the one cache that is fetched from
	 * CacheFactory when the class loads.
	 */
	private static ICache cache;
	static{
		if(null==cache){
			cache=CacheFactory.getCache();
		}
	}
	/**
	 * 更新团购可用商品信息及团购人数
	 * @param cont
	 */
	public void refreshCache(ServletContext cont) {
		
		log.info("begin refreshCache");
		this.setAcProduct();
		
		changeGroupBuyCount();
		
		log.info("begin refreshCache"+"\t cost time:");
	}
	
	public void commonCache(){
		this.setAcProduct();
	}
	
	public void frequencyCache(){
		log.info("更新团购人数定时开始");
		changeGroupBuyCount();
	}
	
	/**
	 * 更新团购商品购买人数
	 */
	public void changeGroupBuyCount() {
		
		try {
			myGroupBuyingBPO.changeGroupBuyCountTX();
		} catch (Exception e) {
			// Only the exception message is logged.
			log.error("更新团购人数失败",new Object[]{e.getMessage()});

		}
	}
	/**
	 * 更新可用商品信息
	 */
	public void setAcProduct(){
		List<ActivityProductVO> products = new ArrayList<ActivityProductVO>();
		try {
			products = myGroupBuyingBPO.getAllProduct();
			for(int i=0;i<products.size();i++){
				ActivityProductVO vo = products.get(i);
				String key = GroupBuyConstants.CAN_USE_PRO+"_"+vo.getPlatformId()+"_"+vo.getAcId()+"_"+vo.getId();
				log.info("删除团购key:"+key);
				cache.remove(key);
			}
			products = myGroupBuyingBPO.getAvaliablePro();
		} catch (Exception e) {
			// If getAllProduct fails, nothing is removed. If getAvaliablePro fails after the
			// removals, the cache is left without any of these products until the next run.
			log.error("获取商品报错",e);
			products = new ArrayList<ActivityProductVO>();
		}
		for(int i=0;i<products.size();i++){
			ActivityProductVO vo = products.get(i);
			String key = GroupBuyConstants.CAN_USE_PRO+"_"+vo.getPlatformId()+"_"+vo.getAcId()+"_"+vo.getId();
			log.info("key:"+key);
			cache.put(key, vo);
		}
	}
	
	public GroupBuyingBPO getMyGroupBuyingBPO() {
		return myGroupBuyingBPO;
	}

	public void setMyGroupBuyingBPO(GroupBuyingBPO myGroupBuyingBPO) {
		this.myGroupBuyingBPO = myGroupBuyingBPO;
	}
}
