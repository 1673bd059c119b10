/*
 * Builds an XML request for one group-buy activity from a map of row lists and sends it through an
 * XFire web-service proxy, returning true only when the reply's code element is "0000". Lists in
 * acInfo are keyed by a table name such as YX_ACTIVITY, or by a table name plus "_" and an
 * AC_PRODUCT_ID or PRODUCT_ID for rows that belong to one product. synActivityInfo calls
 * comRequestXml, which wraps a head around comRequestXmlBody; that emits the activity and then
 * each activity product with its nested periods, prices, stocks and extension attributes. Every
 * value goes through changeNull, which blanks null and "null" and escapes XML characters. The
 * logger is the only class-level state, and each call creates a new proxy.
 */
package com.melrolix.marketplat.groupon.intfself.imp.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.intfself.AcSynchroInterFace;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * 福建同步表数据
 */
public class FjAcSynchroImp implements AcSynchroInterFace{
	/**
	 * Shared static logger; besides it the class keeps no fields, so calls share no state.
	 */
	private static final  SinoLogger log=SinoLogger.getLogger();
	/**
	 * 同步数据
	 * @param acInfo 活动数据
	 * @param act 操作类型
	 */
	@Override
	public boolean synActivityInfo(Map acInfo, String act) {
		// Starts false, so any exception thrown before the reply code is checked makes the method
		// return false.
		boolean flag=false;
		long beginT=System.currentTimeMillis();
		try {
			// The request is built and logged before the switch below is read, so it is logged
			// even when sending is turned off.
			String requestXml=comRequestXml(acInfo,act).toString();
			log.info("synActivityInfo requestXML："+requestXml);	
			// Only the exact value "0" skips the remote call and reports success; any other value,
			// or a missing property, goes on to call the service.
			String syn=GlobalConfig.getProperty("base.extend","syn.fj.flag");
			if("0".equals(syn)){
				return true;
			}
			// A new proxy is built on every call, so a change to webservice.url is picked up on
			// the next sync.
			CoopProductService service=createPoxy();
			String responseXml=service.synActivityInfo(requestXml);
			log.info("synActivityInfo responseXml："+responseXml);	
			// Fallback code used when the reply can't be parsed; it is not "0000", so a parse
			// failure ends as false.
			String code="6666";
			try{
			  // getText throws on a null reply or on one without a code element; the error is
			  // caught here so that it is logged apart from service errors.
			  code= getText("code", responseXml);
			}
			catch(Exception e){
				log.error("解释返回报错",e);
			}
			// Success needs the exact text "0000" between the code tags; surrounding whitespace or
			// any other value gives false.
			if(code!=null&&"0000".equals(code)){
				flag=true;
			}
			else{
				flag=false;
			}			
			// The elapsed time is logged only when a reply was received, not when sending was
			// switched off or an exception was thrown.
			log.info("同步活动花费时间:"+(System.currentTimeMillis()-beginT));				
		} catch (Exception e) {
			// Catches proxy creation, the remote call and errors from building the request, such
			// as a missing YX_AC_PRODUCT list; flag is still false here.
			log.error("创建服务报错",e);
		}
		return flag;
	}
	/**
	 * 生成同步请求数据
	 * @param acInfo 活动数据
	 * @param act 操作类型
	 */
	private StringBuffer comRequestXml(Map acInfo,String act){
		// Wraps the body in a request/head envelope; seq is a fresh random UUID on each call, so
		// two calls never send the same seq.
		StringBuffer xml=new StringBuffer(); 
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<request>");
		xml.append("<head>");
		xml.append("<seq>"+UUID.randomUUID()+"</seq>");//产生一个不重复ID GUUID
		xml.append("<service_id>synActivityInfo</service_id>");
		// String.valueOf turns a null act into the text "null", so <act>null</act> is sent, unlike
		// changeNull, which blanks null values.
		xml.append("<act>"+escapeXml(String.valueOf(act))+"</act>");
		xml.append("</head>");
		xml.append("<body>");
		xml.append(comRequestXmlBody(acInfo));
		xml.append("</body>");
		xml.append("</request>");
		return xml;		
	}	
	
