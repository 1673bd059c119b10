package com.melrolix.marketplat.groupon.cache.transfer;

import com.melrolix.marketplat.groupon.cache.transfer.dto.OrderInfo;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.util.List;

/**
 * Client for group-buying orders: invalidate an order, look up third-party order state, and
 * confirm final prize amounts.
 */
public interface IGrouponClient {
	/**
	 * 订单作废补偿
	 * @param orderNo
	 * @return 订单号
	 */
	public String setOrderInvalid(String orderNo);
	/**
	 * 根据订单编号查询第三方单
	 * @param ssdOrderId
	 */
	public List<OrderInfo> listOrderStateByIds(String ssdOrderId);
	/**
	 * 定时任务 状态确定 返回正确的订单号
	 * @param dtoList
	 * @return 正确的订单号
	 */
	public String confirmActivityPrize(List<RequestFinalAmountNotifyDTO> dtoList);
}
