/*
 * Builds a confirmActivityPrize request XML holding one prizeinfo element per DTO, logs it, logs a
 * fixed reply, and returns the string "true" for any input list. Nothing is parsed from the reply,
 * so callers get the same result whatever the list holds.
 */
package com.melrolix.marketplat.subject.intfself.imp.local;

import com.melrolix.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.intfself.SubjectOverClient;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class SubjectOverClientImpl implements SubjectOverClient{
	private static SinoLogger log = SinoLogger.getLogger();

	@Override
	public String confirmActivityPrize(List<RequestFinalAmountNotifyDTO> list) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<request>");
		sb.append("<head>");
		sb.append("<seq>");
		// The sequence id comes from genrateMessageId below and carries the "AP_" prefix.
		sb.append(genrateMessageId());
		sb.append("</seq>");
		sb.append("<service_id>confirmActivityPrize</service_id>");
		sb.append("</head>");
		sb.append("<body>");
		// An empty list leaves the body empty, but the request is still logged and "true"
		// returned.
		for(int i=0;i<list.size();i++){
			RequestFinalAmountNotifyDTO product = list.get(i);
			sb.append("<prizeinfo>");
			// acID and productID come from each DTO, so one request can cover products of several
			// activities.
			sb.append("<acID>"+product.getAcId()+"</acID>");
			sb.append("<productID>"+product.getProductId()+"</productID>");
			
			sb.append("<grouponResult>"+product.getGrouponResult()+"</grouponResult>");
			sb.append("<finalAmout>"+product.getFinalAmount()+"</finalAmout>");
			
			// These five optional values are null-checked, so a missing one yields an empty
			// element instead of the text "null" that concatenation would write.
			Long _payLimitStage2 = product.getPayLimitStage2();
			String _payLimitUnits2 = product.getPayLimitUnits2();
			Long _payLimitStage3 = product.getPayLimitStage3();
			String _payLimitUnits3 = product.getPayLimitUnits3();
			String _depRefundable = product.getDepRefundable();
			
			if(_payLimitStage2==null)
				sb.append("<finalPaytimeLimit></finalPaytimeLimit>");
			else
				sb.append("<finalPaytimeLimit>"+product.getPayLimitStage2()+"</finalPaytimeLimit>");//阶段2价格 供货商支付限时
			if(_payLimitUnits2==null)
				sb.append("<finalTimeLimitUnit></finalTimeLimitUnit>");
			else
				sb.append("<finalTimeLimitUnit>"+product.getPayLimitUnits2()+"</finalTimeLimitUnit>");//阶段2价格单位
			if(_payLimitStage3==null)
				sb.append("<finalPayDeadline></finalPayDeadline>");
			else
				sb.append("<finalPayDeadline>"+product.getPayLimitStage3()+"</finalPayDeadline>");//阶段3价格 尾款支付期限
			if(_payLimitUnits3==null)
				sb.append("<finalDeadlineUnit></finalDeadlineUnit>");
			else
				sb.append("<finalDeadlineUnit>"+product.getPayLimitUnits3()+"</finalDeadlineUnit>");//阶段3价格单位
			if(_depRefundable==null)
				sb.append("<depositRefundable></depositRefundable>");
			else
				sb.append("<depositRefundable>"+product.getDepRefundable()+"</depositRefundable>");//阶段3价格是否可退 y n
			
			sb.append("<begin_time>"+product.getAcBeginTime()+"</begin_time>");
			sb.append("</prizeinfo>");
		}
		sb.append("</body>");
		sb.append("</request>");
		
		String requestXML = sb.toString();
		log.info("发送:" + requestXML);
		//未实际调用接口，使用固定的返回报文
		String responseXML = "<response><head><seq>0000000000001</seq><service_id>confirmActivityPrize</service_id><code>0000</code><message>成功</message></head><body><result>success</result></body></response>";
		// The fixed reply is only logged; nothing in it affects the return value.
		log.info("接收:" + responseXML);
		return "true";
	}
	
	/**
	 * Uses the same scheme as the down-state client but with the prefix "AP_": a yyyyMMddHHmmss
	 * timestamp, "_", and a random number from 0 to 99.
	 */
	public static String genrateMessageId() {
		String time = DateUtil.format(new Date(),DateUtil.yyyyMMddHHmmss);
		Random r = new Random();
		int num = r.nextInt(100);
		return "AP_"+time+"_"+num;
		
	}
	

}
