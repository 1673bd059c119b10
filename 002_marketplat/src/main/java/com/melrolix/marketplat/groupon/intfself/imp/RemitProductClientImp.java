/*
 * Transfers the products of a groupon activity and records the outcome. The facade loads the
 * activity's products. The transfer implementation writes a remit state onto each product or onto
 * its stock rows. This class reads those states back, persists them through the facade and answers
 * with a result/msg map. The config key stock.unit.product selects per-product or per-stock mode,
 * and the transfer implementation reads the same key, so both sides work in the same mode.
 */
package com.melrolix.marketplat.groupon.intfself.imp;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.intfself.ProductsTremitInterface;
import com.melrolix.marketplat.groupon.intfself.RemitProductClient;
import com.melrolix.marketplat.groupon.intfself.imp.model.facade.RemitProductFacade;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品划拨接口
 * 
 */
public class RemitProductClientImp implements RemitProductClient {
	private RemitProductFacade myRemitProductFacade;
	//划拨实现类
	private ProductsTremitInterface myProductsTremitInterface;
	private static final SinoLogger log = SinoLogger.getLogger();

	@Override
	public Map remitProductInfo(Map map) {
		Map remap = new HashMap();
		// Starts as failure, so any exception or any failed item leaves the caller with a failure
		// answer.
		String result = "remitfailed";
		String msg = "商品划拨失败";
		try {
			String isGrouponRemit = GlobalConfig.getProperty("groupon.groupextend", "stock.transfer");
			// When the transfer switch is anything but "y", including unset, nothing is loaded or
			// transferred and success is reported.
			if("y".equals(isGrouponRemit)){
				boolean isRemitSuccess = true;
				List<YxActivityProduct> products = myRemitProductFacade.getAcProductList((String) map.get("acId"), "groupon");
				
				//完成划拨操作，划拨状态直接写入products中的对象
				myProductsTremitInterface.remitProducts(products);
				
				
				
				//判断stock.unit.product 是否为y，是则按商品设置划拨状态，否则按库存设置划拨状态
				String unitFlag = GlobalConfig.getProperty("groupon.groupextend", "stock.unit.product");
				// In per-product mode, each product not marked success is stored as failed and
				// each successful one gets its stock added. One failure makes the whole call fail,
				// but the loop still handles the remaining products.
				if("y".equals(unitFlag)){
					//遍历查看划拨状态
					for (int k = 0; k < products.size(); k++) {
						YxActivityProduct obj = (YxActivityProduct)products.get(k);
						if(!"success".equals(obj.getRemitState())){//failed,null,error等都定义为失败状态
							isRemitSuccess = false;
							//更新划拨状态
							myRemitProductFacade.updateRemitState(obj.getId(), "failed");
						}else{
							//划拨成功，增加库存
							myRemitProductFacade.addStock(obj.getId(), obj);
						}
					}
				}else{
					//遍历查看划拨状态
					for (int k = 0; k < products.size(); k++) {
						YxActivityProduct obj = (YxActivityProduct)products.get(k);
						List<TYxAcProducsStock> stocks = obj.getProductStock();
						//商品对应的库存信息
						if(stocks!=null && stocks.size()>0){
							boolean stockflag = true;
							// Normalizes every stock state to exactly success or failed, so a null
							// state becomes failed. The product succeeds only if all its rows do:
							// rows success and null give a failed product.
							for (TYxAcProducsStock stock : stocks) {
								log.info("stock id:"+stock.getId()+"\t key:"+stock.getKey_words()+" \t state:"+stock.getRemitState());
								if(!"success".equals(stock.getRemitState())){//非success状态的库存改为failed
									stockflag = false;
									stock.setRemitState("failed");
								}else{
									stock.setRemitState("success");  
								}
							}
							if(!stockflag){
								isRemitSuccess = false;
								obj.setRemitState("failed");
							}else{
								obj.setRemitState("success");
							}
							//统一处理商品对应的库存信息
							myRemitProductFacade.handleProductStockByKey(obj);
						}
					}
				}
				if(isRemitSuccess){
					result = "sucess";
					msg = "商品划拨成功";
				}
			}else{
				//不用划拨的情况，直接返回成功
				result = "sucess";
				msg = "商品划拨成功";
			}
		} catch (Exception e) {
			log.error("商品划拨失败", e);
		}
		remap.put("result", result);
		remap.put("msg", msg);
		return remap;
	}
	public RemitProductFacade getMyRemitProductFacade() {
		return myRemitProductFacade;
	}

	public void setMyRemitProductFacade(RemitProductFacade myRemitProductFacade) {
		this.myRemitProductFacade = myRemitProductFacade;
	}
	public ProductsTremitInterface getMyProductsTremitInterface() {
		return myProductsTremitInterface;
	}
	public void setMyProductsTremitInterface(
			ProductsTremitInterface myProductsTremitInterface) {
		this.myProductsTremitInterface = myProductsTremitInterface;
	}
}
