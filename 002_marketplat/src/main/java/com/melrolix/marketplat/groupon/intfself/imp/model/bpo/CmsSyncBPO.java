/*
 * Reads activity, product, image and prize rows for a CMS sync through the injected CmsSyncDAO,
 * adding derived fields to the returned row maps. Most methods pass straight through to the DAO.
 * listSynCmsProductImg, listSynCmsAcProduct and listSynCmsAcProductPrize instead edit each HashMap
 * row in place and return the same list. listSynCmsAcProduct ties the pricing helpers together: it
 * picks a sold count, asks getAcProductFinalPrize for the tier price and falls back to
 * getActivityProductMinPrize. setMyCmsSyncDAO must be called before any query, since each query
 * method reads myCmsSyncDAO.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.bpo;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.groupon.intfself.imp.model.dao.CmsSyncDAO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class CmsSyncBPO extends BpoSupport{
	
	private static final SinoLogger log = SinoLogger.getLogger();
	
	private static final String SEPARATOR="/";
	
	/**
	 * Holds the DAO that each query delegates to; it is set through setMyCmsSyncDAO.
	 */
	private CmsSyncDAO myCmsSyncDAO;
	
	public TYxActivityDTO getTYxActivityDTO(String id){
		return myCmsSyncDAO.getTYxActivityDTO(id);
	}
	
	public List listByMap(LimitInfo limit,TYxActivityDTO dto){
		return myCmsSyncDAO.listByMap(limit,dto);
	}	
	/**
	 *  查询活动商品已支付订单数量<br>
	 * 
	 * @param productId void
	 * @throws AppException
	 */
	public Long getPayedOrderCount(String productId) throws AppException{
		return this.myCmsSyncDAO.getPayedOrderCount(productId);
	}
	
	/**
	 * 查询活动商品已支付用户数
	 * 
	 * @param productId void
	 */	

	public Long getPayedUserCount(String productId){
		return this.myCmsSyncDAO.getPayedUserCount(productId);
	}
	public List listSynCmsProduct(String acId) throws AppException{
		return myCmsSyncDAO.listSynCmsProduct(acId);
	}
	
	public List listSynCmsProductImg(String acId){
		// Each row is a HashMap whose SAVE_PATH gets an "upload/" prefix, e.g. "a/b.jpg" becomes
		// "upload/a/b.jpg"; the rows are changed in place and the same list is returned.
		List list = myCmsSyncDAO.listSynCmsProductImg(acId);
		for(int i=0;i<list.size();i++){
			HashMap map = (HashMap)list.get(i);
			String savePath = (String) map.get("SAVE_PATH");
			savePath="upload/"+savePath;
			map.put("SAVE_PATH", savePath);
		}
		return list;
	}
	public List listSynCmsAcProduct(String acId){
		// Property order.count.type picks the sold count used for tier pricing: "2" means the
		// number of paying users, and any other value means the number of paid orders.
		String countType = GlobalConfig.getProperty("groupon.groupextend","order.count.type");
		List list = myCmsSyncDAO.listSynCmsAcProduct(acId);
		for(int i=0;i<list.size();i++){
			// Each row has its own try, so a failing row is logged and left as it is, while later
			// rows still get PRIZE_COUNT and DOWN_PRIZE.
			try{
				HashMap map = (HashMap)list.get(i);
				String acprodId = (String) map.get("AC_PROD_ID");
				BigDecimal marketPirze= (BigDecimal) map.get("MARKET_PRICE");
				List prizeList = myCmsSyncDAO.listSynCmsAcProductPrizeByProductId(acId, acprodId);
				// PRIZE_COUNT is the number of prize rows found for this activity and activity
				// product.
				map.put("PRIZE_COUNT",prizeList.size());
				Long currentCount=0l;
				Long payedCount=getPayedOrderCount(acprodId);
				Long payedUserCount=0l;
				if(countType.equals("2")){
					payedUserCount=getPayedUserCount(acprodId);
					currentCount=payedUserCount;
				}else{
					currentCount=payedCount;
				}
				AcproductVO vo = new AcproductVO();
				vo.setAcId(acId);
				vo.setId(acprodId);
				Double currentPrize = getAcProductFinalPrize(vo, currentCount);
				Double dMarketPirze =  marketPirze.doubleValue();
				// A null price means getAcProductFinalPrize found no prize tier, so the product's
				// lowest price is used instead.
				if(currentPrize==null){
					currentPrize=getActivityProductMinPrize(vo.getId());
				}
				// DOWN_PRIZE is the drop from the market price, e.g. a market price of 100.00 and
				// a current price of 80.0 give 20.0.
				map.put("DOWN_PRIZE",dMarketPirze-currentPrize);
			}catch(Exception e){
				e.printStackTrace();
				log.info("查询需要同步给cms的活动商品数据:"+e.getMessage());
				log.error("查询需要同步给cms的活动商品数据:",e);
			}
		}
		return list;
	}
	/**
	 * 获取商品最终价格，如果奖项大于1，则根据订单计算价格，否则则为该商品的价格<br>
	 * 
	 * @param acprod
	 * @return Double
	 * @throws AppException
	 */
	public Double getAcProductFinalPrize(AcproductVO acprod,Long payedCount) throws AppException{
		// Stays null when the prize count is neither 1 nor greater than 1, which leaves the caller
		// to choose a fallback.
		Double prize = null;
		String productId = acprod.getId();
	    Long cnt = myCmsSyncDAO.getAcProductPrizeCount(productId);
		//如果只有一个奖项则返回该奖项的值
		if(cnt == 1){
			prize=this.myCmsSyncDAO.getActivityProductSinglePrize(productId);
		}else if(cnt>1){
		//如果有多个奖项则根据订单的支付数量进行计算商品的价格
			prize = this.myCmsSyncDAO.getActivityProductPrize(acprod.getId(), payedCount);
		}
		
		return prize;
	}
	
	/**
	 * 获取商品中最低价格<br>
	 * 
	 * @param productId
	 * @return Double
	 * @throws AppException
	 */
	public Double getActivityProductMinPrize(String productId) throws AppException{
		return this.myCmsSyncDAO.getActivityProductMinPrize(productId);
	}
	
	public List listSynCmsAcProductPrize(String acId){
		List list = myCmsSyncDAO.listSynCmsAcProductPrize(acId);
		for(int i = 0;i<list.size();i++){
			HashMap map = (HashMap)list.get(i);
			// PRIZE_NO numbers the rows from 1 in the order the DAO returned them, e.g. the third
			// row gets 3.
			map.put("PRIZE_NO", i+1);
		}
		return list;
	}
	public List listExpprop(TYxExtpropConfigDTO config,TYxAcExtpropAreaDTO area){
		return myCmsSyncDAO.listExpprop(config, area);
	}
	public List listValue(TYxAcExtpropDTO prop){
		return myCmsSyncDAO.listValue(prop);
	}

	public CmsSyncDAO getMyCmsSyncDAO() {
		return myCmsSyncDAO;
	}

	public void setMyCmsSyncDAO(CmsSyncDAO myCmsSyncDAO) {
		this.myCmsSyncDAO = myCmsSyncDAO;
	}
	
}
