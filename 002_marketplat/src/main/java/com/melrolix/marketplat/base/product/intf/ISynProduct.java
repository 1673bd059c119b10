/*
 * Contract for pushing a list of product records to another system with an action string,
 * reporting success.
 */
package com.melrolix.marketplat.base.product.intf;

import java.util.List;

public interface ISynProduct {
	
	public boolean synProductInfo(List prodInfo,String act);

}
