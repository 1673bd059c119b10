package com.melrolix.marketplat.subject.intfself;

import com.melrolix.marketplat.base.dto.YxActivityProduct;

import java.util.List;

/**
 * 划拨库存业务接口
 */
public interface ProductsTremitInterface {
    /**
     *
     * @param acProducts 参与活动的商品列表
     * @return 划拨库存后的商品列表
     */
    public List<YxActivityProduct> remitProducts(List<YxActivityProduct> acProducts);

}
