/*
 * Refreshes the group-buying cache through the injected facade, handing it the servlet context
 * obtained from SpringBeanHelper, then reports the outcome. The returned map carries only "result"
 * ("success" or "failed"). The matching status text is written back into the caller's map under
 * "msg".
 */
package com.melrolix.marketplat.groupon.intfbase.imp;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.IActivityCacheRefreshHandle;
import com.melrolix.marketplat.groupon.cache.model.facade.GroupBuyingFacade;

import java.util.HashMap;
import java.util.Map;

public class ActivityCacheRefreshHandleImp implements IActivityCacheRefreshHandle {
    private GroupBuyingFacade myGroupBuyingFacade;
    private static final SinoLogger log=SinoLogger.getLogger();

    @Override
    public Map doRealRefresh(Map map) {
        Map remap=new HashMap();
        String result="failed";
        String msg="刷新缓存失败";
        try {
            myGroupBuyingFacade.refreshCache(SpringBeanHelper.getBeanContext().getServletContext());
            result="success";
            msg="刷新缓存成功";
        }catch (Exception e){
            // Any exception here, including one caused by an unset facade, is logged and leaves
            // result as "failed" instead of propagating.
            log.error("刷新缓存失败",e);
        }
        remap.put("result",result);
        map.put("msg",msg);
        return remap;
    }

    public GroupBuyingFacade getMyGroupBuyingFacade() {
        return myGroupBuyingFacade;
    }

    public void setMyGroupBuyingFacade(GroupBuyingFacade myGroupBuyingFacade) {
        this.myGroupBuyingFacade = myGroupBuyingFacade;
    }
}
