/*
 * Builds a setYXActivityDownState request XML from an activity id and product rows, then sends it
 * through an XFire proxy of CoopProductService. It returns true only when the reply's code element
 * reads "0000". When base.extend syn.fj.flag is "0", nothing is sent and true is returned.
 */
package com.melrolix.marketplat.subject.intfself.imp.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.intfself.IActivityDownClient;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class ActivityDownClientImpl implements IActivityDownClient{
	private static SinoLogger log = SinoLogger.getLogger();

	@Override
	public boolean setYXActivityDownState(String acId, List<HashMap> list){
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
		sb.append("<acID>"+acId+"</acID>");
		sb.append("<acProducts>");
		for(int i=0;i<list.size();i++){
			HashMap map = list.get(i);
			sb.append("<acProduct>");
			// Both map values are cast to String, so each must be a String or null.
			sb.append("<productID>"+(String)map.get("PRODUCT_ID")+"</productID>");
			sb.append("<PRODUCTNUM>"+(String)map.get("PRODUCTNUM")+"</PRODUCTNUM>");
			sb.append("</acProduct>");
		}
		sb.append("</acProducts>");
		sb.append("</body>");
		sb.append("</request>");
		
		// Logged before the flag check, so requests that are skipped are recorded too.
		log.info("setYXActivityDownState requestXml："+sb.toString());
		String flag = GlobalConfig.getProperty("base.extend","syn.fj.flag");
		if("0".equals(flag)){
			return true;
		}
				
		try {
			CoopProductService service = createPoxy(); 
			String responseXml = service.setYXActivityDownState(sb.toString());   
			log.info("setYXActivityDownState responseXml："+responseXml);
			// Preset to a value other than "0000", so a reply whose code cannot be extracted
			// yields false.
			String code = "6666";
			try {
				code = getText("code",responseXml);
			} catch (Exception e) {
				log.error("解释返回报错", e);
			}
			if(code!=null && "0000".equals(code)){
				return true;
			}else{
				return false;
			}
		} catch (MalformedURLException e) {
			log.error("解释返回报错", e);
		}
		return false;
	}
	
	/**
	 * Builds a new proxy on every call, using the URL read from base.extend webservice.url at that
	 * moment.
	 */
	private static CoopProductService createPoxy() throws MalformedURLException {   
		CoopProductService service = null;
	    Service model = new ObjectServiceFactory().create(CoopProductService.class);   
	    service = (CoopProductService)  new XFireProxyFactory().create(model,GlobalConfig.getProperty("base.extend","webservice.url"));
	    return service;   
	} 
	
	/**
	 * Gives "ACE_", a yyyyMMddHHmmss timestamp, "_" and a random number from 0 to 99.
	 */
	public static String genrateMessageId() {
		String time = DateUtil.format(new Date(),DateUtil.yyyyMMddHHmmss);
		Random r = new Random();
		int num = r.nextInt(100);
		return "ACE_"+time+"_"+num;
		
	}
	
	/**
	 * Returns the text between the first "<qname>" and the first "</qname>". For "code" in
	 * "<head><code>0000</code></head>", start 6 plus tag length 6 gives 12 and end is 16, so the
	 * result is "0000". Only an opening tag without attributes matches, and with neither tag
	 * present substring throws, which the caller catches.
	 */
	public static String getText(String qname,String xml){
		StringBuffer buff = new StringBuffer("<");
		buff.append(qname).append(">");
		StringBuffer buff2 = new StringBuffer("</");
		buff2.append(qname).append(">");
		int start = xml.indexOf(buff.toString());
		int end = xml.indexOf(buff2.toString());
		return xml.substring(start+buff.length(), end);
	}
	

}
