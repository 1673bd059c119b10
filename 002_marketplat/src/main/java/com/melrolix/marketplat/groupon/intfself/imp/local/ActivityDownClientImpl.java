/*
 * Notifies a remote web service that an activity and its products are taken down.
 * setYXActivityDownState builds the request XML with a generated sequence id and can skip the call
 * by config. Otherwise it sends the request through an XFire proxy to the configured URL and reads
 * the reply's code element with getText.
 */
package com.melrolix.marketplat.groupon.intfself.imp.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.intfself.IActivityDownClient;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class ActivityDownClientImpl implements IActivityDownClient {

	private static SinoLogger log = SinoLogger.getLogger();
	@Override
	public boolean setYXActivityDownState(String acId, List<HashMap> list) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<request>");
		sb.append("<head>");
		sb.append("<seq>");
		sb.append(genrateMessageId());
		sb.append("</seq>");
		sb.append("<service_id>setYXActivityDownState</service_id>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<acID>");
		sb.append(acId);
		sb.append("</acID>");
		sb.append("<acProducts>");
		// Each map must hold PRODUCT_ID and PRODUCTNUM as String values, or the cast fails.
		for (int i = 0; i < list.size(); i++) {
			HashMap map = list.get(i);
			sb.append("<acProduct>");
			sb.append("<productID>");
			sb.append((String)map.get("PRODUCT_ID"));
			sb.append("</productID>");
			sb.append("<PRODUCTNUM>");
			sb.append((String)map.get("PRODUCTNUM"));
			sb.append("</PRODUCTNUM>");
			sb.append("</acProduct>");
		}
		sb.append("</acProducts>");
		sb.append("</body>");
		sb.append("</request>");
		log.info("setYXActivityDownState requestXml："+sb.toString());
		
		String syn=GlobalConfig.getProperty("base.extend", "syn.fj.flag");
		// With syn.fj.flag set to 0, the request is only logged and success is returned without
		// contacting the service.
		if("0".equals(syn)) {
			return true;
		}
		
		
		try {
			CoopProductService service = createPoxy();
			String responseXml = service.setYXActivityDownState(sb.toString());
			log.info("setYXActivityDownState responseXml："+responseXml);
			
			// Preset so that if the reply cannot be parsed, code keeps this value and the call
			// returns false.
			String code = "6666";
			
			try{
				
				code = getText("code", responseXml);
				
			} catch (Exception e) {
				log.error("解释返回报错", e);
			}
			
			if (code != null && "0000".equals(code)) {
				return true;

			} else {
				return false;

			}
			
		} catch (MalformedURLException e) {
			log.error("解释返回报错", e);
			return false;
			
		}
	}

	/**
	 * Builds a fresh CoopProductService proxy on every call. A malformed webservice.url raises
	 * MalformedURLException, which the caller turns into false.
	 */
	private static CoopProductService createPoxy() throws MalformedURLException {
		
		CoopProductService service = null;
		Service model = new ObjectServiceFactory()
				.create(CoopProductService.class);
		service = (CoopProductService) new XFireProxyFactory().create(model,
				GlobalConfig.getProperty("base.extend", "webservice.url"));
		
		return service;
	}
	
	/**
	 * Produces ACE_, then the current time as yyyyMMddHHmmss, then _ and a random number from 0 to
	 * 99. Ids made within one second therefore differ only by that number.
	 */
	public static String genrateMessageId() {
		String time = DateUtil.format(new Date(), DateUtil.yyyyMMddHHmmss);
		Random r = new Random();
		int num = r.nextInt(100);
		return "ACE_" + time + "_" + num;
	}
	
	/**
	 * 获取指定标签的值
	 * 
	 * @param qname
	 *            参数名
	 * @param xml
	 *            待解释的xml
	 * @return 参数值
	 */
	public static String getText(String qname, String xml) {
		StringBuffer buff = new StringBuffer("<");
		buff.append(qname);
		buff.append(">");
		
		StringBuffer buff2 = new StringBuffer("</");
		buff2.append(qname);
		buff2.append(">");
		
		// Uses the first opening tag and the first closing tag. For <code>0000</code>, start is 0
		// and the tag length is 6, giving substring(6, 10) = 0000. A missing tag makes indexOf
		// return -1, and substring then throws.
		int start = xml.indexOf(buff.toString());
		int end = xml.indexOf(buff2.toString());
		return xml.substring((start + buff.length()), end);
	}
}
