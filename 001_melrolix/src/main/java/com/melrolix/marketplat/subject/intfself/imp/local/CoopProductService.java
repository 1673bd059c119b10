/*
 * Contract for the XFire client proxy; each operation takes and returns a string.
 */
package com.melrolix.marketplat.subject.intfself.imp.local;

public interface CoopProductService {
	public String createProducts(String request);
	public String synActivityInfo(String request);
	public String setYXActivityDownState(String request);
}
