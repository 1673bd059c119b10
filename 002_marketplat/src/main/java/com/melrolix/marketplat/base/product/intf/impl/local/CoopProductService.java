/*
 * Remote interface whose method names and string-in, string-out signatures define the web-service
 * operations a proxy can call.
 */
package com.melrolix.marketplat.base.product.intf.impl.local;

/**
 * 发送商品信息
 */
public interface CoopProductService {
	
	/**
	 * 创建商品信息
	 */
	public String createProducts(String inXMLStr);

	public String synActivityInfo(String inXMLStr);

	public String setYXActivityDownState(String inXMLStr);
}
