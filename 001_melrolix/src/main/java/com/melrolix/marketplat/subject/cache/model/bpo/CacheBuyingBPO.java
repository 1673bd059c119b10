/*
 * Service layer for subject-zone products that passes reads to CacheBuyingDAO and recomputes the
 * user count of each available product. The DAO must be injected through setMyCacheBuyingDAO
 * before any method runs, since every method dereferences it.
 */
package com.melrolix.marketplat.subject.cache.model.bpo;

import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.subject.cache.model.dao.CacheBuyingDAO;

import java.util.List;

/*******************************************************************************
 * 
 * 与缓存相关
 */
public class CacheBuyingBPO extends BpoSupport {
	private static final SinoLogger log = SinoLogger.getLogger();
	private CacheBuyingDAO myCacheBuyingDAO;
	
	public CacheBuyingBPO() {
	}
	
	/** 
	 * 描述： 获取所有可用的商品
	 */
	public List <ActivityProductVO>getAvaliablePro() throws Exception{
		return myCacheBuyingDAO.getAvaliablePro();
	}
	
	/** 
	 * 描述：更新某商品的抢购总人数，并记录一下变更了哪些商品的团购人数。
	 */
	public void changeGroupBuyCountTX() throws Exception{
		Long count = 0L;
		String proId = "";
		List <ActivityProductVO> listPro = myCacheBuyingDAO.getAvaliablePro();
		// For each available product the distinct buyer count is read and then written back to
		// that product's user_count, two queries per row. A product listed more than once is
		// recounted and rewritten with the same value.
		for(int i = 0;i<listPro.size();i++){
			proId = listPro.get(i).getId();
			count = myCacheBuyingDAO.getProductCount(proId);
			log.info("需要更新专区人数的商品编号："+ proId +" 专区人数：" + count );
			myCacheBuyingDAO.updateGroupCount(count,proId);
		}
	}
	
	
	/** 
	 * 描述： 获取所有商品
	 */
	public List <ActivityProductVO>getAllProduct() throws Exception{
		return myCacheBuyingDAO.getAllProduct();
	}

	public CacheBuyingDAO getMyCacheBuyingDAO() {
		return myCacheBuyingDAO;
	}

	public void setMyCacheBuyingDAO(CacheBuyingDAO myCacheBuyingDAO) {
		this.myCacheBuyingDAO = myCacheBuyingDAO;
	}
	
}
