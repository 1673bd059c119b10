/* Stand-in for the front end's remote cache refresh service (CacheRefreshService, an XFire web
 * service at setting base.base/cacheWs; not available). Served over XFire by this program
 * (applicationContext-standin-cacherefresh.xml, servlet /services/*), it does the work on the caches
 * of this process (CacheFactory.getCache(), filled by CacheAllBPO) and logs each call. */
package stubs.cacherefresh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.melrolix.cache.ICache;
import com.melrolix.marketplat.base.base.intf.CacheRefreshService;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;

public class CacheRefreshServiceStandIn implements CacheRefreshService {

	private static final Log log = LogFactory.getLog(CacheRefreshServiceStandIn.class);

	private CacheAllBPO myCacheAllBPO;

	private final AtomicInteger running = new AtomicInteger();

	private final List<String> calls = new ArrayList<String>();

	/** Every cache of CacheAllBPO.refreshCacheAll. */
	public boolean cacheRefresh() {
		running.incrementAndGet();
		try {
			myCacheAllBPO.refreshCacheAll();
		} finally {
			running.decrementAndGet();
		}
		return record("cacheRefresh()", true);
	}

	/**
	 * The activity's entries of the target and black lists, as they are now: those of a running
	 * activity in state 4 are loaded again, those of any other are dropped.
	 */
	public boolean blackAndTargetRefresh(String blackorTarget) {
		running.incrementAndGet();
		try {
			replace(CacheFactory.CACHE_AC_TARGET_USER, blackorTarget, myCacheAllBPO.findTargetList());
			replace(CacheFactory.CACHE_AC_BACK_USER, blackorTarget, myCacheAllBPO.findBackList());
		} finally {
			running.decrementAndGet();
		}
		return record("blackAndTargetRefresh(" + blackorTarget + ")", true);
	}

	/** Drops the activity's entries of the target and black lists. */
	public boolean blackAndTargetRemove(String blackorTarget) {
		replace(CacheFactory.CACHE_AC_TARGET_USER, blackorTarget, new HashMap());
		replace(CacheFactory.CACHE_AC_BACK_USER, blackorTarget, new HashMap());
		return record("blackAndTargetRemove(" + blackorTarget + ")", true);
	}

	/** The lottery caches are not kept by this program: the call is only recorded. */
	public boolean updatePRWinToCache(String phonenum, String rule, String limit, String limitSql) {
		record("updatePRWinToCache(" + phonenum + ", " + rule + ", " + limit + ", " + limitSql + ")", false);
		throw new UnsupportedOperationException("updatePRWinToCache is not served by the stand-in");
	}

	/** The lottery caches are not kept by this program: the call is only recorded. */
	public boolean cacheLotteryInfo() {
		record("cacheLotteryInfo()", false);
		throw new UnsupportedOperationException("cacheLotteryInfo is not served by the stand-in");
	}

	/** True while a refresh runs. */
	public boolean isOccupied() {
		return running.get() > 0;
	}

	/** The calls so far, oldest first: "time call -> result". */
	public List<String> getCalls() {
		synchronized (calls) {
			return new ArrayList<String>(calls);
		}
	}

	public void setMyCacheAllBPO(CacheAllBPO myCacheAllBPO) {
		this.myCacheAllBPO = myCacheAllBPO;
	}

	/** In the cached map under cacheKey, the entries of acId ("acId_...") become those of fresh. */
	@SuppressWarnings("unchecked")
	private void replace(String cacheKey, String acId, Map fresh) {
		ICache<String, Map<String, Object>> cache = CacheFactory.getCache();
		synchronized (cache) {
			Map<String, Object> map = cache.get(cacheKey) == null ? new HashMap<String, Object>()
					: new HashMap<String, Object>(cache.get(cacheKey));
			String prefix = acId + "_";
			for (Iterator<String> it = map.keySet().iterator(); it.hasNext();) {
				if (it.next().startsWith(prefix)) {
					it.remove();
				}
			}
			for (Object key : fresh.keySet()) {
				if (((String) key).startsWith(prefix)) {
					map.put((String) key, fresh.get(key));
				}
			}
			cache.put(cacheKey, map);
		}
	}

	private boolean record(String call, boolean result) {
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + call + " -> "
				+ (result ? "done" : "not served");
		synchronized (calls) {
			calls.add(line);
		}
		log.info("CacheRefreshService stand-in: " + line);
		return result;
	}
}
