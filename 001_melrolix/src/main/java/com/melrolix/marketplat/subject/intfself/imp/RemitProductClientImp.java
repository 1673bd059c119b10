/*
 * Transfers stock for the products of an activity and reports whether every transfer succeeded.
 * When the base.extend property stock.transfer is "y", it loads the activity's products through
 * RemitProductFacade and passes them to ProductsTremitInterface. It then reads the remit state
 * left on each product or stock and records it back through the facade, per product or per stock
 * key as stock.unit.product selects. The reply map holds result ("sucess" or "remitfailed") and
 * msg.
 */
package com.melrolix.marketplat.subject.intfself.imp;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.ProductsTremitInterface;
import com.melrolix.marketplat.subject.intfself.RemitProductClient;
import com.melrolix.marketplat.subject.intfself.imp.model.facade.RemitProductFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemitProductClientImp implements RemitProductClient {
    private RemitProductFacade myRemitProductFacade;
    private ProductsTremitInterface mySubjectProductsTremitInterface;
    private static final SinoLogger log = SinoLogger.getLogger();

    public RemitProductClientImp(){

    }
    public Map remitProductInfo(Map map){
        Map remap = new HashMap();
        String result = "remitfailed";
        String msg = "商品划拔失败";
        try {
            // Any value other than "y", including a missing property, skips the transfer entirely
            // and reports success.
            String isGrouponRemit = GlobalConfig.getProperty("base.extend", "stock.transfer");
            if("y".equals(isGrouponRemit)){
                // Starts true and is cleared by any failed product or stock, so an empty product
                // list still counts as success.
                boolean isRemitSuccess = true;
                List<YxActivityProduct> products = myRemitProductFacade.getAcProductList((String)map.get("acId"),"subject");
                log.info("调用划拔接口开始 products:"+products.size());
                // The returned list is not used; the states checked below are read from the same
                // product objects that were passed in.
                mySubjectProductsTremitInterface.remitProducts(products);
                log.info("调用划拔接口结束");
                String unitFlag = GlobalConfig.getProperty("base.extend", "stock.unit.product"); //y按产品级 否则按key级
                // Product level: a product whose state is not exactly "success", null included, is
                // marked failed, and a successful one has its stock added.
                if("y".equals(unitFlag)){
                    for (int k = 0; k < products.size(); k++) {
                        YxActivityProduct obj = (YxActivityProduct)products.get(k);
                        log.info("stock id:" + obj.getId() + " \t state:" + obj.getRemitState());
                        if(!"success".equals(obj.getRemitState())){
                            isRemitSuccess = false;
                            myRemitProductFacade.updateRemitState(obj.getId(),"failed");
                        }else{
                            //划拨成功则添加库存
                            myRemitProductFacade.addStock(obj.getId(),obj);
                        }
                    }
                }else{
                    // Key level: every stock's state is set to "success" or "failed", and the
                    // product becomes "failed" if any of its stocks failed. Example: stocks in
                    // states success and null end as success and failed, the product as failed,
                    // and the overall result as a failure.
                    for (int k = 0; k < products.size(); k++) {
                        YxActivityProduct obj = (YxActivityProduct)products.get(k);
                        List<TYxAcProducsStock> stocks = obj.getProductStock();
                        // Products with a null or empty stock list are skipped and do not affect
                        // the overall result.
                        if(stocks != null && stocks.size() > 0 ){
                            boolean stockflag = true;
                            for(TYxAcProducsStock stock:stocks){
                                log.info("stock id:" + stock.getId()+"\t key:" + stock.getKey_words() + " \t state:" + stock.getRemitState());
                                if(!"success".equals(stock.getRemitState())){
                                    isRemitSuccess = false;
                                    stockflag = false;
                                    stock.setRemitState("failed");
                                }else{
                                    stock.setRemitState("success");
                                }
                            }
                            if(!stockflag){
                                obj.setRemitState("failed");
                            }else{
                                obj.setRemitState("success");
                            }
                            // Called once per product after all its stock states are set, so the
                            // facade sees the final states.
                            myRemitProductFacade.handleProductStockByKey(obj);
                        }
                    }
                }
                if(isRemitSuccess){
                    result = "sucess";
                    msg = "商品划拔成功";
                }
            }else{
                //未开启库存划拨时直接视为成功
                result = "sucess";
                msg = "商品划拔成功";
            }
        } catch (Exception e) {
            // An exception keeps result at "remitfailed", but facade updates already made for
            // earlier products are not undone here.
            log.error("商品划拔失败",e);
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

    public ProductsTremitInterface getMySubjectProductsTremitInterface() {
        return mySubjectProductsTremitInterface;
    }

    public void setMySubjectProductsTremitInterface(ProductsTremitInterface mySubjectProductsTremitInterface) {
        this.mySubjectProductsTremitInterface = mySubjectProductsTremitInterface;
    }
}
