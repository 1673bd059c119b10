/*
 * Contract for transferring an activity's product stock described by a request map.
 */
package com.melrolix.marketplat.subject.intfself;

import java.util.Map;

public interface RemitProductClient {
    /**
     * 划拨活动商品库存并返回划拨结果
     */
    public Map remitProductInfo(Map map);
}
