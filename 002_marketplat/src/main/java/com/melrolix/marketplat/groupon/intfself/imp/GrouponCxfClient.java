/*
 * Serves the shop-facing groupon calls. setOrderInvalid waits 2 seconds, parses the request XML,
 * and echoes every orderInfo back with result success; it changes no order. confirmActivityPrize
 * builds a request XML from prize DTOs and logs it next to a fixed response, returning "true"
 * without any remote call. listOrderStateByIds fetches the order manager from the Spring context
 * on each call and maps each order's pay state and order type to a state string. genrateMessageId
 * supplies the seq placed in request heads.
 */
package com.melrolix.marketplat.groupon.intfself.imp;

import com.melrolix.common.util.DateUtil;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.cache.transfer.IGrouponClient;
import com.melrolix.marketplat.groupon.cache.transfer.dto.OrderInfo;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;
import com.melrolix.marketplat.groupon.model.job.domain.RequestTimeoutNotifyDTO;
import com.melrolix.shopservice.order.service.manager.IOrderManager;
import com.melrolix.shopservice.order.service.manager.ResultInfo;
import com.melrolix.shopservice.order.service.manager.TOrderDTO;
import com.melrolix.shopservice.suit.service.groupInfoManager.IGroupInfoManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class GrouponCxfClient implements IGrouponClient {

	/**
	 * Replaced with the "myOrderManager" Spring bean each time listOrderStateByIds runs, so a
	 * value set through the setter does not last past that call.
	 */
	private IOrderManager myOrderManager;
	
	private IGroupInfoManager myGroupInfoManager;
	
	/**
	 * State value sent for invalid orders, spelled as it stands.
	 */
	private static final String GROUPON_ORDER_INVALID = "intvalid";

	/**
	 * Compared with the order manager's result code; it has five digits, unlike the "0000" written
	 * into XML heads.
	 */
	private final static String SUCCESS_CODE = "00000";
	
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * 功能描述：商城传给营销平台订单失效通知方法
	 * @param request
	 * @return rst 
	 * response格式如：<response><head><seq>同应答第一段head/seq的内容</seq>
	 * <service_id>同应答第一段head/service_id的内容</service_id><code>0000</code><message>错误描述</message></head>
	 * <body><orderInfo><acID>活动id</acID><orderID>订单ID</orderID><result>整体请求结果(生失效：success；未生失效：faild)</result>
	 * </orderInfo></body></response>
	 * 入参格式如：<?xml version="1.0" encoding="UTF-8"?>
	 * <request><head><seq>同请求第一段head/seq的内容</seq><service_id>同请求第一段head/service_id的内容</service_id><code>0000</code><message>错误描述</message></head>
	 * <body><orderInfo><acID>活动id</acID><orderID>订单ID</orderID></orderInfo></body></request>
	 */
	@Override
	public String setOrderInvalid(String request) {
		try {
			// Every call blocks the calling thread for 2 seconds. If interrupted, the stack trace
			// is printed and processing continues.
			Thread.sleep(2*1000);
		} catch (InterruptedException e2) {
			e2.printStackTrace();
		}
		RequestTimeoutNotifyDTO requestTimeoutNotifyDTO = new RequestTimeoutNotifyDTO();
		StringBuffer sb = new StringBuffer();
		SAXReader sax=new SAXReader();//创建一个SAXReader对象
		StringReader read = new StringReader(request);
		InputSource source=new InputSource(read);//创建一个输入源 并将读入的xml字符串保存
		//通过input source构造一个document对象 
		try { 
			//禁止DOCTYPE声明，防止外部实体注入
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The DOCTYPE feature is set before reading, so input that declares a DOCTYPE fails to
			// parse and falls into the catch below.
			Document doc = sax.read(source); 
			 //获取根节点元素对象 
			Element elRequest = doc.getRootElement();
			// A missing head, seq or service_id element throws a NullPointerException here, and
			// the catch below empties the response.
			Element elHead = elRequest.element("head");
			Element elSeq = elHead.element("seq");
			Element elServiceId = elHead.element("service_id");
			String seq = elSeq.getText();
			String serviceId = elServiceId.getText();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			sb.append("<response><head><seq>");
			sb.append(seq);
			sb.append("</seq>");
			sb.append("<service_id>");
			sb.append(serviceId);
			sb.append("</service_id>");
			// Code "0000" and message "成功" are written before any order is read, so they never
			// depend on the orders.
			sb.append("<code>");
			sb.append("0000");
			sb.append("</code>");
			sb.append("<message>");
			sb.append("成功");
			sb.append("</message>");
			sb.append("</head>");
			Element elBody = elRequest.element("body");
			@SuppressWarnings("unchecked")
			List<Element> elOrders = elBody.elements("orderInfo");
			sb.append("<body>");
			// Each orderInfo is echoed with its acID and orderID and a fixed result of success; a
			// missing acID or orderID aborts the whole response.
			for (Element elOrder : elOrders) {
				Element elAcId = elOrder.element("acID");
				Element elOrderId = elOrder.element("orderID");
				String acId = elAcId.getText();
				String orderId = elOrderId.getText();
				sb.append("<orderInfo>");
				sb.append("<acID>");
				sb.append(acId);
				sb.append("</acID>");
				sb.append("<orderID>");
				sb.append(orderId);
				sb.append("</orderID>");
				sb.append("<result>success</result>");
				sb.append("</orderInfo>");
			}
			sb.append("</body>");
			sb.append("</response>");
		} catch (Exception e) { 
			log.error("订单失效通知，处理请求报文时异常：", e);
			// Clearing the buffer makes any failure return an empty string instead of half-built
			// XML.
			sb.setLength(0);
		}	
		
		return sb.toString();
	}

	/**
	 * 功能描述:商城通知本地支付流水停止通知
	 * @param prizeInfoList
	 * @return 固定返回"true"
	 */
	@Override
	public String confirmActivityPrize(List<RequestFinalAmountNotifyDTO> prizeInfoList) {
		
		
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<request>");
		sb.append("<head>");
		sb.append("<seq>");
		// The seq is a new id of the form "AP_" plus a 14-digit timestamp, "_" and a number from 0
		// to 99.
		sb.append(genrateMessageId());
		sb.append("</seq>");
		sb.append("<service_id>");
		sb.append("confirmActivityPrize");
		sb.append("</service_id>");
		sb.append("</head>");
		sb.append("<body>");
		for (int i = 0; i < prizeInfoList.size(); i++) {
			RequestFinalAmountNotifyDTO product = prizeInfoList.get(i);
			sb.append("<prizeinfo>");
			sb.append("<acID>");
			// Fields without a null check are appended directly, so a null value appears as the
			// text "null".
			sb.append(product.getAcId());
			sb.append("</acID>");
			sb.append("<productID>");
			sb.append(product.getProductId());
			sb.append("</productID>");
			sb.append("<grouponResult>");
			sb.append(product.getGrouponResult());
			sb.append("</grouponResult>");
			sb.append("<finalAmout>");
			sb.append(product.getFinalAmount());
			sb.append("</finalAmout>");
			//最终付款时间限制、最终付款期限单位、最终付款截止期、最终付款截止期单位、是否可退定金
			Long _payLimitStage2 = product.getPayLimitStage2();
			String _payLimitUnits2 = product.getPayLimitUnits2();
			Long _payLimitStage3 = product.getPayLimitStage3();
			String _payLimitUnits3 = product.getPayLimitUnits3();
			String _depRefundable = product.getDepRefundable();
			//非空校验
			if( _payLimitStage2 == null){
				sb.append("<finalPaytimeLimit></finalPaytimeLimit>");
			}else{
				sb.append("<finalPaytimeLimit>");
				sb.append(product.getPayLimitStage2());
				sb.append("</finalPaytimeLimit>");
			}
			if(_payLimitUnits2 == null){
				sb.append("<finalTimeLimitUnit></finalTimeLimitUnit>");
			}else{
				sb.append("<finalTimeLimitUnit>");
				sb.append(product.getPayLimitUnits2());
				sb.append("</finalTimeLimitUnit>");				
			}
			if(_payLimitStage3 == null){
				sb.append("<finalPayDeadline></finalPayDeadline>");
			}else{
				sb.append("<finalPayDeadline>");
				sb.append(product.getPayLimitStage3());
				sb.append("</finalPayDeadline>");
			}
			if(_payLimitUnits3 == null){
				sb.append("<finalDeadlineUnit></finalDeadlineUnit>");
			}else{
				sb.append("<finalDeadlineUnit>");
				sb.append(product.getPayLimitUnits3());
				sb.append("</finalDeadlineUnit>");
			}
			if(_depRefundable == null){
				sb.append("<depositRefundable></depositRefundable>");
			}else{
				sb.append("<depositRefundable>");
				sb.append(product.getDepRefundable());
				sb.append("</depositRefundable>");
			}
			sb.append("<begin_time>");
			sb.append(product.getAcBeginTime()); //活动开始时间
			sb.append("</begin_time>");
			sb.append("</prizeinfo>");
		}
		sb.append("</body>");
		sb.append("</request>");
		String requestXML = sb.toString();
		// The built request is only logged; nothing is sent.
		log.info("发送:" + requestXML);
		//不调用远程接口，使用固定的应答报文
		String responseXML = "<response><head><seq>0000000000001</seq><service_id>confirmActivityPrize</service_id>"
			+ "<code>0000</code><message>成功</message></head><body><result>success"
			+ "</result></body></response>";
		// The fixed response is logged as if it had been received, and "true" is returned whatever
		// the list held.
		log.info("接收:" + responseXML);
		
		return "true";
	}

	/**
	 * 功能描述：商城传给营销平台, 判断本地订单状是否要更新方法
	 * @param ids 订单id,订单id...订单Id(”,”号隔开)
	 * @return 订单状态列表
	 */
	@Override
	public List<OrderInfo> listOrderStateByIds(String ids) {
		List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();

		// The bean is looked up from the Spring context on every call and written to the field.
		myOrderManager = (IOrderManager) SpringBeanHelper.getBeanContext().getBean("myOrderManager");

		log.info("myOrderManager=" + myOrderManager);
		ResultInfo resultInfo = new ResultInfo();
		// The ResultInfo created just above is replaced at once by the manager's result.
		resultInfo = myOrderManager.listOrderByIds(ids);

		// A null result yields an empty list rather than an exception.
		if (resultInfo == null) {
			log.error("订单对比， 商城返回结果为空..........");
			return orderInfos;
		}

		String resultCode = resultInfo.getResultCode();
		log.info("resultCode = " + resultInfo.getResultCode());

		// A null result code would throw here, outside the per-order try, and reach the caller.
		// Any code other than "00000" gives an empty list.
		if (resultCode.equals(SUCCESS_CODE)) {

			List orderdtos = resultInfo.getResultlist();

			if (orderdtos != null && orderdtos.size() > 0) {

				for (int d = 0; d < orderdtos.size(); d++) {
					// Each order has its own try, so a failed cast or a null pay state or order
					// type is logged and only that order is skipped.
					try {
						TOrderDTO orderdto = (TOrderDTO) orderdtos.get(d);

						String orderId = orderdto.getOarderId();
						Double orderType = orderdto.getOrderType();
						Double payState = orderdto.getPayState();
						log.info(" orderId = " + orderId + " " + " , orderType = " + orderType + " , payState=" + payState);
						OrderInfo order = new OrderInfo();
						//根据支付状态和订单类型判断订单状态
						if ((payState.doubleValue() == 0.0)
							&& (orderType.doubleValue() == 21.0)) {// order is Invalid.
							log.info("orderId " + orderId + " 订单失效");
							order.setOrderId(orderdto.getOarderId());
							order.setState(GROUPON_ORDER_INVALID);
						} else if ((payState.doubleValue() == 1.0) && (orderType.doubleValue() == 21.0)) {
							log.info("orderId " + orderId + " 部分支付");
							order.setOrderId(orderdto.getOarderId());
							order.setState("waiting");
						} else if ((payState.doubleValue() == 1.0) && (orderType.doubleValue() == 11.0)) {// order is valid.
							log.info("orderId " + orderId + " 已支付");
							order.setOrderId(orderdto.getOarderId());
							order.setState("valid");
						} else {//不做处理
							log.error(" orderId = " + orderId + " 不做状态更新处理！");
						}
						// This also runs for the unmatched case, so that order adds an OrderInfo
						// with neither id nor state set.
						orderInfos.add(order);
					} catch (Exception e) {
						log.error("订单对比， 处理返回结果时异常：", e);
					}
				}
				// Both returns hand back the same list, which is empty when the manager returned
				// no orders.
				return orderInfos;
			}
		}

		return orderInfos;
	}

	/**
	 * The timestamp is precise only to the second and the suffix takes one of 100 values, so two
	 * calls within the same second have a 1 in 100 chance of producing the same id.
	 */
	public static String genrateMessageId() {
		// 时间(yyyyMMddHHmmss) + 0-99随机数
		String time = DateUtil.format(new Date(), DateUtil.yyyyMMddHHmmss);
		Random r = new Random();
		int num = r.nextInt(100);
		return "AP_" + time + "_" + num;

	}
	public IOrderManager getMyOrderManager() {
		return myOrderManager;
	}

	public void setMyOrderManager(IOrderManager myOrderManager) {
		this.myOrderManager = myOrderManager;
	}

	public IGroupInfoManager getMyGroupInfoManager() {
		return myGroupInfoManager;
	}

	public void setMyGroupInfoManager(IGroupInfoManager myGroupInfoManager) {
		this.myGroupInfoManager = myGroupInfoManager;
	}
}
