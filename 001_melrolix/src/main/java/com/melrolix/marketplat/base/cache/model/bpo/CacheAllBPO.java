/*
 * Loads marketing activity reference data through the injected DAOs, turns each result list into a
 * keyed map, and stores the maps in one static cache taken from CacheFactory. refreshCacheAll runs
 * the loaders in a fixed order, putting each map under its CacheFactory key, and finishes with
 * getActivityAndPlat, which stores a platform-activity map under CacheConst.PLAT_AC_KEY. If a
 * loader throws, the puts after it do not run, but the earlier ones have already replaced their
 * entries. Several loaders restrict rows to state "4" and the current time, and most keys join ids
 * with "_" so that callers can rebuild them for lookups.
 */
package com.melrolix.marketplat.base.cache.model.bpo;

import com.melrolix.cache.ICache;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserBlacklistDAO;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserTargetDAO;
import com.melrolix.marketplat.base.base.model.dao.YxAcPlatformDAO;
import com.melrolix.marketplat.base.base.model.dao.YxActivityDAO;
import com.melrolix.marketplat.base.base.model.dao.YxAreaCodeWbDAO;
import com.melrolix.marketplat.base.base.model.dao.YxPlatformDAO;
import com.melrolix.marketplat.base.cache.CacheConst;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.ActivityAndPlatDTO;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondOppDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPreconditionDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionConfigDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

public class CacheAllBPO extends BpoSupport{

	/**
	 * A single static logger serves every instance; each loader logs a start and an end message
	 * around its query.
	 */
	private static final SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Static, so every instance of this class reads and writes the same cache object; the static
	 * block below assigns it once, when the class is loaded.
	 */
	private static ICache<String, Map<String, Object>> cache;
	
    //引入YxAcPlatform
    private YxAcPlatformDAO myYxAcPlatformDAO;
    
    //引入Platform
    private YxPlatformDAO myYxPlatformDAO;
    
    //引入Activity
    private YxActivityDAO myYxActivityDAO;
    
    //引入YxAcPrecondition
    private YxAcPreconditionDAO myYxAcPreconditionDAO;
    
    //引入YxPreconditionConfig
    private YxPreconditionConfigDAO myYxPreconditionConfigDAO;

    //引入YxActivityUserTarget
    private YxActivityUserTargetDAO myYxActivityUserTargetDAO;
    
    //引入YxActivityUserBlacklist
    private YxActivityUserBlacklistDAO myYxActivityUserBlacklistDAO;

    //引入YxAcPrecondOpp
    private YxAcPrecondOppDAO myYxAcPrecondOppDAO;
    
    //引入YxAreaCodeWb
	private YxAreaCodeWbDAO myYxAreaCodeWbDAO;
	
    
    static{
    	// Because this runs at class load, cache is already set before any instance method can use
    	// it.
    	if(cache==null){
    		cache=CacheFactory.getCache();
    	}
    }
	
	/**
	 * 刷新所有缓存
	 */
	public void refreshCacheAll(){
		//平台信息
		cache.put(CacheFactory.CACHE_PLATFORM, findPlatformList()); 
		//活动平台
        cache.put(CacheFactory.CACHE_AC_PLATFORM, findAcPlatformList()); 
        //有效活动
        cache.put(CacheFactory.CACHE_ACTIVITY, findActivityList());
        //活动前置条件
        cache.put(CacheFactory.CACHE_AC_PERCOND, findAcPrecondition());
        //活动规则条件
        cache.put(CacheFactory.CACHE_PRECOND_CONFIG, findPrecondConfig());
        //活动白名单
        cache.put(CacheFactory.CACHE_AC_TARGET_USER, findTargetList());
        //活动黑名单
        cache.put(CacheFactory.CACHE_AC_BACK_USER, findBackList());
        //活动地区
        cache.put(CacheFactory.CACHE_AC_AREA,this.findActivityAreaList());
        //活动的通用黑名单
        cache.put(CacheFactory.CACHE_AC_COMM_BACK_USER,this.findCommBackList());
        //活动和地区的关系
        cache.put(CacheFactory.CACHE_AREA_AC_AREA, this.findActivityforAreaList());
        
        //地区编码
    	cache.put(CacheFactory.CACHE_AREA_CODE_WB, this.findAreaCodeList());
        
        //获取活动 和平台的关系信息
    	getActivityAndPlat();
	}
	
