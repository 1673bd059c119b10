/*
 * Exposes the group-buy DAO queries and recomputes each available product's participant count. It
 * loads the currently available activity products, asks the DAO for the distinct-buyer count of
 * each product id, and writes that count back one product at a time.
 */
package com.melrolix.marketplat.groupon.cache.model.bpo;

import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.groupon.cache.model.dao.GroupBuyingDAO;

import java.util.List;

public class GroupBuyingBPO extends BpoSupport {

	private static final SinoLogger log = SinoLogger.getLogger();
	private GroupBuyingDAO myGroupBuyingDAO;
	
	public List<ActivityProductVO> getAvaliablePro() throws Exception{
		return myGroupBuyingDAO.getAvaliablePro();
	}
	/**
	 * Each product costs two DAO calls, one read and one write. An exception from either call
	 * propagates and ends the loop, so the products after it are not processed in that pass.
	 */
	public void changeGroupBuyCountTX() throws Exception{
		Long count = 0l;
		String proId = "";
		List<ActivityProductVO> listPro = myGroupBuyingDAO.getAvaliablePro();
		for(int i=0;i<listPro.size();i++){
			proId = listPro.get(i).getId();
			
			count = myGroupBuyingDAO.getProductCount(proId);
			log.info("需要更新团购人数的商品编号："+proId+" 团购人数："+count);
			myGroupBuyingDAO.updateGroupCount(count, proId);
		}
		
	}
	
	public List<ActivityProductVO> getAllProduct() throws Exception{
		return myGroupBuyingDAO.getAllProduct();
	}
	
	
	public GroupBuyingDAO getMyGroupBuyingDAO() {
		return myGroupBuyingDAO;
	}


	public void setMyGroupBuyingDAO(GroupBuyingDAO myGroupBuyingDAO) {
		this.myGroupBuyingDAO = myGroupBuyingDAO;
	}

	
	
}
