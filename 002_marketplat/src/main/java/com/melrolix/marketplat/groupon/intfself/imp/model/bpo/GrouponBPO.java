/*
 * Supports groupon batch processing through the injected GrouponDAO. It lists activity products
 * with derived payment limits, prices products from their prize tiers, pages through orders that
 * need checking, and moves orders between states while adjusting product counts.
 * listActivityProducts gives each product a second pay limit by adding the configured addtime,
 * converted to that product's unit. The two order-update methods read the order's product row
 * first, then adjust the occupied or sold count, and only then write the new order state; any
 * failure is logged and rethrown as AppException.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.bpo;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.intfself.imp.model.dao.GrouponDAO;
import com.melrolix.marketplat.groupon.model.job.domain.AcorderVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class GrouponBPO extends BpoSupport{
	private static SinoLogger log = SinoLogger.getLogger();
	private GrouponDAO myGrouponDAO;
	/**
	 * Read from property acprod.paylimit2.addtime of groupon.groupextend when the object is built;
	 * a value that is not a whole number makes construction throw NumberFormatException.
	 */
	private Long addtime = Long.parseLong(GlobalConfig.getProperty("groupon.groupextend","acprod.paylimit2.addtime"));
	/**
	 * Upload path taken from WebPathUtil when the object is built and exposed through getImageDir
	 * and setImageDir.
	 */
	private String imageDir = WebPathUtil.getWebUploadPath();
	
	public List listActivityProducts(String state){
		List list = myGrouponDAO.listActivityProducts(state);
		for(int i=0;i<list.size();i++){
			AcproductVO vo = (AcproductVO)list.get(i);
			Long payLimitStage = vo.getPayLimitStage();
			// A product that has a pay limit gets a second, longer limit in the same unit. addtime
			// is counted as hours, so for minutes it is multiplied by 60 and for days it is
			// divided by 24 with integer truncation, e.g. addtime 30 adds 1800 minutes or 1 day.
			if(payLimitStage!=null){
				Long newLimitStage=0l;
				if("m".equals(vo.getPayLimitUnits())){
					newLimitStage = payLimitStage + addtime*60l;
				}else if("d".equals(vo.getPayLimitUnits())){
					newLimitStage = payLimitStage + addtime/24l;
				}else{
					// Any other unit, including null or "h", gets addtime added unchanged.
					newLimitStage = payLimitStage + addtime;
				}
				vo.setPayLimitStage2(newLimitStage);
				vo.setPayLimitUnits2(vo.getPayLimitUnits());
			}else{
				// A product without a pay limit gets zero hours for both limits, so every returned
				// product has non-null first and second stages.
				Long zeroLimitStage = 0l;
				String defaultUnits = "h";
				Long zeroLimitStage2 = 0l;
				String defaultUnits2 = "h";
				vo.setPayLimitStage(zeroLimitStage);
				vo.setPayLimitUnits(defaultUnits);
				vo.setPayLimitStage2(zeroLimitStage2);
				vo.setPayLimitUnits2(defaultUnits2);
			}
		}
		return list;
	}
	
	/**
	 *  查询活动商品已支付订单数量<br>
	 * 
	 * @param productId void
	 * @throws AppException
	 */
	public Long getPayedOrderCount(String productId) throws AppException{
		return this.myGrouponDAO.getPayedOrderCount(productId);
	}
	
	/**
	 * 查询活动商品已支付用户数
	 * 
	 * @param productId void
	 */	

	public Long getPayedUserCount(String productId){
		return this.myGrouponDAO.getPayedUserCount(productId);
	}
	
	/**
	 * 获取商品中最低价格<br>
	 * 
	 * @param productId
	 * @return Double
	 * @throws AppException
	 */
	public Double getActivityProductMinPrize(String productId) throws AppException{
		return this.myGrouponDAO.getActivityProductMinPrize(productId);
	}
	/**
	 * 修改商品状态Ex-事务<br>
	 * 
	 * @param state
	 * @param productList void
	 * @throws AppException
	 */
	public void updateActivityProductStateTX(String state,List<RequestFinalAmountNotifyDTO> productList) throws AppException{
		this.myGrouponDAO.updateActivityProductState(state,productList);
	}
	/**
	 * 获取商品最终价格，如果奖项大于1，则根据订单计算价格，否则则为该商品的价格<br>
	 * 
	 * @param acprod
	 * @return Double
	 * @throws AppException
	 */
	public Double getAcProductFinalPrize(AcproductVO acprod,Long payedCount) throws AppException{
		Double prize = null;
		String productId = acprod.getId();
	    // The number of prize tiers decides the price: one tier returns its single price, several
	    // tiers look up the tier that matches payedCount, and any other count leaves the result
	    // null.
	    Long cnt = myGrouponDAO.getAcProductPrizeCount(productId);
		//如果只有一个奖项则返回该奖项的值
		if(cnt == 1){
			prize=this.myGrouponDAO.getActivityProductSinglePrize(productId);
		}else if(cnt>1){
		//如果有多个奖项则根据订单的支付数量进行计算商品的价格
			prize = this.myGrouponDAO.getActivityProductPrize(acprod.getId(), payedCount);
		}
		
		return prize;
	}
	/**
	 * 查询活动订单<br>
	 * 
	 * @param pageSize
	 * @return List<AcorderVO>
	 */
	public List<AcorderVO> listActivityOrder(int pageSize){
		return myGrouponDAO.listActivityOrder(pageSize);
	}
	
	/**
	 * 查询活动下的需要检查的订单的个数
	 * @param addTime 捕获订单的时间间隔
	 * @return
	 */
	public Long queryNeedCheckOrderCount(long addTime) throws AppException {
		return myGrouponDAO.queryNeedCheckOrderCount(addTime);
	}
	
	/**
	 * 分页查询活动下的需要检查的订单
	 * @param start
	 * @param pageSize
	 * @param addTime 捕获订单的时间间隔
	 * @return
	 */
	public List<AcorderVO> queryNeedCheckOrder(int start, int pageSize, long addTime) throws AppException {
		return myGrouponDAO.queryNeedCheckOrder(start, pageSize, addTime);
	}
	
	/**
	 * 修改订单状态Ex-事务<br>
	 * 
	 * @param orderId
	 * @param state void
	 * @throws AppException
	 */
	public void updateActivityOrderStateTX(String orderId, String state) throws AppException{
		this.myGrouponDAO.updateActivityOrderState(orderId, state);
	}
	
	/**
	 * 修改订单状态，并修改商品的已占用数量
	 * @param orderId
	 * @param state
	 * @param occupied 是否需要更新已占用数
	 */
	public void updateOrderStateAndUpdateAcProductCountTX(String orderId, String state, boolean occupied) throws AppException {
		try {
			// Reads the order's user, activity product, keyword and quantity from one row map.
			HashMap map = this.myGrouponDAO.getOrderProductCount(orderId);
			
			String userId = (String)map.get("USER_ID");
			String acpId = (String)map.get("AC_SK_PRODUCT_ID");
			String keyword = (String)map.get("KEY_WORDS");//按关键字更新库存
			BigDecimal productCount = (BigDecimal)map.get("PRODUCT_COUNT");
			// With no quantity there is nothing to adjust, so only the order state is written and
			// the method returns.
			if (productCount == null){
				log.error("can not find product count by orderId......");
				this.myGrouponDAO.updateActivityOrderState(orderId, state);
				return;
			}
			
			// intValue drops any fractional part of the stored quantity, e.g. 2.7 gives 2.
			Integer count = productCount.intValue();
			
			// When occupied is true, the occupied count is adjusted by the order's quantity, keyed
			// by product and keyword, before the state changes.
			if (occupied){
				this.myGrouponDAO.updateOccupiedCount(acpId, count, keyword);
			}
			this.myGrouponDAO.updateActivityOrderState(orderId, state);
			
		} catch (Exception e) {
			log.error("更新订单的订单状态异常:", e);
			throw new AppException("更新订单的订单状态异常", e);
		}
	}
	
	/**
	 * 结算订单
	 * @param orderId
	 * @param state
	 */
	public void updateOrderStateAndSelledCountTX(String orderId,String state) throws AppException {
		try {
			// Same flow as updateOrderStateAndUpdateAcProductCountTX, but it always passes the
			// quantity to updateSelledCount, with no keyword.
			HashMap map = this.myGrouponDAO.getOrderProductCount(orderId);
			String userId = (String)map.get("USER_ID");
			String acpId = (String)map.get("AC_SK_PRODUCT_ID");
			BigDecimal productCount = (BigDecimal)map.get("PRODUCT_COUNT");
			if (productCount == null){
				log.error("can not find product count by orderId......");
				this.myGrouponDAO.updateActivityOrderState(orderId, state);
				return;
			}
			
			Integer count = productCount.intValue();
			//更新已售商品数
			this.myGrouponDAO.updateSelledCount(acpId, count);
			this.myGrouponDAO.updateActivityOrderState(orderId, state);
			
		} catch (Exception e) {
			log.error("更新订单的订单状态异常:", e);
			throw new AppException("更新订单的订单状态异常", e);
		}
	}
	
	public List<YxActivityProduct> getEndAcproductInfo()
	{
		return myGrouponDAO.getEndAcproductInfo();
	}
	
	public GrouponDAO getMyGrouponDAO() {
		return myGrouponDAO;
	}

	public void setMyGrouponDAO(GrouponDAO myGrouponDAO) {
		this.myGrouponDAO = myGrouponDAO;
	}

	/**
	 * addtime can be replaced after construction, and later calls to listActivityProducts use the
	 * new value.
	 */
	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
	}

	public String getImageDir() {
		return imageDir;
	}

	public void setImageDir(String imageDir) {
		this.imageDir = imageDir;
	}
	
	
	
}