	/**
	 * 生成请求body数据
	 * @param acInfo 活动信息
	 */
	private StringBuffer comRequestXmlBody(Map acInfo){
		// Product groups are emitted only if the activity part is non-empty, meaning YX_ACTIVITY
		// has at least one row; otherwise the body is just <grouponinfo></grouponinfo>.
		StringBuffer xml=new StringBuffer();
		xml.append("<grouponinfo>");
		String axml=comXmlActivity(acInfo).toString();
		if(!"".equals(axml)){
			xml.append(axml);
			xml.append("<productgroupinfos>");
			// Reached only when an activity row exists; from here YX_AC_PRODUCT must be present,
			// since comXmlAcProduct iterates it without a null check.
			axml=comXmlAcProduct(acInfo).toString();
			if (!"".equals(axml)){
				xml.append(axml);
				
			}
			xml.append("</productgroupinfos>");
			
		}
		xml.append("</grouponinfo>");
		return xml;
	}
	/**
	 * 生成活动XML
	 */
	public StringBuffer comXmlActivity(Map acInfo){
		StringBuffer xml=new StringBuffer(); 
		// Only the first YX_ACTIVITY row is used; further rows are ignored, and a missing or empty
		// list yields an empty buffer.
		List list=(List)acInfo.get("YX_ACTIVITY");
		Map map=null;
		if(list!=null&&list.size()>0){
			map=(Map)list.get(0);			
			xml.append("<ACID>"+changeNull(map.get("ACID"))+"</ACID>");
			xml.append("<AC_CODE>"+changeNull(map.get("AC_CODE"))+"</AC_CODE>");
			xml.append("<AC_TYPE>"+changeNull(map.get("AC_TYPE"))+"</AC_TYPE>");
			xml.append("<AC_NAME>"+changeNull(map.get("AC_NAME"))+"</AC_NAME>");
			xml.append("<DESCREPTION>"+changeNull(map.get("DESCREPTION"))+"</DESCREPTION>");
			xml.append("<BEGIN_TIME>"+changeNull(map.get("BEGIN_TIME"))+"</BEGIN_TIME>");
			xml.append("<END_TIME>"+changeNull(map.get("END_TIME"))+"</END_TIME>");
			xml.append("<CITY_CODE>"+changeNull(map.get("CITY_CODE"))+"</CITY_CODE>");
			
			// The activity's extension attributes sit inside the activity fields, taken from the
			// first YX_ACTIVITY_EXT row.
			xml.append("<grouponinfoextend>"+comXmlActivityExtPro(acInfo)+"</grouponinfoextend>");
		}
		return xml;
	}
	/**
	 * 活动扩展
	 */
	public StringBuffer comXmlActivityExtPro(Map acInfo){
		List extList=(List)acInfo.get("YX_ACTIVITY_EXT");
		return comXmlExtPro(extList);
	}
	/**
	 * 活动商品数据
	 * @param acInfo 活动
	 */
	public StringBuffer comXmlAcProduct(Map acInfo){
		StringBuffer xml=new StringBuffer(); 
		// No null check here: a missing YX_AC_PRODUCT key throws NullPointerException, which
		// synActivityInfo catches and turns into false.
		List list=(List)acInfo.get("YX_AC_PRODUCT");		
		Map map=null;
		StringBuffer axml=null;
		for(Iterator it=list.iterator();it.hasNext();){
			map=(Map)it.next();
		  xml.append("<productgroupinfo>");
		  xml.append(comXmlAcProductBody(map,acInfo));
		  xml.append("<product>");
		  axml=new StringBuffer();
		  // PRODUCT_ID must be a String or null; a null id builds the key "YX_PRODUCT_null", and a
		  // non-String value throws ClassCastException.
		  axml=comXmlProductBody(acInfo,(String)map.get("PRODUCT_ID"));
		  xml.append(axml);
		  xml.append("</product>");
		  xml.append("</productgroupinfo>");
		}
		return xml;
	}
	
