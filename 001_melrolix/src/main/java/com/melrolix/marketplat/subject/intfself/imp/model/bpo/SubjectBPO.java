/*
 * Business layer over SubjectDAO for activity products and their orders. It reads paid order and
 * user counts and prize values, picks a final prize by the number of prize rows, and updates order
 * states. The two composite order methods read an order's product count first, adjust occupied or
 * sold counts, then set the order state. The DAO must be set through setMySubjectDAO before use.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.imp.model.dao.SubjectDAO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class SubjectBPO extends BpoSupport {
	
    private static SinoLogger log = SinoLogger.getLogger();
	
	private SubjectDAO mySubjectDAO;
	
	
	//图片保存路径
	private String imageDir = WebPathUtil.getWebUploadPath();
	
	/**
	 * state and acId are passed through unchanged; any filtering is left to the DAO.
	 */
	public List<AcproductVO> listActivityProducts(String state,String acId){
		return mySubjectDAO.listActivityProducts(state,acId);
	}
	
	/**
	 * 查询商品下已支付订单数量
	 * @param productId
	 * @return
	 * @throws AppException
	 */
	public Long getPayedOrderCount(String productId) throws AppException{
		return mySubjectDAO.getPayedOrderCount(productId);
	}
	
	/**
	 * 查询已支付订单的人数
	 * @param productId
	 * @return
	 */
	public Long getPayedUserCount(String productId){
		return mySubjectDAO.getPayedUserCount(productId); 
	}
	
	/**
	 * 查询最低奖金
	 * @param productId
	 * @return
	 * @throws AppException
	 */
	public Double getActivityProductMinPrize(String productId) throws AppException{
		return mySubjectDAO.getActivityProductMinPrize(productId);
	}
	
	public void updateActivityProductStateTX(String state, List<RequestFinalAmountNotifyDTO> productList) throws AppException{
		mySubjectDAO.updateActivityProductState(state, productList);
	}
	
	public Double getAcProductFinalPrize(AcproductVO acprod,Long payedCount) throws AppException{
		Double prize = null;
		
		String productId = acprod.getId();
		
		// The number of prize rows decides the lookup. With 1 row the single prize is taken. With
		// more than 1 the prize is picked by payedCount, so 3 rows and 40 paid orders pass 40.
		// With 0 rows the result stays null.
		Long cnt = mySubjectDAO.getAcProductPrizeCount(productId);
		
		if(cnt.longValue()==1){//只有一个阶段奖金
			prize = mySubjectDAO.getActivityProductSinglePrize(productId);
		}else if(cnt>1){
			prize = mySubjectDAO.getActivityProductPrize(acprod.getId(), payedCount);
		}

		return prize;
	}
	
	
	/**
	 * 根据订单ID更新订单状态
	 * @param orderId 订单ID
	 * @param state 要更新的状态
	 * @throws AppException
	 */
	public void updateActivityOrderStateTX(String orderId, String state) throws AppException{
		mySubjectDAO.updateActivityOrderState(orderId, state);
	}
	
	/**
	 * 更新订单的订单状态，occupied为true时同时减去预占用的数量
	 * @param orderId
	 * @param state
	 * @param occupied
	 * @throws AppException
	 */
	public void updateOrderStateAndUpdateAcProductCountTX(String orderId, String state, boolean occupied) throws AppException{
		try{
			// Any exception in this block, including one from a null map, is logged and rethrown
			// as AppException.
			HashMap map = mySubjectDAO.getOrderProductCount(orderId);
			
			String userId = (String) map.get("USER_ID");
			String acpId = (String) map.get("AC_SK_PRODUCT_ID");
			String keyword = (String) map.get("KEY_WORDS");
			BigDecimal productCount = (BigDecimal) map.get("PRODUCT_COUNT");
			// Without a count the state is still updated, but no quantity is changed.
			if(productCount==null){
				log.error("can not find product count by orderId......");
				mySubjectDAO.updateActivityOrderState(orderId, state);
				return;
			}
			// intValue drops any fractional part of the database number.
			Integer count = productCount.intValue();
			
			// Counts are adjusted before the state, so a failure in the count update leaves the
			// state call unmade.
			if(occupied){
				mySubjectDAO.updateOccupiedCount(acpId, count, keyword);//减去预占用的数量
			}
			
			mySubjectDAO.updateActivityOrderState(orderId, state);
		}catch(Exception e){
            log.error("更新订单的订单状态异常:", e);
            throw new AppException("更新订单的订单状态异常", e);
		}
	}
	
	/**
	 * 更新订单的订单状态，同时更新已售数量
	 * @param orderId
	 * @param state
	 * @throws AppException
	 */
	public void updateOrderStateAndSelledCountTX(String orderId, String state) throws AppException{
		try{
			HashMap map = mySubjectDAO.getOrderProductCount(orderId);
			
			String userId = (String) map.get("USER_ID");
			String acpId = (String) map.get("AC_SK_PRODUCT_ID");
			BigDecimal productCount = (BigDecimal) map.get("PRODUCT_COUNT");
			// Same fallback as the method above: the state is updated but no count changes.
			if(productCount==null){
				log.error("can not find product count by orderId......");
				mySubjectDAO.updateActivityOrderState(orderId, state);
				return;
			}
			Integer count = productCount.intValue();
			
			// The sold count is updated before the state, the same order as in the occupied-count
			// method above.
			mySubjectDAO.updateSelledCount(acpId, count);
			
			mySubjectDAO.updateActivityOrderState(orderId, state);
		}catch(Exception e){
            log.error("更新订单的订单状态异常:", e);
            throw new AppException("更新订单的订单状态异常", e);
		}
	}
	
	public List<YxActivityProduct> getEndAcproductInfo(){
		return mySubjectDAO.getEndAcproductInfo();
	}
	
	/**
	 * Holds the WebPathUtil upload path taken at construction, unless setImageDir replaced it.
	 */
	public String getImageDir() {
		return imageDir;
	}

	public void setImageDir(String imageDir) {
		this.imageDir = imageDir;
	}

	public SubjectDAO getMySubjectDAO() {
		return mySubjectDAO;
	}

	public void setMySubjectDAO(SubjectDAO mySubjectDAO) {
		this.mySubjectDAO = mySubjectDAO;
	}

	
	
}