	/**
	 * 查询说有的地区
	 */
	public void listArea(ServletContext cont){
		// The area list is not placed in the cache. It is stored as the application-wide servlet
		// context attribute "BASE_AREA_LIST", so every request in the web application sees the
		// same list.
		List areas = myYxActivityDAO.listArea();
		cont.setAttribute("BASE_AREA_LIST", areas);
		
	}
	
	/**
	 *获取活动和平台的关系信息
	 */
	@SuppressWarnings("unchecked")
	public void getActivityAndPlat(){
		log.info("----------------------"+CacheConst.PLAT_AC_KEY);
		// The old entry stays in place while the query runs and is replaced only once the new
		// map is built.
		List<ActivityAndPlatDTO> list = myYxActivityDAO.getActivityAndPlat();
		log.info("----------------------"+list.size());
		Map apMap = new HashMap();
		ActivityAndPlatDTO dto = null;
		String key = null;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			dto = (ActivityAndPlatDTO) iterator.next();
			// The key joins platform id and activity id with "_", for example platId "P1" and acId
			// "A9" give "P1_A9". A later row with the same pair overwrites the earlier one.
			key = dto.getPlatId()+"_"+dto.getAcId();
			log.info("刷新平台和活动关系key:" + key);
			apMap.put(key, dto);
		}
		// The whole map is replaced, so any pair that the new query no longer returns drops out of
		// the cache.
		cache.remove(CacheConst.PLAT_AC_KEY);
		cache.put(CacheConst.PLAT_AC_KEY, apMap);
	}
	
	/**
	 * 刷新活动和机会条件配置关系对照
	 * @return
	 */
	public Map findAcPrecondOppList(){
		log.info("刷新活动机会条件配置列表 start:");
		
		Map _map = new HashMap();
		
		LimitInfo _info = new LimitInfo();
		// An empty LimitInfo applies no filter, so every row the DAO's list returns is loaded.
		List<TYxAcPrecondOppDTO> _list = myYxAcPrecondOppDAO.list(_info);
		
		if( _list != null && !_list.isEmpty() ){
			for (TYxAcPrecondOppDTO dto : _list) {
				if( dto != null && dto.getId() != null ){
					// The key is the record id and the activity id joined with "_", for example
					// "7_A1". Rows with a null id are skipped. refreshCacheAll does not call this
					// method, and the map is only returned, never cached.
					_map.put( dto.getId()+"_"+dto.getAcId() , dto );
				}
			}
		}
				
		log.info("刷新活动机会条件配置列表 end:");
		return _map;
	}
	
	
	
	/**
	 * 刷新地区编码列表
	 * @return
	 */
	public Map findAreaCodeList(){
		log.info("刷新地区编码列表 start:");
		
		//调用DAO获取地区编码数据
		Map _map = myYxAreaCodeWbDAO.getAreaCodeMap();

    	log.info("刷新地区编码列表 end:");
		return _map;
	}
	
	
	/**
	 * 刷新活动白名单列表
	 * @return
	 */
	public Map findTargetList(){
		
		log.info("刷新活动白名单列表 start:");
    	LimitInfo limit=new LimitInfo();
    	// This filter DTO carries state "4", and its begin and end times are set to the same
    	// current instant. It is passed to listCache, which decides how those fields restrict the
    	// rows.
    	TYxActivityDTO acd = new TYxActivityDTO();
    	acd.setState("4");
    	Date date = new Date();
    	acd.setBeginTime(date);
    	acd.setEndTime(date);
    	List list = myYxActivityUserTargetDAO.listCache(limit,acd);
    	Map dataMap=new HashMap();
    	if(list!=null && !list.isEmpty()){
    		TYxActivityUserTargetDTO dto = null; 
    		int s = list.size();
    		for (int i = 0; i <s; i++) {
    			dto = (TYxActivityUserTargetDTO)list.get(i);
    			// Rows with a null or empty activity id are left out, because the activity id
    			// starts every key.
    			if(dto!=null && dto.getAcId()!=null && !"".equals(dto.getAcId())){
    				// The key is acId_userId_strExtend1, with a null part written as empty, for
    				// example acId "A1", userId null and strExtend1 "X" give "A1__X". Rows that
    				// produce the same key overwrite one another.
    				String key = dto.getAcId()+"_"+(dto.getUserId()==null?"":dto.getUserId())+"_"+(dto.getStrExtend1()==null?"":dto.getStrExtend1());
    				dataMap.put(key, dto);
    			}
    		}
    	}
    	
    	log.info("刷新活动白名单列表 end:");
    	return dataMap;
	}
	
	
	/**
	 * 刷新活动黑名单列表
	 * @return
	 */
	public Map findBackList(){
		
		log.info("刷新活动黑名单列表 start:");
    	LimitInfo limit=new LimitInfo();
    	TYxActivityDTO acd = new TYxActivityDTO();
    	acd.setState("4");
    	Date date = new Date();
    	acd.setBeginTime(date);
    	acd.setEndTime(date);
    	
    	// Uses the same state-"4", current-time filter as findTargetList.
    	List list = myYxActivityUserBlacklistDAO.listCache(limit,acd);
	    	Map dataMap=new HashMap();
	    	if(list!=null && !list.isEmpty()){
	    		TYxActivityUserBlacklistDTO dto = null; 
	    		int s = list.size();
	    		for (int i = 0; i <s; i++) {
	    			dto = (TYxActivityUserBlacklistDTO)list.get(i);
	    			if(dto!=null && dto.getAcId()!=null && !"".equals(dto.getAcId())){
	    				// Uses the same key shape as the whitelist map, so a caller can build one
	    				// key and check both maps.
	    				String key = dto.getAcId()+"_"+(dto.getUserId()==null?"":dto.getUserId())+"_"+(dto.getStrExtend1()==null?"":dto.getStrExtend1());
	    				dataMap.put(key, dto);
	    			}
	    		}
	    	}
	    	
    	log.info("刷新活动黑名单列表 end:");
    	return dataMap;
	}
	
	
	/**
	 * @return
	 *描述方法: 获取通用的黑名单列表
	 */
	public Map findCommBackList(){
		log.info("刷新活动黑名单列表（通用的） start:");
		LimitInfo limit = new LimitInfo();
		// These rows are keyed by activity type rather than by activity, so one row can block a
		// user across every activity of the listed types.
		List<TYxActivityUserBlacklistDTO> list = myYxActivityUserBlacklistDAO.listValidBlackList(limit);
		Map _map = new HashMap();
		if(list!=null && !list.isEmpty()){
			String acTypes = null;
			TYxActivityUserBlacklistDTO dto = null;
			for(Iterator iter = list.iterator();iter.hasNext();){
				dto = (TYxActivityUserBlacklistDTO)iter.next();
				if(dto!=null){
					acTypes = dto.getAcType();
					if(acTypes!=null && !"".equals(acTypes)){
						 // acType holds comma-separated type codes, and each code gets its own
						 // entry pointing to the same DTO. For example "T1,T2" with user "U" and
						 // no extension gives "T1_U_" and "T2_U_". split drops trailing empty
						 // codes, but an inner empty code, as in "T1,,T2", yields a key that
						 // starts with "_".
						 for(String _acType: acTypes.split(",")){
							 String key = _acType+"_"+(dto.getUserId()==null?"":dto.getUserId())+"_"+(dto.getStrExtend1()==null?"":dto.getStrExtend1());
							 _map.put(key, dto);
						 }
					}
				}
				
			}
		}
		log.info("刷新活动黑名单列表（通用的） end:");
		return _map;
	}
	
	
	/**
	 * @return
	 *描述方法: 获取指定活动的类型编码
	 */
	public String getCurrAcType(String acId){
		TYxActivityDTO dto = myYxActivityDAO.get(acId);
		String actype = "";
		// The type code is read only when DatePaltUtil.StringVerify returns false for the loaded
		// DTO. Otherwise the method returns the empty string.
		if(!DatePaltUtil.StringVerify(dto)){
			actype = dto.getTbTYxActivityTypeDTO().getAcTypeCode();
		}
		return actype;
	}
	
	
	/**
	 * 刷新平台列表
	 * @return
	 */
	public Map findPlatformList(){
		log.info("刷新平台列表 start:");
    	LimitInfo limit=new LimitInfo();
    	List list = myYxPlatformDAO.list(limit);
    	Map dataMap=new HashMap();
    	TYxPlatformDTO dto = null; 
    	for (int i = 0; list!=null && i < list.size(); i++) {
    		dto = (TYxPlatformDTO)list.get(i);
    		if(dto!=null && dto.getId()!=null){
    			// Keyed by platform id alone, and rows with a null id are skipped.
    			dataMap.put(dto.getId(), dto);
    		}
    	}
    	log.info("刷新平台列表 end:");
    	return dataMap;
	}
	
	/**
	 * 刷新活动平台列表
	 * @return
	 */
	public Map findAcPlatformList(){
		log.info("刷新活动平台列表 start:");
    	LimitInfo limit=new LimitInfo();
    	List list = myYxAcPlatformDAO.list(limit);
    	Map dataMap=new HashMap();
    	TYxAcPlatformDTO dto = null; 
    	for (int i = 0; list!=null && i < list.size(); i++) {
    		dto = (TYxAcPlatformDTO)list.get(i);
    		if(dto!=null){
    			// The key is getPlatformId()+getAcId() with no "_" between the parts, unlike the
    			// other maps, so lookups must build it the same way. No null check is made on
    			// either id.
    			dataMap.put(dto.getPlatformId()+dto.getAcId(), dto);
    		}
    	}
    	log.info("刷新活动平台列表 end:");
    	return dataMap;
	}
	
	/**
	 * 刷新有效活动列表
	 * @return
	 */
	public Map findActivityList(){
		log.info("刷新活动有效列表 start:");
    	LimitInfo limit=new LimitInfo();
    	// Only activities whose state equals "4" are loaded.
    	limit.addFilterProperty(HqlProperty.getEq("state", "4"));
    	Date date= new Date();
    	Map dataMap=new HashMap();
    	// On any exception the error is logged and rethrown, so no partial map is returned and
    	// the previously cached map stays in place.
    	try {
    		// AddDay is called with a zero-day offset, so both bounds come from the current time.
    		// beginTime is compared with start in the first bound position and endTime with end in
    		// the second, which selects activities whose period covers the current instant as
    		// HqlProperty applies it.
    		Date start = DatePaltUtil.AddDay(date, 0, "yyyy-MM-dd HH:mm:ss");
    		Date end = DatePaltUtil.AddDay(date, 0, "yyyy-MM-dd HH:mm:ss");
        	limit.addFilterProperty(HqlProperty.getEqCompare("beginTime", start, null));
        	limit.addFilterProperty(HqlProperty.getEqCompare("endTime", null, end));
        	List list = myYxActivityDAO.list(limit);
        	if(list!=null && !list.isEmpty()){
        		TYxActivityDTO dto = null; 
        		int s = list.size();
        		for (int i = 0; i <s; i++) {
        			dto = (TYxActivityDTO)list.get(i);
        			if(dto!=null && dto.getId()!=null){
        				// Keyed by activity id, and rows with a null id are skipped.
        				dataMap.put(dto.getId(), dto);
        			}
        		}
        	}
		} catch (Exception ex) {
			log.error("刷新活动有效列表 异常，原因："+ex);
			throw new RuntimeException(ex);
		}
    	log.info("刷新活动有效列表 end:");
    	return dataMap;
	}
	
	/**
	 * 刷新活动前置条件列表
	 * @return
	 */
	public Map findAcPrecondition(){
		log.info("刷新活动前置条件 start:");
    	LimitInfo condlimit=new LimitInfo();
    	// Rows are sorted by group activity id first, so that all preconditions of one activity
    	// are adjacent. The grouping loop below depends on this, because a repeated activity id
    	// that is not adjacent would start a new list that overwrites the earlier one.
    	condlimit.setSortProperty("group.acId,Z.group.groupLevel desc,Z.condType,Z.group.id,Z.id");
    	List<TYxAcPreconditionDTO> list = null;
    	Map dataMap=new HashMap();
    	try{    		
        	// Exceptions here are logged and rethrown, so no partial map reaches the caller.
        	list = myYxAcPreconditionDAO.list(condlimit);
        	TYxAcPreconditionDTO dto = null;
        	String key = "";
        	List<TYxAcPreconditionDTO> itemList = null;
        	int flag = 0;
        	for (int i = 0; list!=null && i < list.size(); i++) {
        		dto = list.get(i);
        		if(dto!=null && dto.getGroup()!=null && !"".equals(dto.getGroup().getAcId())){
        			// A row with the same activity id as the previous one joins the current list.
        			// A new activity id first stores the finished list, then starts a fresh one.
        			// For example, activity ids A, A, B give {A: [r1, r2], B: [r3]}.
        			if(key.equals(dto.getGroup().getAcId())){
        				itemList.add(dto);
        			}else{
        				// flag stays 0 until the first group starts, so the initial empty key is
        				// never stored with a null list in the middle of the loop.
        				if(flag>0){
        					dataMap.put(key, itemList);
        				}
        				itemList = new ArrayList<TYxAcPreconditionDTO>();
        				itemList.add(dto);
        				flag = 1;
        				key = dto.getGroup().getAcId();
        			}
        		}
    		}
        	// This stores the last open group after the loop. If no row qualified, it stores the
        	// key "" with a null list.
        	dataMap.put(key, itemList);
    	}catch(Exception ex){
    		log.error("刷新活动前置条件 异常:"+ex);
    		throw new RuntimeException(ex);
    	}
    	log.info("刷新活动前置条件 end:");
    	return dataMap;
	}
	 
	
	
	/**
	 * 刷新活动规则条件列表
	 * @return
	 */
	public Map findPrecondConfig(){
		log.info("刷新活动规则条件 start:");
    	LimitInfo configlimit=new LimitInfo();
    	// Sorted by serialnum and then id, ascending. The result is a HashMap, so that order is
    	// not kept, and where two rows share a condition code, the later one in sort order wins.
    	configlimit.setSortProperty("serialnum,Z.id");
    	configlimit.setSortType("asc");
    	List<TYxPreconditionConfigDTO> list = null;
    	Map dataMap=new HashMap();
    	String _condCode = null ;
    	try {
			list = myYxPreconditionConfigDAO.list(configlimit);
			TYxPreconditionConfigDTO dto = null; 
			for (int i = 0; list!=null && i < list.size(); i++) {
				dto = list.get(i);
				if(dto!=null){
					_condCode = dto.getCondCode();
					if(_condCode!=null && !"".equals(_condCode)){
						dataMap.put(_condCode, dto);
					}
				}
			}
		} catch (Exception e) {
			// Unlike the other loaders, this one swallows the exception. The caller gets whatever
			// entries were added before the failure, and refreshCacheAll goes on to the next step.
			log.error("刷新活动规则条件异常:"+e+","+e.getMessage());
		}
    	log.info("刷新活动规则条件 end:");
    	return dataMap;
	}
	
	
	/**
	 * 刷新活动区域列表
	 * @return
	 */
	public Map findActivityAreaList(){
		log.info("刷新活动区域 start:");
    	LimitInfo limit=new LimitInfo();
    	limit.setSortType("asc");
    	// Each entry is keyed by activity id and area code joined with "_", for example
    	// "A1_110000". Rows with a null activity id are skipped.
    	limit.setSortProperty("acId,Z.areaCode");
    	TYxActivityDTO acdto = new TYxActivityDTO();
    	acdto.setState("4");
    	List list = myYxActivityDAO.listActivityArea(limit,acdto);
    	Map dataMap=new HashMap();
    	if(list!=null && !list.isEmpty()){
    		TYxActivityAreaDTO dto = null; 
    		int s = list.size();
    		for (int i = 0; i < s; i++) {
    			dto = (TYxActivityAreaDTO)list.get(i);
    			if(dto!=null && dto.getAcId()!=null){
    				dataMap.put(dto.getAcId()+"_"+dto.getAreaCode(), dto);
    			}
    		}
    	}
    	log.info("刷新活动区域 end:");
    	return dataMap;
	}

	/**
	 *刷新区域中的活动，按地区编码分组
	 */
	public Map findActivityforAreaList(){
		log.info("刷新区域中的活动start:");
    	LimitInfo limit=new LimitInfo();
    	limit.setSortType("asc");
    	// The sort by area code keeps all rows of one area adjacent, which the grouping below
    	// needs. The outer key is the area code, and each inner map is keyed acId_areaCode, so
    	// area "110000" with activities A1 and A2 gives {"110000": {"A1_110000", "A2_110000"}}.
    	limit.setSortProperty("areaCode,Z.acId");
    	TYxActivityDTO acdto = new TYxActivityDTO();
    	acdto.setState("4");
    	List list = myYxActivityDAO.listActivityArea(limit,acdto);
    	Map dataMap=new HashMap();
    	String ckey = "";
    	int flag = 0;
    	TYxActivityAreaDTO dto = null;
    	Map<String, TYxActivityAreaDTO> itemMap = null;
    	for (int i=0; list!=null && i < list.size(); i++) {
    		dto = (TYxActivityAreaDTO)list.get(i);
    		if(dto!=null){
    			String key = dto.getAreaCode();
    			String vkey = dto.getAcId()+"_"+dto.getAreaCode();
    			// A change of area code stores the inner map that was being built (once flag shows
    			// a group exists) and starts a new inner map for the new area.
    			if(!ckey.equals(key)){
    				if(flag>0){
    					dataMap.put(ckey, itemMap);
    				}
    				itemMap = new HashMap();
    				itemMap.put(vkey, dto);
    				flag = 1;
    				ckey = key;
    			}else{
    				itemMap.put(vkey, dto);
    			}
    		}
    	}
    	// This stores the last area's map. With an empty or null list it stores the key "" with a
    	// null map.
    	dataMap.put(ckey, itemMap);
    	log.info("刷新区域中的活动 end:");
    	return dataMap;
	}
	
	
	public YxAcPlatformDAO getMyYxAcPlatformDAO() {
		return myYxAcPlatformDAO;
	}

	/**
	 * Each loader calls its DAO without a null check, so the matching setter must have run before
	 * the loader is used.
	 */
	public void setMyYxAcPlatformDAO(YxAcPlatformDAO myYxAcPlatformDAO) {
		this.myYxAcPlatformDAO = myYxAcPlatformDAO;
	}

	public YxPlatformDAO getMyYxPlatformDAO() {
		return myYxPlatformDAO;
	}

	public void setMyYxPlatformDAO(YxPlatformDAO myYxPlatformDAO) {
		this.myYxPlatformDAO = myYxPlatformDAO;
	}

	public YxActivityDAO getMyYxActivityDAO() {
		return myYxActivityDAO;
	}

	public void setMyYxActivityDAO(YxActivityDAO myYxActivityDAO) {
		this.myYxActivityDAO = myYxActivityDAO;
	}

	public YxAcPreconditionDAO getMyYxAcPreconditionDAO() {
		return myYxAcPreconditionDAO;
	}

	public void setMyYxAcPreconditionDAO(YxAcPreconditionDAO myYxAcPreconditionDAO) {
		this.myYxAcPreconditionDAO = myYxAcPreconditionDAO;
	}

	public YxPreconditionConfigDAO getMyYxPreconditionConfigDAO() {
		return myYxPreconditionConfigDAO;
	}

	public void setMyYxPreconditionConfigDAO(
			YxPreconditionConfigDAO myYxPreconditionConfigDAO) {
		this.myYxPreconditionConfigDAO = myYxPreconditionConfigDAO;
	}

	public YxActivityUserTargetDAO getMyYxActivityUserTargetDAO() {
		return myYxActivityUserTargetDAO;
	}

	public void setMyYxActivityUserTargetDAO(
			YxActivityUserTargetDAO myYxActivityUserTargetDAO) {
		this.myYxActivityUserTargetDAO = myYxActivityUserTargetDAO;
	}

	public YxActivityUserBlacklistDAO getMyYxActivityUserBlacklistDAO() {
		return myYxActivityUserBlacklistDAO;
	}

	public void setMyYxActivityUserBlacklistDAO(
			YxActivityUserBlacklistDAO myYxActivityUserBlacklistDAO) {
		this.myYxActivityUserBlacklistDAO = myYxActivityUserBlacklistDAO;
	}
	
	public YxAcPrecondOppDAO getMyYxAcPrecondOppDAO() {
		return myYxAcPrecondOppDAO;
	}

	public void setMyYxAcPrecondOppDAO(YxAcPrecondOppDAO myYxAcPrecondOppDAO) {
		this.myYxAcPrecondOppDAO = myYxAcPrecondOppDAO;
	}


	public YxAreaCodeWbDAO getMyYxAreaCodeWbDAO() {
		return myYxAreaCodeWbDAO;
	}

	/**
	 * This DAO is used only by findAreaCodeList.
	 */
	public void setMyYxAreaCodeWbDAO(YxAreaCodeWbDAO myYxAreaCodeWbDAO) {
		this.myYxAreaCodeWbDAO = myYxAreaCodeWbDAO;
	}
	
	

}
