package com.melrolix.marketplat.groupon.intfself;

import java.util.HashMap;
import java.util.List;

/***
 * 下线活动接口
 */
public interface IActivityDownClient {
	/**
	 * 下线活动措施
	 * @param pIds 商品列表
	 * @return 商品下架成功返回true
	 */
	public boolean setYXActivityDownState(String pIds, List<HashMap> oldProductList);
}
