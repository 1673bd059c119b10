/*
 * Decides a remit state for each product, or for each stock row of a product, by a quantity limit.
 * It writes the state onto the objects of the given list and returns that same list.
 */
package com.melrolix.marketplat.groupon.intfself.imp.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.intfself.ProductsTremitInterface;

import java.util.Iterator;
import java.util.List;

/**
 * 商品划拨的接口实现类
 * 
 */
public class ProductsTremitImpl implements ProductsTremitInterface {
	private static final SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * 商品划拨接口
	 * 
	 * @param products
	 * @return 商品集合
	 */
	@Override
	public List<YxActivityProduct> remitProducts(List<YxActivityProduct> products) {
		//判断stock.unit.product 是否为y，是则按商品设置划拨状态，否则按库存设置划拨状态
		String unitFlag = GlobalConfig.getProperty("groupon.groupextend", "stock.unit.product");
		for (int i = 0; i < products.size(); i++) {
			YxActivityProduct p = products.get(i);
			// The same stock.unit.product key read by the caller decides the mode, so any value
			// but y means per-stock.
			if(!"y".equals(unitFlag)){
				//按库存信息
				List<TYxAcProducsStock> _list = p.getProductStock();
				Iterator iterator = _list.iterator();
				while (iterator.hasNext()) {
					TYxAcProducsStock stock = (TYxAcProducsStock) iterator.next();
					// Quantities above 25 fail and quantities up to 25 succeed: 30 gives failed
					// and 25 gives success.
					if(stock.getStock().intValue()>25){
						stock.setRemitState("failed");
					}else{
						stock.setRemitState("success");
					}
					log.info("*****stock id:"+stock.getId()+" \t state:"+stock.getRemitState());
				}
			}else{
				//按商品信息
				if(p.getProductNum().intValue()>25){
					p.setRemitState("failed");
				}else{
					p.setRemitState("success");
				}
			}
		}	
		return products;
	}
}
