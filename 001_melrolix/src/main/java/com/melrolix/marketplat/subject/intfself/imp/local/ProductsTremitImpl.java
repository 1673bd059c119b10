/*
 * Sets a remit state of "success" or "failed" on each product by comparing quantities with 25, and
 * returns the same list changed in place. The base.extend key stock.unit.product picks the level.
 * "y" judges each product's product number, and any other value judges each of its stock rows.
 */
package com.melrolix.marketplat.subject.intfself.imp.local;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.ProductsTremitInterface;

import java.util.List;

public class ProductsTremitImpl implements ProductsTremitInterface{
	private static final SinoLogger log = SinoLogger.getLogger();

	@Override
	public List<YxActivityProduct> remitProducts(List<YxActivityProduct> products){
		// Read once per call, so all products in one call are judged at the same level.
		String unitFlag = GlobalConfig.getProperty("base.extend", "stock.unit.product");//库存是绑定在product上还是在tYxAcProducsStock上 y为绑定在product上, 默认为tYxAcProducsStock
		
		for(int i=0;i<products.size();i++){
			YxActivityProduct p = products.get(i);
			if(!"y".equals(unitFlag)){
				List<TYxAcProducsStock> _list = p.getProductStock();
				for(TYxAcProducsStock stock : _list){
					// Only values above 25 fail: 25 gives success, 26 gives failed.
					if(stock.getStock()>25){//供货失败
						stock.setRemitState("failed");
					}else{//供货成功
						stock.setRemitState("success");
					}
					log.info("*****stock id:"+stock.getId()+" \t state:"+stock.getRemitState());
				}
			}else{
				
				if(p.getProductNum()>25){//供货失败
					p.setRemitState("failed");
				}else{//供货成功
					p.setRemitState("success");
				}
				
			}
		}
		return products;
	}

}
