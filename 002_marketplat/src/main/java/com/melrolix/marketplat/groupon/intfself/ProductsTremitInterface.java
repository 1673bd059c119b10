/*
 * Takes a list of YxActivityProduct and returns a list of the same type.
 */
package com.melrolix.marketplat.groupon.intfself;

import com.melrolix.marketplat.base.dto.YxActivityProduct;

import java.util.List;

public interface ProductsTremitInterface {
	public List<YxActivityProduct> remitProducts(List<YxActivityProduct> lsdto) ;
}
