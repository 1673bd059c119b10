/*
 * Contract for sending an activity-down notice described by a request map.
 */
package com.melrolix.marketplat.subject.intfself;

import java.util.Map;

public interface DownActivityClient {
    /**
     * 主动下发活动下架通知给相关的消息订阅者
     */
    public Map downActivityInfo(Map map);
}
