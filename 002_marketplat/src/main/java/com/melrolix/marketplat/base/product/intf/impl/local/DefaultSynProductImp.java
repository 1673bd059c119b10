/*
 * Turns a list of product records into a createProducts XML request, sends it through a
 * web-service proxy, and reports whether the reply code is "0000". synProductInfo drives the flow:
 * comProductRequestXml wraps a head around comXmlProduct, which walks each record and calls the
 * company, type, brand, image and extension builders with that product's id. Every value passes
 * through xmlText before it is written. Configuration supplies a switch that skips the remote call
 * and the service URL that createPoxy binds to. getText then pulls the code out of the raw reply;
 * the only shared state is the static logger.
 */
package com.melrolix.marketplat.base.product.intf.impl.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.product.intf.ISynProduct;

import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class DefaultSynProductImp implements ISynProduct {

	private static final SinoLogger log = SinoLogger.getLogger();

	/**
	 * Returns true only when the reply's code element is exactly "0000", or when the config switch
	 * is "0"; any exception while building the XML, creating the proxy or calling the service is
	 * logged and yields false.
	 */
	public boolean synProductInfo(List proInfo, String act) {
		boolean flag = false;
		long start = System.currentTimeMillis();
		try {

			log.info("-------------------------------------------------act="
					+ act);
			// The request is built and logged before the switch is checked, so even the skip path
			// builds and records the full XML.
			String requestXml = comProductRequestXml(proInfo, act)
					.toString();
			log.info("synProductInfo requestXML：" + requestXml);
			String syn = GlobalConfig.getProperty("base.extend",
					"syn.fj.flag");
			if ("0".equals(syn)) {
				return true;
			}
			CoopProductService service = createPoxy();
			// 创建商品
			String responseXml = service.createProducts(requestXml);
			log.info("synProductInfo responseXml：" + responseXml);
			// Starts with a value other than "0000" so that a reply the parser cannot read leaves
			// the result false.
			String code = "6666";
			// 获取返回码
			try {
				// If the reply lacks a code element, getText throws, the inner catch logs it, and
				// the starting value keeps flag false without reaching the outer catch.
				code = getText("code", responseXml);

			} catch (Exception e) {
				log.error("解释返回报错", e);
			}
			if (code != null && "0000".equals(code)) {
				flag = true;
			} else {
				flag = false;
			}

		} catch (Exception e) {
			log.error("创建服务报错", e);
		}
		log.info("商品信息同步接口 flag=" + flag);
		return flag;
	}

	/**
	 * 解析被qname包裹的xml字符串
	 * 
	 * @param qname
	 *            如：user
	 * @param xml
	 *            如：<param>param</param><user>name</user><parama>a</parama>
	 * @return 例子返回值：name
	 */
	public static String getText(String qname, String xml) {
		// 起始标签
		StringBuffer buff = new StringBuffer("<");
		buff.append(qname);
		buff.append(">");
		// 结束标签
		StringBuffer buff2 = new StringBuffer("</");
		buff2.append(qname);
		buff2.append(">");

		// Only the first opening and first closing tag are matched; for qname "code" and xml
		// "<r><code>0000</code></r>", start is 3, the tag length 6 is added, end is 13, giving
		// substring(9, 13) = "0000".
		int start = xml.indexOf(buff.toString());

		// A missing tag makes indexOf return -1, so substring throws; with repeated tags of the
		// same name the first closing tag ends the text.
		int end = xml.indexOf(buff2.toString());

		// 截取被qname包裹的xml字符串
		return xml.substring(start + buff.length(), end);
	}

	/**
	 * Builds a new XFire proxy on each call from the CoopProductService interface, bound to the
	 * URL under config key webservice.url; a MalformedURLException reaches synProductInfo's catch.
	 */
	private static CoopProductService createPoxy()
			throws MalformedURLException {
		CoopProductService service = null;
		Service model = new ObjectServiceFactory()
				.create(CoopProductService.class);
		// 获得代理类
		service = (CoopProductService) new XFireProxyFactory().create(model,
				GlobalConfig.getProperty("base.extend", "webservice.url"));
		return service;
	}

	/**
	 * 创建请求信息
	 */
	private StringBuffer comProductRequestXml(List prodInfo, String act) {
		StringBuffer xml = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<request>");
		xml.append("<head>");
		// A fresh random UUID gives each request its own seq value.
		xml.append("<seq>" + UUID.randomUUID() + "</seq>");
		xml.append("<service_id>createProducts</service_id>");
		// act is escaped the same way as every field value.
		xml.append("<act>" + xmlText(act) + "</act>");
		xml.append("</head>");
		xml.append("<body>");
		xml.append(comXmlProduct(prodInfo));

		xml.append("</body>");
		xml.append("</request>");

		return xml;
	}

	public StringBuffer comXmlProduct(List proInfo) {
		// 商品信息xml
		StringBuffer xml = new StringBuffer();

		xml.append("<products>");
		// Each list element must be a Map holding a "YX_PRODUCT" Map; a null or other type makes
		// this loop throw, which synProductInfo treats as a failed sync. An empty list yields just
		// <products></products>.
		for (int i = 0; i < proInfo.size(); i++) {
			Map allInfoMap = (Map) proInfo.get(i);
			Map map = (Map) allInfoMap.get("YX_PRODUCT");
			// The product id is also the suffix for the related-record keys, so id P1 looks up
			// YX_PRODUCT_IMG_P1; a non-String id fails this cast.
			String pId=(String) map.get("PRODUCT_ID");
			// Element order within a product is fixed, and the company, type, brand, image and
			// extension wrappers are written even when they end up empty.
			xml.append("<product>");
			xml.append("<PRODUCT_ID>" + xmlText(map.get("PRODUCT_ID"))
					+ "</PRODUCT_ID>");
			xml.append("<RPODUCT_TYPE>" + xmlText(map.get("RPODUCT_TYPE"))
					+ "</RPODUCT_TYPE>");
			xml.append("<SOURCE_TYPE>" + xmlText(map.get("SOURCE_TYPE"))
					+ "</SOURCE_TYPE>");
			xml.append("<PLATFORM_ID>" + xmlText(map.get("PLATFORM_ID"))
					+ "</PLATFORM_ID>");
			xml.append("<PRODUCTNUM>" + xmlText(map.get("PRODUCTNUM"))
					+ "</PRODUCTNUM>");

			// 关联商家表
			xml.append("<companyinfo>"
					+ comXmlProCompany(allInfoMap,pId)
					+ "</companyinfo>");

			// 关联商品类型表
			xml.append("<producttype>"
					+ comXmlProType(allInfoMap,pId)
					+ "</producttype>");

			// 关联品牌表
			xml.append("<productbrand>"
					+ comXmlProBrand(allInfoMap,pId)
					+ "</productbrand>");

			xml.append("<PRODUCT_NAME>" + xmlText(map.get("PRODUCT_NAME"))
					+ "</PRODUCT_NAME>");
			xml.append("<PRODUCT_DESC>" + xmlText(map.get("PRODUCT_DESC"))
					+ "</PRODUCT_DESC>");
			xml.append("<COLOR>" + xmlText(map.get("COLOR")) + "</COLOR>");
			xml.append("<SPECIFICATION>"
					+ xmlText(map.get("SPECIFICATION")) + "</SPECIFICATION>");
			xml.append("<FEATURE>" + xmlText(map.get("FEATURE"))
					+ "</FEATURE>");
			xml.append("<STOCE>" + xmlText(map.get("STOCE")) + "</STOCE>");
			xml.append("<MARKET_PRICE>" + xmlText(map.get("MARKET_PRICE"))
					+ "</MARKET_PRICE>");
			xml.append("<MALL_PRICE>" + xmlText(map.get("MALL_PRICE"))
					+ "</MALL_PRICE>");
			xml.append("<UPDOWN_FLAG>" + xmlText(map.get("UPDOWN_FLAG"))
					+ "</UPDOWN_FLAG>");
			xml.append("<UP_TIME>" + xmlText(map.get("UP_TIME")) + "</UP_TIME>");
			xml.append("<DOWN_TIME>" + xmlText(map.get("DOWN_TIME")) + "</DOWN_TIME>");

			// 关联图片

			xml.append("<productimages>"
					+ comXmlProImg(allInfoMap,pId)
					+ "</productimages>");

			// 关联商品扩展信息
			xml.append("<productextend>"
					+ comXmlProExtPro(allInfoMap,pId)
					+ "</productextend>");

			xml.append("</product>");
		}
		xml.append("</products>");
		return xml;
	}

	/**
	 * 组装商家信息
	 * 
	 * @param acInfo
	 * @return
	 */

	public StringBuffer comXmlProCompany(Map acInfo,String pId) {
		StringBuffer xml = new StringBuffer();
		
			// Only the first company record is used; a missing or empty list leaves companyinfo
			// empty.
			List list = (List) acInfo.get("YX_PRODUCT_COMPANY_"+pId);
			if (list != null) {
				if (list.size() > 0) {
					Map map = (Map) list.get(0);

					xml.append("<COMPANY_ID>"
							+ xmlText(map.get("COMPANY_ID"))
							+ "</COMPANY_ID>");
					xml.append("<COMPANY_NAME>"
							+ xmlText(map.get("COMPANY_NAME"))
							+ "</COMPANY_NAME>");
					xml.append("<COMPANY_DESC>"
							+ xmlText(map.get("COMPANY_DESC"))
							+ "</COMPANY_DESC>");
					xml.append("<CONTACT_PHONE>"
							+ xmlText(map.get("CONTACT_PHONE"))
							+ "</CONTACT_PHONE>");
					xml.append("<PRINCIPAL>" + xmlText(map.get("PRINCIPAL"))
							+ "</PRINCIPAL>");
					xml.append("<MOBILE>" + xmlText(map.get("MOBILE"))
							+ "</MOBILE>");
					xml.append("<EMAIL>" + xmlText(map.get("EMAIL"))
							+ "</EMAIL>");
					xml.append("<REG_DATE>" + xmlText(map.get("REG_DATE"))
							+ "</REG_DATE>");
					xml.append("<AREA_ID>" + xmlText(map.get("AREA_ID"))
							+ "</AREA_ID>");
				}
			}
		

		return xml;
	}

	/**
	 * 组装商品类型信息
	 * 
	 * @param acInfo
	 * @return
	 */
	public StringBuffer comXmlProType(Map acInfo,String pId) {
		StringBuffer xml = new StringBuffer();

			// Like the company section, only the first type record is read.
			List list = (List) acInfo.get("YX_PRODUCT_TYPE_"+pId);

			if (list != null) {
				if (list.size() > 0) {
					Map map = (Map) list.get(0);

					xml.append("<PRODUCT_TYPE_ID>"
							+ xmlText(map.get("PRODUCT_TYPE_ID"))
							+ "</PRODUCT_TYPE_ID>");
					xml.append("<TYPE_NAME>" + xmlText(map.get("TYPE_NAME"))
							+ "</TYPE_NAME>");
					xml.append("<PLEVEL>" + xmlText(map.get("PLEVEL"))
							+ "</PLEVEL>");
					xml.append("<FATHER_ID>" + xmlText(map.get("FATHER_ID"))
							+ "</FATHER_ID>");

				}
			}
		

		return xml;
	}

	/**
	 * 组装商家品牌信息
	 * 
	 * @param acInfo
	 * @return
	 */
	public StringBuffer comXmlProBrand(Map acInfo,String pId) {
		StringBuffer xml = new StringBuffer();
			// Only the first brand record is read; no list means an empty productbrand.
			List list = (List) acInfo.get("YX_PRODUCT_BRAND_"+pId);

			if (list != null) {
				if (list.size() > 0) {
					Map map = (Map) list.get(0);
					xml.append("<PRODUCT_BRAND_ID>"
							+ xmlText(map.get("PRODUCT_BRAND_ID"))
							+ "</PRODUCT_BRAND_ID>");
					xml.append("<BRAND_NAME>" + xmlText(map.get("BRAND_NAME"))
							+ "</BRAND_NAME>");
					xml.append("<BRAND_CODE>" + xmlText(map.get("BRAND_CODE"))
							+ "</BRAND_CODE>");
				}
			}
		

		return xml;
	}

	/**
	 * 组装商品图片信息列表
	 * @param acInfo
	 * @return
	 */
	public StringBuffer comXmlProImg(Map acInfo,String pId) {
		StringBuffer xml = new StringBuffer();
		
			List list = (List) acInfo.get("YX_PRODUCT_IMG_"+pId);
			if (list != null) {
				if (list.size() > 0) {
					// Unlike the single-record sections, every image record becomes its own
					// productimage element, in list order.
					for (Iterator iterator = list.iterator(); iterator.hasNext();) {
						Map map = (Map) iterator.next();
						xml.append("<productimage>");
						xml.append("<IMG_TYPE>" + xmlText(map.get("IMG_TYPE"))
								+ "</IMG_TYPE>");
						xml.append("<FILE_NAME>" + xmlText(map.get("FILE_NAME"))
								+ "</FILE_NAME>");
						xml.append("<FILE_TYPE>" + xmlText(map.get("FILE_TYPE"))
								+ "</FILE_TYPE>");
						xml.append("<FILE_LENGTH>"
								+ xmlText(map.get("FILE_LENGTH"))
								+ "</FILE_LENGTH>");
						xml.append("<IMG_WIDTH>" + xmlText(map.get("IMG_WIDTH"))
								+ "</IMG_WIDTH>");
						xml.append("<IMG_HEIGHT>"
								+ xmlText(map.get("IMG_HEIGHT"))
								+ "</IMG_HEIGHT>");
						xml.append("<SAVE_PATH>" + xmlText(map.get("SAVE_PATH"))
								+ "</SAVE_PATH>");
						xml.append("<SORT>" + xmlText(map.get("SORT"))
								+ "</SORT>");
						xml.append("</productimage>");
					}
				}
			}
		

		return xml;
	}


	/**
	 * 将扩展信息第一条记录的每个字段组装为同名标签
	 */
	public StringBuffer comXmlExtPro(List extList) {
		StringBuffer xml = new StringBuffer();
		if (extList != null) {
			if (extList.size() > 0) {
				Map map = (Map) extList.get(0);
				// Each key of the first record becomes an element name exactly as written, without
				// escaping, in the map's own iteration order; keys must be Strings or the cast
				// fails.
				Set keySet = map.keySet();
				for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
					String key = (String) iterator.next();
					xml.append("<" + key + ">" + xmlText(map.get(key)) + "</"
							+ key + ">");
				}
			}
		}
		return xml;
	}
	public StringBuffer comXmlProExtPro(Map acInfo,String pId) {
		// Delegates with the list stored under YX_PRODUCT_EXT_ plus the product id.
		return comXmlExtPro((List) acInfo.get("YX_PRODUCT_EXT_"+pId));
	}
	/**
	 * 转化为“”
	 * 
	 * @param value
	 * @return
	 */
	public String changeNull(Object value) {

		// The literal string "null" is treated like a real null, so both produce an empty element.
		if (value == null || "null".equals(value)) {
			return "";
		} else {
			return value.toString();
		}
	}

	/**
	 * Escapes the five XML special characters in values after null handling. For example, A&B<1
	 * becomes A&amp;B&lt;1.
	 */
	private String xmlText(Object value) {
		String text = changeNull(value);
		// Sized to the unescaped length; the buffer grows as entities are added.
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Null handling runs first, so escaping never sees null; quotes are escaped too,
			// though values only appear as element text.
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
