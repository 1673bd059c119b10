package com.melrolix.marketplat.groupon.intfself.imp.local;

/**
 * Contract for the XFire proxy. Each method sends one request XML string and returns the response
 * XML string.
 */
public interface CoopProductService {
	
	/**
	 * 创建商品
	 * 
	 * @param xml
	 *            请求报文
	 * @return 响应报文
	 */
	public String createProducts(String xml);
	
	/**
	 * 同步活动信息
	 * 
	 * @param xml
	 *            请求报文
	 * @return 响应报文
	 */
	public String synActivityInfo(String xml);
	
	/**
	 * 取消或关闭活动，同时对对应的商品下架
	 * 
	 * @param xml
	 *            请求报文
	 * @return 响应报文
	 */
	public String setYXActivityDownState(String xml);
	
}