	/**
	 * Emits one activity-product row in a fixed element order, interleaving its own columns with
	 * nested lists looked up under this row's AC_PRODUCT_ID.
	 */
	private StringBuffer comXmlAcProductBody(Map map,Map acInfo){
		StringBuffer xml=new StringBuffer(); 
		xml.append("<AC_PRODUCT_ID>"+changeNull(map.get("AC_PRODUCT_ID"))+"</AC_PRODUCT_ID>");
		xml.append("<SERIALNUM>"+changeNull(map.get("SERIALNUM"))+"</SERIALNUM>");
		xml.append("<AC_PRIZE>"+changeNull(map.get("AC_PRIZE"))+"</AC_PRIZE>");
		xml.append("<AC_CREDITS>"+changeNull(map.get("AC_CREDITS"))+"</AC_CREDITS>");
		xml.append("<AC_VC_PRIZE>"+changeNull(map.get("AC_VC_PRIZE"))+"</AC_VC_PRIZE>");
		xml.append("<AC_BEGIN_TIME>"+changeNull(map.get("AC_BEGIN_TIME"))+"</AC_BEGIN_TIME>");
		xml.append("<AC_END_TIME>"+changeNull(map.get("AC_END_TIME"))+"</AC_END_TIME>");
		xml.append("<ROUND_TYPE>"+changeNull(map.get("ROUND_TYPE"))+"</ROUND_TYPE>");
		xml.append("<ROUND_CONTNET>"+changeNull(map.get("ROUND_CONTNET"))+"</ROUND_CONTNET>");
		xml.append("<ROUND_BEGIN_TIME>"+changeNull(map.get("ROUND_BEGIN_TIME"))+"</ROUND_BEGIN_TIME>");
		xml.append("<ROUND_END_TIME>"+changeNull(map.get("ROUND_END_TIME"))+"</ROUND_END_TIME>");
		// The key is built by concatenation: AC_PRODUCT_ID "1001" reads the list under
		// "YX_PRODUCT_PERIOD_1001".
		xml.append("<productperiods>"+comXmlAcProductPeriod(acInfo,(String)map.get("AC_PRODUCT_ID"))+"</productperiods>");
		xml.append("<PRODUCT_NUM>"+changeNull(map.get("PRODUCT_NUM"))+"</PRODUCT_NUM>");
		xml.append("<IS_ROUND_LIMIT>"+changeNull(map.get("IS_ROUND_LIMIT"))+"</IS_ROUND_LIMIT>");
		xml.append("<ROUND_NUM>"+changeNull(map.get("ROUND_NUM"))+"</ROUND_NUM>");
		xml.append("<APIECE_MAX>"+changeNull(map.get("APIECE_MAX"))+"</APIECE_MAX>");
		xml.append("<APIECE_MIN>"+changeNull(map.get("APIECE_MIN"))+"</APIECE_MIN>");
		xml.append("<MAXCOUNT_PERTURN>"+changeNull(map.get("MAXCOUNT_PERTURN"))+"</MAXCOUNT_PERTURN>");
		xml.append("<MINCOUNT_PERTURN>"+changeNull(map.get("MINCOUNT_PERTURN"))+"</MINCOUNT_PERTURN>");
		xml.append("<MAXCOUNT_PERSON>"+changeNull(map.get("MAXCOUNT_PERSON"))+"</MAXCOUNT_PERSON>");
		xml.append("<MINCOUNT_PERSON>"+changeNull(map.get("MINCOUNT_PERSON"))+"</MINCOUNT_PERSON>");
		xml.append("<MINCYCLE>"+changeNull(map.get("MINCYCLE"))+"</MINCYCLE>");
		xml.append("<APIECE_BY>"+changeNull(map.get("APIECE_BY"))+"</APIECE_BY>");
		xml.append("<PAY_ACCOUNT>"+changeNull(map.get("PAY_ACCOUNT"))+"</PAY_ACCOUNT>");
		xml.append("<PAY_TIME_LIMIT>"+changeNull(map.get("PAY_TIME_LIMIT"))+"</PAY_TIME_LIMIT>");
		xml.append("<PAY_LIMIT_UNIT>"+changeNull(map.get("PAY_LIMIT_UNIT"))+"</PAY_LIMIT_UNIT>");
		xml.append("<FAIL_DEALING>"+changeNull(map.get("FAIL_DEALING"))+"</FAIL_DEALING>");
		xml.append("<LOWER_LIMIT_NUM>"+changeNull(map.get("LOWER_LIMIT_NUM"))+"</LOWER_LIMIT_NUM>");
		xml.append("<PRIZE_SEL_TYPE>"+changeNull(map.get("PRIZE_SEL_TYPE"))+"</PRIZE_SEL_TYPE>");
		xml.append("<productprizes>"+comXmlAcProductPrice(acInfo,(String)map.get("AC_PRODUCT_ID"))+"</productprizes>");
		// The Stocks wrapper is written even when the product has no stock rows.
		xml.append("<Stocks>");
		xml.append(comXmlAcProductStock(acInfo,(String)map.get("AC_PRODUCT_ID")));
		xml.append("</Stocks>");
		xml.append("<PAY_TYPE_ALLOWED>"+changeNull(map.get("PAY_TYPE_ALLOWED"))+"</PAY_TYPE_ALLOWED>");
		xml.append("<DEPOSIT>"+changeNull(map.get("DEPOSIT"))+"</DEPOSIT>");
		xml.append("<DEP_REFUNDABLE>"+changeNull(map.get("DEP_REFUNDABLE"))+"</DEP_REFUNDABLE>");
		xml.append("<SUCCESS_MESSAGE>"+changeNull(map.get("SUCCESS_MESSAGE"))+"</SUCCESS_MESSAGE>");
		xml.append("<productgroupinfoextend>"+comXmlAcProExtPro(acInfo,(String)map.get("AC_PRODUCT_ID"))+"</productgroupinfoextend>");
		return xml;
	}
	/**
	 * 活动商品时间段
	 */
	public StringBuffer comXmlAcProductPeriod(Map acInfo,String acProId){
		// Writes one productperiod per row in list order; a missing or empty list gives an empty
		// buffer, and the caller still writes the surrounding productperiods tags.
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_PRODUCT_PERIOD"+"_"+acProId);
		Map map=null;
		if(list!=null&&list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				map=(Map)it.next();
				xml.append("<productperiod>");
				xml.append("<BEGIN_TIME>"+changeNull(map.get("BEGIN_TIME"))+"</BEGIN_TIME>");
				xml.append("<END_TIME>"+changeNull(map.get("END_TIME"))+"</END_TIME>");
				xml.append("<TOTAL_COUNT>"+changeNull(map.get("TOTAL_COUNT"))+"</TOTAL_COUNT>");
				xml.append("</productperiod>");
			}
		}
		return xml;
	}
	/**
	 * 活动产品售价
	 */
	public StringBuffer comXmlAcProductPrice(Map acInfo,String acProId){
		StringBuffer xml=new StringBuffer(); 
		// Writes one price tier per row of YX_AC_PRODUCT_PRIZE_<id>; a missing or empty list gives
		// an empty buffer.
		List list=(List)acInfo.get("YX_AC_PRODUCT_PRIZE"+"_"+acProId);
		Map map=null;
		if(list!=null&&list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				map=(Map)it.next();
				xml.append("<productprize>");
				xml.append("<MAX_COUNT>"+changeNull(map.get("MAX_COUNT"))+"</MAX_COUNT>");
				xml.append("<MIN_COUNT>"+changeNull(map.get("MIN_COUNT"))+"</MIN_COUNT>");
				xml.append("<PRIZE>"+changeNull(map.get("PRIZE"))+"</PRIZE>");
				xml.append("<DISCOUNT>"+changeNull(map.get("DISCOUNT"))+"</DISCOUNT>");
				xml.append("<CREDITS>"+changeNull(map.get("CREDITS"))+"</CREDITS>");
				xml.append("<VC_PRIZE>"+changeNull(map.get("VC_PRIZE"))+"</VC_PRIZE>");
				xml.append("</productprize>");
			}
		}
		return xml;
	}
	/**
	 * 活动商品库存
	 */
	public StringBuffer comXmlAcProductStock(Map acInfo,String acProId){
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_AC_PRODUCT_STOCK"+"_"+acProId);
		Map map=null;
		if(list!=null&&list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				map=(Map)it.next();
				xml.append("<Stock>");
				// Element names differ from map keys here: KEY_WORDS becomes keyword and STOCK
				// becomes StockNum.
				xml.append("<keyword>"+changeNull(map.get("KEY_WORDS"))+"</keyword>");
				xml.append("<StockNum>"+changeNull(map.get("STOCK"))+"</StockNum>");
				xml.append("</Stock>");
			}
		}
		return xml;		
	}
	public StringBuffer comXmlAcProExtPro(Map acInfo,String acproId){
		// Extension attributes of one activity product, read from the first row of
		// YX_AC_PRODUCT_EXT_<id>.
		List extList=(List)acInfo.get("YX_AC_PRODUCT_EXT"+"_"+acproId);
		return comXmlExtPro(extList);
	}
	/**
	 * 生成商品XML 数据
	 */
	public StringBuffer comXmlProductBody(Map acInfo,String pId){
		// Only PRODUCT_ID from the first YX_PRODUCT_<id> row is sent inside the product element of
		// each group.
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_PRODUCT"+"_"+pId);
		Map map=null;
		if(list!=null&&list.size()>0){
			map=(Map)list.get(0);
			xml.append("<PRODUCT_ID>"+changeNull(map.get("PRODUCT_ID"))+"</PRODUCT_ID>");
		}
		return xml;
	}
	/**
	 * 商品公司信息
	 * @param acInfo 活动信息
	 * @param pId 产品ID
	 */
	public StringBuffer comXmlProCompany(Map acInfo,String pId){
		// Company data for one product: only the first row of YX_PRODUCT_COMPANY_<id>, and an
		// empty buffer when the list is missing or empty.
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_PRODUCT_COMPANY"+"_"+pId);
		Map map=null;
		if(list!=null&&list.size()>0){
			map=(Map)list.get(0);
			xml.append("<COMPANY_ID>"+changeNull(map.get("COMPANY_ID"))+"</COMPANY_ID>");
			xml.append("<COMPANY_NAME>"+changeNull(map.get("COMPANY_NAME"))+"</COMPANY_NAME>");
			xml.append("<COMPANY_DESC>"+changeNull(map.get("COMPANY_DESC"))+"</COMPANY_DESC>");
			xml.append("<CONTACT_PHONE>"+changeNull(map.get("CONTACT_PHONE"))+"</CONTACT_PHONE>");
			xml.append("<PRINCIPAL>"+changeNull(map.get("PRINCIPAL"))+"</PRINCIPAL>");
			xml.append("<MOBILE>"+changeNull(map.get("MOBILE"))+"</MOBILE>");
			xml.append("<EMAIL>"+changeNull(map.get("EMAIL"))+"</EMAIL>");
			xml.append("<REG_DATE>"+changeNull(map.get("REG_DATE"))+"</REG_DATE>");
			xml.append("<AREA_ID>"+changeNull(map.get("AREA_ID"))+"</AREA_ID>");
		}
		return xml;		
	}
	/**
	 * 产品类型
	 * @param acInfo 活动信息
	 * @param pId 产品ID
	 */
	public StringBuffer comXmlProType(Map acInfo,String pId){
		// Product type from the first row of YX_PRODUCT_TYPE_<id>; an empty buffer when the list
		// is missing or empty.
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_PRODUCT_TYPE"+"_"+pId);
		Map map=null;
		if(list!=null&&list.size()>0){
			map=(Map)list.get(0);
			xml.append("<PRODUCT_TYPE_ID>"+changeNull(map.get("PRODUCT_TYPE_ID"))+"</PRODUCT_TYPE_ID>");
			xml.append("<TYPE_NAME>"+changeNull(map.get("TYPE_NAME"))+"</TYPE_NAME>");
			xml.append("<PLEVEL>"+changeNull(map.get("PLEVEL"))+"</PLEVEL>");
			xml.append("<FATHER_ID>"+changeNull(map.get("FATHER_ID"))+"</FATHER_ID>");
		}
		return xml;
	}
	/**
	 * 商品品牌
	 */
	public StringBuffer comXmlProBrand(Map acInfo,String pId){
		// Brand from the first row of YX_PRODUCT_BRAND_<id>; an empty buffer when the list is
		// missing or empty.
		StringBuffer xml=new StringBuffer(); 
		List list=(List)acInfo.get("YX_PRODUCT_BRAND"+"_"+pId);
		Map map=null;
		if(list!=null&&list.size()>0){
			map=(Map)list.get(0);
			xml.append("<PRODUCT_BRAND_ID>"+changeNull(map.get("PRODUCT_BRAND_ID"))+"</PRODUCT_BRAND_ID>");
			xml.append("<BRAND_NAME>"+changeNull(map.get("BRAND_NAME"))+"</BRAND_NAME>");
			xml.append("<BRAND_CODE>"+changeNull(map.get("BRAND_CODE"))+"</BRAND_CODE>");			
			
		}
		return xml;				
	}
	
	public StringBuffer comXmlProImg(Map acInfo,String pId){
		StringBuffer xml=new StringBuffer(); 
		// Unlike company, type and brand, every image row is written, in list order.
		List list=(List)acInfo.get("YX_PRODUCT_IMG"+"_"+pId);
		Map map=null;
		if(list!=null&&list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				map=(Map)it.next();
				xml.append("<productimage>");
				xml.append("<IMG_TYPE>"+changeNull(map.get("IMG_TYPE"))+"</IMG_TYPE>");
				xml.append("<FILE_NAME>"+changeNull(map.get("FILE_NAME"))+"</FILE_NAME>");
				xml.append("<FILE_TYPE>"+changeNull(map.get("FILE_TYPE"))+"</FILE_TYPE>");
				xml.append("<FILE_LENGTH>"+changeNull(map.get("FILE_LENGTH"))+"</FILE_LENGTH>");
				xml.append("<IMG_WIDTH>"+changeNull(map.get("IMG_WIDTH"))+"</IMG_WIDTH>");
				xml.append("<IMG_HEIGHT>"+changeNull(map.get("IMG_HEIGHT"))+"</IMG_HEIGHT>");
				xml.append("<SAVE_PATH>"+changeNull(map.get("SAVE_PATH"))+"</SAVE_PATH>");
				xml.append("<SORT>"+changeNull(map.get("SORT"))+"</SORT>");
				xml.append("</productimage>");				
			}
		}
		return xml;			
	}
	
	public StringBuffer comXmlProExtPro(Map acInfo,String pId){
		// Product extension attributes, read from the first row of YX_PRODUCT_EXT_<id>.
		List list=(List)acInfo.get("YX_PRODUCT_EXT"+"_"+pId);
		return comXmlExtPro(list);
	}
	/**
	 * 拼装公共扩展属性XML
	 */
	public StringBuffer comXmlExtPro(List extList){
		// Each key of the first row becomes an element name, in the map's iteration order. Keys
		// must be Strings and are written unescaped; only values go through changeNull.
		StringBuffer xml=new StringBuffer(); 
		Map map=null;
		Set keySet=null;
		if(extList!=null&&extList.size()>0){
			map=(Map)extList.get(0);
			keySet=map.keySet();
			Iterator it=keySet.iterator();
			String key=null;
			while(it.hasNext()){
				key=(String)it.next();
				xml.append("<"+key+">"+changeNull(map.get(key))+"</"+key+">");
			}
		}
		return xml;		
	}

	
	/**
	 * 处理null
	 */
	public String changeNull(Object value){
		// Blanks null and the exact String "null"; the check is case-sensitive, so "NULL" is kept.
		// Other values are stringified and escaped, for example 5 becomes "5" and "a<b" becomes
		// "a&lt;b".
		if(value!=null&&!"null".equals(value)){
			return escapeXml(value.toString());
		}
		else{
			return "";
		}
	}
	/**
	 * 转义XML文本中的特殊字符
	 */
	private static String escapeXml(String text){
		// Replaces the five XML special characters with entities, so "R&D" becomes "R&amp;D". A
		// null text throws NullPointerException; changeNull filters null, and comRequestXml passes
		// String.valueOf(act).
		StringBuffer sb=new StringBuffer(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * 根据配置的服务地址创建代理对象
	 * @throws MalformedURLException
	 */
	private static CoopProductService createPoxy() throws MalformedURLException{
		// ObjectServiceFactory builds a service model from the CoopProductService interface, and
		// XFireProxyFactory binds it to the configured URL. An invalid URL throws
		// MalformedURLException, which synActivityInfo catches.
		CoopProductService service=null;
	ObjectServiceFactory objectServiceFactory = new ObjectServiceFactory();
    Service model = objectServiceFactory.create(CoopProductService.class);   
    XFireProxyFactory proxyFactory = new XFireProxyFactory();
    
    //创建一个动态服务代理
    service =(CoopProductService)(proxyFactory.create(model, GlobalConfig.getProperty("base.extend","webservice.url")));	
    return service;
  }
	/**
	 * 生成产品XML信息
	 */
	public  StringBuffer comXmlProduct(List proInfo){
		// Each proInfo element is one product's own map: its "YX_PRODUCT" entry is a single Map
		// rather than a list, and its sub-lists are keyed with that product's id. An empty list
		// gives <products></products>, and a null list throws.
		StringBuffer xml=new StringBuffer(); 
   
		xml.append("<products>");
		
		for(int i=0;i<proInfo.size();i++){
			Map allInfoMap = (Map)proInfo.get(i);
			Map map=(Map)allInfoMap.get("YX_PRODUCT");
			String pId=(String)map.get("PRODUCT_ID");
			xml.append("<product>");
			xml.append("<PRODUCT_ID>"+changeNull(map.get("PRODUCT_ID"))+"</PRODUCT_ID>");
			xml.append("<RPODUCT_TYPE>"+changeNull(map.get("RPODUCT_TYPE"))+"</RPODUCT_TYPE>");
			xml.append("<SOURCE_TYPE>"+changeNull(map.get("SOURCE_TYPE"))+"</SOURCE_TYPE>");
			xml.append("<PLATFORM_ID>"+changeNull(map.get("PLATFORM_ID"))+"</PLATFORM_ID>");
			xml.append("<PRODUCTNUM>"+changeNull(map.get("PRODUCTNUM"))+"</PRODUCTNUM>");
			// Company, type, brand, images and extension attributes are looked up in this
			// product's allInfoMap, not in a shared activity map.
			xml.append("<companyinfo>"+comXmlProCompany(allInfoMap, pId)+"</companyinfo>");
			xml.append("<producttype>"+comXmlProType(allInfoMap, pId)+"</producttype>");
			xml.append("<productbrand>"+comXmlProBrand(allInfoMap, pId)+"</productbrand>");
			xml.append("<PRODUCT_NAME>"+changeNull(map.get("PRODUCT_NAME"))+"</PRODUCT_NAME>");
			xml.append("<PRODUCT_DESC>"+changeNull(map.get("PRODUCT_DESC"))+"</PRODUCT_DESC>");
			xml.append("<COLOR>"+changeNull(map.get("COLOR"))+"</COLOR>");
			xml.append("<SPECIFICATION>"+changeNull(map.get("SPECIFICATION"))+"</SPECIFICATION>");
			xml.append("<FEATURE>"+changeNull(map.get("FEATURE"))+"</FEATURE>");
			xml.append("<STOCE>"+changeNull(map.get("STOCE"))+"</STOCE>");
			xml.append("<MARKET_PRICE>"+changeNull(map.get("MARKET_PRICE"))+"</MARKET_PRICE>");
			xml.append("<MALL_PRICE>"+changeNull(map.get("MALL_PRICE"))+"</MALL_PRICE>");
			xml.append("<UPDOWN_FLAG>"+changeNull(map.get("UPDOWN_FLAG"))+"</UPDOWN_FLAG>");
			xml.append("<UP_TIME>"+changeNull(map.get("UP_TIME"))+"</UP_TIME>");
			xml.append("<DOWN_TIME>"+changeNull(map.get("DOWN_TIME"))+"</DOWN_TIME>");
			xml.append("<productimages>"+comXmlProImg(allInfoMap, pId)+"</productimages>");
			xml.append("<productextend>"+comXmlProExtPro(allInfoMap, pId)+"</productextend>");
			xml.append("</product>");
		}
		xml.append("</products>");
		return xml;
	}
	/**
	 * 解释XML返回结果
	 * @param qname 节点名
	 * @param xml 返回报文
	 */
	public static String getText(String qname,String xml){
		// Returns the text between the first "<qname>" and the first "</qname>". For
		// "<r><code>0000</code></r>", start is 3, so the text begins at 9; end is 13, which yields
		// "0000".
		StringBuffer buff=new StringBuffer("<");
		buff.append(qname);
		buff.append(">");
		StringBuffer buff2=new StringBuffer("</");
		buff2.append(qname);
		buff2.append(">");
		
		int start= xml.indexOf(buff.toString());
		// A missing closing tag leaves end at -1, so substring throws
		// StringIndexOutOfBoundsException. An opening tag with attributes does not match, and
		// start stays -1.
		int end=xml.indexOf(buff2.toString());
		String str=xml.substring(start+buff.length(),end);
		return str;
		
	}

}
