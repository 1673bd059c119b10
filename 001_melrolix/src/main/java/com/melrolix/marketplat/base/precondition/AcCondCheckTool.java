/*
 * Decides whether a user may take part in a marketing activity: the activity must be known, the
 * user's area must be admitted, and the activity's condition rows must evaluate to true. The
 * public checkPrecond reads activities, condition configs, per-activity condition lists and the
 * target, blacklist and shared blacklist maps from CacheFactory, falling back to the CacheAllBPO
 * bean when an entry is null or empty, then runs checkAcAreaCode before walking the rows.
 * Attribute rows go through the private checkPrecond overload, which dispatches on the compare
 * type to set, substring, pattern, numeric and date comparisons; list rows probe the user-list
 * maps with composed keys. Row results fold into per-group booleans joined by "and" or "or", and
 * the root group's value becomes the returned PreconditionCheckResult. Error cases return short
 * codes that name the failed step.
 */
package com.melrolix.marketplat.base.precondition;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.SystemCoreCons;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.vo.PreconditionCheckResult;
import com.melrolix.marketplat.common.util.NumberUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcCondCheckTool {
	
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * 区域编码准入校验
	 */
	public static boolean checkAcAreaCode(String acId, String areaCode, CacheAllBPO myCacheAllBPO) {
		// A null or empty area code admits the user, so callers without area information, such as
		// the two-argument checkPrecond, pass this check.
		if(areaCode == null || "".equals(areaCode)){
			return true;
		}
		boolean flag = true;
		
		// The admission map is keyed "activityId_areaCode"; the CacheFactory copy is used when
		// present, otherwise it is read from myCacheAllBPO.
		Map acAreaMap = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_AREA);
		if(acAreaMap == null || acAreaMap.isEmpty()){
			acAreaMap = myCacheAllBPO.findActivityAreaList();
		}
		// The code is normalised with AreaCodeUtil.fmtAreaCode before any key is built, and the
		// normalised value is the one walked for parents.
		areaCode = AreaCodeUtil.fmtAreaCode(areaCode);
		if(acAreaMap.get(acId + "_" + areaCode) == null){   //活动准入不包含本层级区域编码，查询上一层级区域编码
			// Parents are only tried when AreaCodeUtil.isOpenCodeLocalPermit() is on; otherwise a
			// missing exact key rejects the user.
			boolean isOpen = AreaCodeUtil.isOpenCodeLocalPermit();
			if(isOpen){
				// At most two levels above the user's area are tried: the first call checks the
				// parent and, on failure, returns the parent code, which the second call climbs
				// once more. Example with activity "A1" and area "11_110_11001": keys "A1_11_110"
				// and "A1_11_110_11000" are tried, then "A1_11"; a hit at any of them gives true.
				// A code without "_" comes back unchanged from both calls, so it is rejected.
				String _ptKey = getPtAcAreaCodeX(acId, areaCode, acAreaMap);
				if("ok".equals(_ptKey)){
					flag = true;
				}else{
					flag = "ok".equals(getPtAcAreaCodeX(acId, _ptKey, acAreaMap));
				}
				
				
			}else{
				flag = false;
			}
		}
	
		return flag;
	}
	
	/**
	 * 查找父节点
	 * @param acId
	 * @param areaCode
	 * @param acAreaMap
	 * @return 父节点有准入时返回"ok"，否则返回父节点编码
	 */
	private static String getPtAcAreaCodeX(String acId, String areaCode, Map acAreaMap) {
		String _ptCodeX = null;
		// Without a "_" there is no parent and the code itself is returned. Otherwise the parent
		// is everything before the last "_", for example "11_110_11001" gives "11_110".
		if(areaCode.lastIndexOf("_") < 0){
			return areaCode;
		}
		String _ptCode = areaCode.substring(0, areaCode.lastIndexOf("_"));
		// A second candidate key is built when the parent itself contains "_": the text after its
		// first "_" is read as an int and "00" is appended, so parent "11_110" gives
		// "11_110_11000". parseInt drops leading zeros, so parent "11_0110" gives "11_0110_11000".
		if(_ptCode.indexOf("_")>0 && _ptCode.length()>1){
			String _subPtCodeX = _ptCode.substring(_ptCode.indexOf("_")+1,_ptCode.length());
 
			if(NumberUtil.isInt(_subPtCodeX)){
				_ptCodeX = _ptCode + "_" + Integer.parseInt(_subPtCodeX) + "00"; //补"00"的父节点编码
			}
		}
 
		// The parent counts as admitted if either the plain or the padded key exists. When
		// _ptCodeX is null, the second key ends in the text "null".
		if(acAreaMap.get(acId+"_"+_ptCode)==null && acAreaMap.get(acId+"_"+_ptCodeX)==null){ //父节点无准入
			return _ptCode;   
		}else{
			return "ok";
		}
	}
	
	
	/**
	 * 区域编码准入校验(判断用户所属区域是否在准入的区域编码内)
	 */
	@Deprecated
	public static boolean checkAcAreaCodeX(String acId, String areaCode, CacheAllBPO myCacheAllBPO) {
		// Unlike checkAcAreaCode, a missing exact key rejects outright with no parent climbing.
		// When the local permit switch is on, an admitted code is further filtered by
		// checkAcAreaCodeUserOne.
		boolean flag = true;
		if(areaCode == null || "".equals(areaCode)){
			return flag;
		}	
		
		Map areaM = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_AREA);
		boolean isOpen = AreaCodeUtil.isOpenCodeLocalPermit();
		if(areaM == null || areaM.size() == 0){
			areaM = myCacheAllBPO.findActivityAreaList();
		}
		areaCode = AreaCodeUtil.fmtAreaCode(areaCode);
		if(areaM.get(acId + "_" + areaCode) == null){
			flag = false;
		}else if(isOpen){  //地区码细化到用户一级
			flag = checkAcAreaCodeUserOne(acId, areaCode, myCacheAllBPO);
		}
					
		return flag;
	}
	/**
	 * 区域编码细化到用户一级 准入校验(判断用户所属区域是否在准入的区域编码内)
	 */
	@Deprecated
	public static boolean checkAcAreaCodeUserOne(String acId, String areaCode, CacheAllBPO myCacheAllBPO) {
		boolean flag = true;
		
		// This cache is keyed by area code, and each value is a map of that area's admissions
		// keyed "activityId_areaCode".
		Map areaAcAreaM = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AREA_AC_AREA);
		if(areaAcAreaM == null || areaAcAreaM.size() == 0){
			areaAcAreaM = myCacheAllBPO.findActivityforAreaList();
		}
		areaCode = AreaCodeUtil.fmtAreaCode(areaCode);
		Map<String, TYxActivityAreaDTO> acAreaM = (Map<String, TYxActivityAreaDTO>)areaAcAreaM.get(areaCode);
		// Filtering only happens when the area carries more than one admission entry and
		// AreaCodeUtil.getAreaLevel reports a level other than 0; in every other case the method
		// returns true.
		if(acAreaM != null && acAreaM.size()>1){
			String _ptCode = null;
			int _level = AreaCodeUtil.getAreaLevel(areaCode);
			if(_level != 0){
				//地区码封装到用户，过滤上级准入
				if(areaCode.contains("_")){
					_ptCode = areaCode.substring(0, areaCode.lastIndexOf("_"));
				}
				//若当前地区有独立准入配置，则以当前地区为准过滤掉上级地区的准入
				if(acAreaM.get(acId + "_" + _ptCode) !=null){
					return false;
				}
			}
		}
		return flag;
	}

	public static PreconditionCheckResult checkPrecond(String acId, Map userInfo) {
		// Passing a null area code makes checkAcAreaCode admit every user.
		return checkPrecond(acId, null, userInfo);
	}
	
	/**
	 * 后台校验活动前置条件
	 * @param acId
	 * @param areaCode
	 * @param userInfo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static PreconditionCheckResult checkPrecond(String acId, String areaCode, Map userInfo) {
		log.info("后台验证活动前置条件start:" + "参数为acId=:" + acId + ",areaCode=:" + areaCode +",userInfo=:" +userInfo);
		// The BPO is looked up by bean name from the Spring context on each call and is used only
		// when a cache entry is null or empty.
		CacheAllBPO myCacheAllBPO=(CacheAllBPO)SpringBeanHelper.getBeanContext().getBean("myCacheAllBPO");
		
		Map acMap =(Map)CacheFactory.getCache().get(CacheFactory.CACHE_ACTIVITY);
		if(acMap == null || acMap.isEmpty()){
			acMap = myCacheAllBPO.findActivityList();
		}
		log.info("后台验证活动前置条件参数为acId=:" + acId + "，缓存的活动："+acMap);
		//活动本身基本信息验证
		if(acId != null && acMap.get(acId) != null){
			//条件存在性校验
			if(userInfo == null || userInfo.isEmpty()){
				// Rejections come in this order: an unknown or null activity gives 003, then a
				// null or empty userInfo gives 002, and both happen before any condition cache is
				// read.
				return new PreconditionCheckResult(false, "002");
			}else{ //开始校验前置条件
				// The five maps below follow the same rule of cache first, BPO second. condCfgMap
				// maps a condition code to its config, acPreMap maps an activity id to its ordered
				// row list, and the three user-list maps are probed with the keys built in
				// checkUserExistsInList and checkUserInCommBList.
				Map<String, TYxPreconditionConfigDTO> condCfgMap = (Map<String, TYxPreconditionConfigDTO>)CacheFactory.getCache().get(CacheFactory.CACHE_PRECOND_CONFIG);
				if(condCfgMap == null || condCfgMap.isEmpty()){
					condCfgMap = myCacheAllBPO.findPrecondConfig();
				}
				Map acPreMap = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_PERCOND);
				if(acPreMap == null || acPreMap.isEmpty()){
					acPreMap = myCacheAllBPO.findAcPrecondition();
				}
				Map targetMap = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_TARGET_USER);
				if(targetMap == null || targetMap.isEmpty()){
					targetMap = myCacheAllBPO.findTargetList();
				}
				Map backMap = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_BACK_USER);
				if(backMap == null || backMap.isEmpty()){
					backMap = myCacheAllBPO.findBackList();
				}
				Map commBackMap = (Map)CacheFactory.getCache().get(CacheFactory.CACHE_AC_COMM_BACK_USER);
				if(commBackMap == null || commBackMap.isEmpty()){
					commBackMap = myCacheAllBPO.findCommBackList();
				}
				log.info("后台验证活动前置条件:" + "参数为acId=:" + acId+ "，活动规则："+condCfgMap +"，前置条件：" + acPreMap+ "，白名单：" + targetMap +",黑名单："+ backMap);
				
				// The area check runs before the rows, so a rejected area returns 014 even when
				// the activity has no conditions.
				boolean isAreaCode = checkAcAreaCode(acId, areaCode, myCacheAllBPO);
				if(!isAreaCode)return new PreconditionCheckResult(false, "014");
				
				try {
					TYxActivityDTO acDto = (TYxActivityDTO)acMap.get(acId);
					// The type code may be null; it is only used to key the shared blacklist
					// lookup.
					String acTypeCode = (acDto == null ||acDto.getTbTYxActivityTypeDTO()==null)?null:acDto.getTbTYxActivityTypeDTO().getAcTypeCode();
					List<TYxAcPreconditionDTO> condList = (List<TYxAcPreconditionDTO>)acPreMap.get(acId);
					PreconditionCheckResult result = new PreconditionCheckResult();
					// Holds the running boolean of each group, keyed "root" for level-0 groups and
					// by group id otherwise. An absent key means no row of that group has been
					// evaluated yet.
					Map<String, Boolean> groupPassed = new HashMap<String, Boolean>();
					
					// With no rows the root is seeded true, so the activity passes with code 100.
					if(condList == null || condList.isEmpty()){ //无前置条件直接验证通过
						groupPassed.put("root", true);
					}else{
						for (TYxAcPreconditionDTO condition: condList){
							// An attribute row whose code has no config aborts the whole check
							// with 011 as soon as it is reached, whatever the earlier rows gave.
							if("condition".equals(condition.getCondType()) && condCfgMap.get(condition.getCondCode()) == null){
								//应手动更改基础资料，注意同步更新缓存            
								return new PreconditionCheckResult(false, "011", "无效条件编码："+condition.getCondCode());
							}
							String groupId = "0".equals(condition.getGroup().getGroupLevel())?"root":condition.getGroup().getId();
							String relation = condition.getGroup().getRelation();
							// Once a group is false under "and" or true under "or", later rows
							// cannot change it. For the root this returns the root value at once,
							// without the "100" code and message set at the end; for other groups
							// the row is skipped.
							if(groupPassed.get(groupId)!=null && (("and".equals(relation) && !groupPassed.get(groupId)) || ("or".equals(relation) && groupPassed.get(groupId)))){ //忽略本组后续条件
								if("root".equals(groupId)){
									result.setPassed(groupPassed.get("root"));
									return result; 
								}else{ //本组条件结果为且false或者或true，忽略本组后续条件
									continue;
								}
							}
							boolean condPassed = true;
							if("condition".equals(condition.getCondType())){
								// A failing row's message is stored on the result. A later failing
								// row overwrites it, and an overall pass replaces it with the
								// success message.
								PreconditionCheckResult pcr = checkPrecond(condition, userInfo, condCfgMap.get(condition.getCondCode()));
								condPassed = pcr.isPassed();
								if(!condPassed){
									result.setResultMessage(pcr.getResultMessage());
								}
							}else if("filetarget".equals(condition.getCondType())){
								condPassed = checkUserExistsInList(acId, userInfo, targetMap);
								if(!condPassed){
									result.setResultMessage("该用户不是目标客户！");
								}
							}else if("filelimitedid".equals(condition.getCondType())){
								condPassed = true; //后台不判断此条件
							}else if("fileblacklist".equals(condition.getCondType())){
								// The shared blacklist for the activity type is checked first,
								// then the activity's own list. A hit in either fails the row, and
								// the message says which list matched.
								boolean flag = checkUserInCommBList(acTypeCode, userInfo, commBackMap);
								if(flag){
									result.setResultMessage("该用户已列入黑名单！");
								}else{
									flag = checkUserExistsInList(acId, userInfo, backMap);
									if(flag){
										result.setResultMessage("该用户已列入活动黑名单！");
									}
								}
								condPassed =!flag;
							}else if("login".equals(condition.getCondType())){
								// Any non-null "user_id" in userInfo satisfies a login row.
								condPassed = (userInfo.get("user_id")!=null);		
							}else if("group".equals(condition.getCondType())){
								// A group row takes its subgroup's value as already computed, so
								// the subgroup's rows must come earlier in the list. If none has
								// run, the null Boolean fails to unbox and the catch returns 004.
								condPassed = groupPassed.get(condition.getCondGroup().getId());		
							}else{ //无需处理的分组条件，后台无需处理，直接通过
								condPassed = true;
							}
							// The first row of a group sets its value, and later rows fold in with
							// the group's relation. For example, rows true then false give false
							// under "and" and true under "or". Any other relation returns 010, but
							// only from the group's second evaluated row.
							if(groupPassed.get(groupId)==null){
								groupPassed.put(groupId, condPassed);
							}else if("and".equals(relation)){
								groupPassed.put(groupId, groupPassed.get(groupId) && condPassed);
							}else if("or".equals(relation)){
								groupPassed.put(groupId, groupPassed.get(groupId) || condPassed);
							}else{
								return new PreconditionCheckResult(false, "010");
							}
						}
					}
					// The root value decides the outcome. Only a pass is given code 100 here; a
					// failure keeps the message of the last failing row.
					result.setPassed(groupPassed.get("root"));
					if(result.isPassed()){
						result.setResultCode("100");
						result.setResultMessage("验证通过");
					}
				
					log.info("后台验证活动前置条件end,结果是("+ result.getResultCode() + "," + result.getResultMessage()+"):" + "参数为acId=:" + acId+ ",userInfo=:" + userInfo);
					return result;
				} catch (Exception e) {
					log.error("后台验证活动前置条件异常：",e);
					// Any runtime error in the loop, such as unboxing a missing group value or a
					// user-list mapping with fewer than two entries, becomes 004 with the
					// exception message.
					return new PreconditionCheckResult(false, "004", "执行错误："+e.getMessage());
				}
			}
		}else{
			return new PreconditionCheckResult(false, "003");
		}
				
	}
	
	/**
	 * 按照提供userInfo拼出userListQuery
	 * @param userInfo 主要包含用户标识，和用户所属网络信息
	 * @return
	 */
	private static Map createUserQueryString(Map userInfo) {
		try{
			// Each configured mapping has the form "queryKey:userInfoKey", and the query map
			// receives the userInfo value under the query key, or null when userInfo lacks it. Any
			// error, such as an entry without ":", returns null instead of a map.
			Map queryMap = new HashMap();
			String[] propMappings = SystemCoreCons.getPrecUsrlistMapping();
			StringBuffer sb = new StringBuffer();
			for(String propMapping : propMappings){
				String[] mapping = propMapping.split(":");
				queryMap.put(mapping[0], userInfo.get(mapping[1]));
			}
			return queryMap;
		}catch (Exception e) {
			return null;
		}		
		
		
	}
	
	/**
	 * 判断用户是否在客户清单内
	 * @param acId
	 * @param userInfo
	 * @param userListMap
	 * @return
	 * @throws Exception
	 */
	private static boolean checkUserExistsInList(String acId, Map userInfo, Map userListMap) throws Exception {
		// Only the userInfo-key halves (after ":") of the first two mappings are used. Three keys
		// are probed so a list row may name both values or only one: for activity "A1" and values
		// "u" and "n" they are "A1_u_n", "A1__n" and "A1_u_". A missing value appears as the text
		// "null", and fewer than two mappings throws.
		String[] propMappings = SystemCoreCons.getPrecUsrlistMapping();
		String key1 = acId + "_" + userInfo.get(propMappings[0].split(":")[1])
					+"_" +  userInfo.get(propMappings[1].split(":")[1]);
		String key2 = acId + "__" + userInfo.get(propMappings[1].split(":")[1]);
		String key3 = acId + "_" + userInfo.get(propMappings[0].split(":")[1]) + "_";
		if(userListMap.containsKey(key1) || userListMap.containsKey(key2)	||userListMap.containsKey(key3)){
			return true;
		}
		return false;
		
	}
	/**
	 * 判断用户是否在活动类型的公共清单内
	 * @param acType
	 * @param userInfo
	 * @param userListMap
	 * @return
	 * @throws Exception
	 */
	private static boolean checkUserInCommBList(String acType, Map userInfo, Map userListMap) throws Exception {
		// This uses the same three-key probe as checkUserExistsInList, prefixed with the activity
		// type code, so one shared list covers every activity of that type. A null type gives keys
		// that start with "null".
		String[] propMappings = SystemCoreCons.getPrecUsrlistMapping();
		String key1 = acType + "_" + userInfo.get(propMappings[0].split(":")[1])
					+"_" +  userInfo.get(propMappings[1].split(":")[1]);
		String key2 = acType + "__" + userInfo.get(propMappings[1].split(":")[1]);
		String key3 = acType + "_" + userInfo.get(propMappings[0].split(":")[1]) + "_";
		if(userListMap.containsKey(key1) || userListMap.containsKey(key2)	||userListMap.containsKey(key3)){
			return true;
		}	
		return false;
	
	}

	@SuppressWarnings("unchecked")
	private static PreconditionCheckResult checkPrecond(TYxAcPreconditionDTO condition, Map userInfo, TYxPreconditionConfigDTO config) {
		// A blank compare type gives 007. A blank compare value, or no userInfo entry under the
		// condition code, gives 008.
		if(condition.getCompareType() == null || "".equals(condition.getCompareType())){
			return new PreconditionCheckResult(false, "007");
		}
 
		if(condition.getCompareValue() == null || "".equals(condition.getCompareValue())){
			return new PreconditionCheckResult(false, "008");
		}
		if(userInfo.get(condition.getCondCode()) == null){
			return new PreconditionCheckResult(false, "008");
		}
		Object userCondition = userInfo.get(condition.getCondCode());
		if("in".equals(condition.getCompareType())){ //in 	选择包含（主要用在前台静态单选或单选框选项，每个选项的值在数值范围）
			// Both sides are wrapped in commas so that only whole items match: compare value
			// "1,2,3" tested for user value "2" looks for ",2," in ",1,2,3," and passes, while
			// "12" fails.
			String checkString =  "," + condition.getCompareValue() + ","; 
			return constructResultObj(condition, (checkString.contains("," + userCondition.toString() + ","))?true:false, config);		
		}else if("include".equals(condition.getCompareType())){     // i include包含（主要用在文本输入框，数字范围较大，值之间无关联的情况）
			// This is a plain substring test on the user's text, so compare value "b" passes user
			// value "abc".
			return constructResultObj(condition, (userCondition.toString().contains(condition.getCompareValue()))?true:false, config);		
		}else if("regex".equals(condition.getCompareType())){//bit 按位判断，前提必须保证user变量的每一位都对应regex的每一位
			return bitCompareCondition(condition, userCondition, config);
		}else if("existsin".equals(condition.getCompareType())){  //多值(用“,”隔开)比较 existsin	某个用户多值中只要有一个值存在于条件值中即可
			return constructResultObj(condition, multiDataCompareExistsin(condition, userInfo.get(condition.getCondCode()).toString()), config);	
		}else if("allin".equals(condition.getCompareType())){  //allin	条件值中的所有值都存在于用户多值中才认为满足条件
			return constructResultObj(condition, multiDataCompareAllin(condition, userInfo.get(condition.getCondCode()).toString()), config);
		}else if("notin".equals(condition.getCompareType())){  //notin 用户多值中不能有值存在于条件值中
			return constructResultObj(condition, multiDataCompareNotin(condition, userInfo.get(condition.getCondCode()).toString()), config);
		}else if("unlimited".equals(condition.getCompareType())){ //无限制：即只要用户特征属性值匹配，无需校验前置值，一般用于 校验用户身份
			// Passes whenever the user has any value under the condition code, since that was
			// checked above.
			return constructResultObj(condition, true, config);
		}else{
			// Any other compare type is treated as an operator and resolved by the config's data
			// type.
			return compareCondition(condition, userCondition, config);
		}
		
	}
	
	private static PreconditionCheckResult constructResultObj(TYxAcPreconditionDTO condition, boolean passed, TYxPreconditionConfigDTO config) {
		// A pass gets code 100. A failure gets 200 and a message built from the config's condition
		// name, so config must be non-null here.
		PreconditionCheckResult result = new PreconditionCheckResult();
		result.setPassed(passed);
		if(passed){
			result.setResultCode("100");
		}else{
            result.setResultCode("200");
            result.setResultMessage(config.getCondName() + "验证未通过");
		}
		return result;
	}
	
	/**
	 * 比较数据类型和比较类型是否匹配，然后比较结果
	 * @param condition
	 * @param userCondition
	 * @return
	 */
	private static PreconditionCheckResult compareCondition(TYxAcPreconditionDTO condition, Object userCondition, TYxPreconditionConfigDTO config) {
		// The "date" and "time" types share one method and differ only in the day-only flag. The
		// "string" type supports only equality, with "=" in either width; any other operator gives
		// 006, and an unknown data type gives 013.
		if("long".equals(config.getCondType())){
			return longCompareCondition(condition, userCondition, config);
		}else if("number".equals(config.getCondType())){
			return numberCompareCondition(condition, userCondition, config);
		}else if("string".equals(config.getCondType())){
			if("＝".equals(condition.getCompareType()) || "=".equals(condition.getCompareType())){
				return constructResultObj(condition, (condition.getCompareValue().equals(userCondition.toString()))?true:false, config);
			}else{
				return new PreconditionCheckResult(false, "006", "比较类型"+condition.getCompareType()+"未知");
			}
			
		}else if("date".equals(config.getCondType())){
			return dateCompareCondition(condition, userCondition, config, true);
		}else if("time".equals(config.getCondType())){
			return dateCompareCondition(condition, userCondition, config, false);
		}else{
			return new PreconditionCheckResult(false, "013", "前置条件数据类型"+config.getCondType()+"未知");
		}
	}
	
	
	/**
	 * Long型数据判断
	 * @param condition
	 * @param userCondition 保证其值为long型数据
	 * @return
	 */
	private static PreconditionCheckResult longCompareCondition(TYxAcPreconditionDTO condition, Object userCondition, TYxPreconditionConfigDTO config) {
		try {
			// Both sides must parse as long, or the NumberFormatException is returned as 004.
			// Accepted operators are full-width ＞ and ＜, alone or followed by a full-width or
			// ASCII "=", plus "=" in either width. An ASCII ">" or "<" gives 006.
			long compareValue = Long.parseLong(condition.getCompareValue());
			long userValue = Long.parseLong(userCondition.toString());
			if("＞＝".equals(condition.getCompareType()) || "＞=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue >=compareValue, config);
			}else if("＞".equals(condition.getCompareType())){
				return constructResultObj(condition,  userValue >compareValue, config);
			}else if("＝".equals(condition.getCompareType()) || "=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue ==compareValue, config);
			}else if("＜＝".equals(condition.getCompareType()) || "＜=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue <=compareValue, config);
			}else if("＜".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue <compareValue, config);
			}else{
				return new PreconditionCheckResult(false, "006", "比较类型"+condition.getCompareType()+"未知");
			}

		} catch (Exception e) {
			return new PreconditionCheckResult(false, "004", "执行错误："+e.getMessage());
		}
	}
	
	/**
	 * Number型数据判断
	 * @param condition
	 * @param userCondition 保证其值为Number型数据
	 * @return
	 */
	private static PreconditionCheckResult numberCompareCondition(TYxAcPreconditionDTO condition, Object userCondition, TYxPreconditionConfigDTO config) {
		try {
			// The operators are the same as in the long case but compared as doubles, so "5" and
			// "5.0" count as equal.
			double compareValue = Double.parseDouble(condition.getCompareValue());
			double userValue = Double.parseDouble(userCondition.toString());
			if("＞＝".equals(condition.getCompareType()) || "＞=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue >=compareValue, config);
			}else if("＞".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue >compareValue, config);
			}else if("＝".equals(condition.getCompareType()) || "=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue ==compareValue, config);
			}else if("＜＝".equals(condition.getCompareType()) || "＜=".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue <=compareValue, config);
			}else if("＜".equals(condition.getCompareType())){
				return constructResultObj(condition, userValue <compareValue, config);
			}else{
				return new PreconditionCheckResult(false, "006", "比较类型"+condition.getCompareType()+"未知");
			}

		} catch (Exception e) {
			return new PreconditionCheckResult(false, "004", "执行错误："+e.getMessage());
		}
	}
	
	/**
	 * 时间判断
	 * @param condition
	 * @param userCondition 其值为Calendar、Date或String型数据
	 * @return
	 */
	private static PreconditionCheckResult dateCompareCondition(TYxAcPreconditionDTO condition, Object userCondition, TYxPreconditionConfigDTO config, boolean isDate) {
		try {
			// A new formatter with pattern yyyy-MM-dd HH:mm:ss is built on each call. For the date
			// type, compare values and string user values are day-only and get " 00:00:00"
			// appended, so they compare as midnight; for the time type they must carry the full
			// pattern. A value that fails to parse is returned as 004.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date compareValue = isDate?sdf.parse(condition.getCompareValue() + " 00:00:00"):sdf.parse(condition.getCompareValue());
			// The branch is chosen by a substring of the runtime class name, so GregorianCalendar
			// takes the Calendar branch and any class whose name contains "Date" is cast to Date.
			// A user value of any other type returns 012.
			if(userCondition.getClass().getName().contains("Calendar")){
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(compareValue);
				return dateCompareCondition(condition, calendar, (Calendar)userCondition, config);
			}else if(userCondition.getClass().getName().contains("Date")){
				return dateCompareCondition(condition, compareValue, (Date)userCondition, config);
			}else if(userCondition.getClass().getName().contains("String")){
				Date userValue = isDate?sdf.parse(userCondition.toString() + " 00:00:00"):sdf.parse(userCondition.toString());
				return dateCompareCondition(condition, compareValue, userValue, config);
			}else{
				return new PreconditionCheckResult(false, "012", "用户数据类型不匹配："+userCondition.getClass().getName());
			}

		} catch (Exception e) {
			return new PreconditionCheckResult(false, "004", "执行错误："+e.getMessage());
		}
	}

	/**
	 * Date型数据判断
	 * @param condition
	 * @param compareValue
	 * @param userValue
	 * @return
	 */
	private static PreconditionCheckResult dateCompareCondition(TYxAcPreconditionDTO condition, Date compareValue, Date userValue, TYxPreconditionConfigDTO config) {
		// userValue is the left operand, so "＞" passes when the user's date is later than the
		// configured one.
		if("＞＝".equals(condition.getCompareType()) || "＞=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)>=0, config);
		}else if("＞".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)>0, config);
		}else if("＝".equals(condition.getCompareType()) || "=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)==0, config);
		}else if("＜＝".equals(condition.getCompareType()) || "＜=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)<=0, config);
		}else if("＜".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)<0, config);
		}else{
			return new PreconditionCheckResult(false, "006", "比较类型"+condition.getCompareType()+"未知");
		}
	}
	
	/**
	 * Calendar型数据判断
	 * @param condition
	 * @param compareValue
	 * @param userValue
	 * @return
	 */
	private static PreconditionCheckResult dateCompareCondition(TYxAcPreconditionDTO condition, Calendar compareValue, Calendar userValue, TYxPreconditionConfigDTO config) {
		// Calendar.compareTo compares the two instants, and the operators have the same meaning as
		// in the Date overload.
		if("＞＝".equals(condition.getCompareType()) || "＞=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)>=0, config);
		}else if("＞".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)>0, config);
		}else if("＝".equals(condition.getCompareType()) || "=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)==0, config);
		}else if("＜＝".equals(condition.getCompareType()) || "＜=".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)<=0, config);
		}else if("＜".equals(condition.getCompareType())){
			return constructResultObj(condition, userValue.compareTo(compareValue)<0, config);
		}else{
			return new PreconditionCheckResult(false, "006", "比较类型"+condition.getCompareType()+"未知");
		}
	}

	/**
	 * 格式串匹配：逐位比较，"*"匹配任意字符，括号内为逗号分隔的等长候选串
	 * @param condition
	 * @param userCondition
	 * @return
	 */
	private static PreconditionCheckResult bitCompareCondition(TYxAcPreconditionDTO condition, Object userCondition, TYxPreconditionConfigDTO config) {
		try {
			String compareValue = condition.getCompareValue();
			if(compareValue == null || compareValue.length() <= 0){
				throw new Exception("匹配字符串格式定义不正确");
			}
			// An empty user value returns 009, naming the condition.
			if(userCondition == null || "".equals(userCondition.toString())){
				return new PreconditionCheckResult(false, "009", "未取得用户"+config.getCondName()+"信息");
			}
			
			String userValue = userCondition.toString();
			char format[] = compareValue.toCharArray();
			int index = 0;
			StringBuffer sb = new StringBuffer();
			boolean inMatchStr = false; //等于true时，表示在格式串中
			// Walks the format once while index tracks the position in the user value. Example:
			// format "1*(AB,CD)9" against "17CD9": '1' matches position 0, '*' accepts position 1,
			// the length-2 candidates are tested against "CD" at positions 2-3, and '9' matches
			// position 4, so it passes. Only as many user characters as the format consumes are
			// checked, so trailing extras still pass.
			for(char cFormat: format){
				if(!inMatchStr){
					if(cFormat == '(' || cFormat == '（'){
						inMatchStr = true;
					}else if(cFormat != '*' && userValue.charAt(index)!=cFormat){
						return constructResultObj(condition, false, config);
					}else{
						index++;
					}
				}else if(cFormat == ')' || cFormat == '）'){
					// Every candidate must have the first candidate's length, because exactly that
					// many user characters are cut out and tested; unequal lengths return 004.
					String[] arrFormats = sb.toString().split(",");
					if(arrFormats == null || arrFormats.length <=0){
						throw new Exception("匹配字符串格式定义不正确");
					}
					int strLength = arrFormats[0].length();
					for(String curFormatStr: arrFormats){
						if(curFormatStr.length() != strLength){
							throw new Exception("匹配字符串格式定义不正确");
						}
					}
                    // Comma delimiters on both sides make the cut-out match only a whole
                    // candidate.
                    String curCompareStr = "," + sb.toString() + ",";
                    String curUserStr = "," + userValue.substring(index, index + strLength) + ",";
                    if(curCompareStr.contains(curUserStr)){
                    	// On a match the buffer is cleared for the next group, and index skips
                    	// past the consumed characters.
                    	inMatchStr = false;
                    	sb.delete(0, sb.length());
                    	index += strLength;
                    }else{
						return constructResultObj(condition, false, config);
					}
				}else{
					sb.append(cFormat);
				}
			}
			// A group still open at the end of the format is treated as a format error and
			// returned as 004.
			if(inMatchStr){
				throw new Exception("匹配字符串格式定义不正确");
			}
			return constructResultObj(condition, true, config);

		} catch (Exception e) {
			return new PreconditionCheckResult(false, "004", "执行错误："+e.getMessage());
		}
	}
	
	
    /**
     * 多值(用“,”隔开)比较 existsin	某个用户多值中只要有一个值存在于条件值中即可
     * @param condition
     * @param userValue
     * @return
     */
    private static boolean multiDataCompareExistsin(TYxAcPreconditionDTO condition, String userValue) {
        // Passes on the first user item found as a whole configured item: compare value "a,b" with
        // user value "c,b" passes at "b", while "c,d" fails.
        String compareValues = "," + condition.getCompareValue() + ",";
        String[] userValues = userValue.split(",");
        for (String uValue: userValues){
        	if(compareValues.contains("," + uValue + ",")){
        		return true;
        	}
        }
        
        return false;
    }
    
    /**
     * 多值(用“,”隔开)比较 allin	条件值中的所有值都存在于用户多值中才认为满足条件
     * @param condition
     * @param userValue
     * @return
     */
    private static boolean multiDataCompareAllin(TYxAcPreconditionDTO condition, String userValue) {
        // Every configured item must appear as a whole user item: compare value "a,b" passes user
        // value "b,c,a" and fails "a,c" at "b".
        String[] compareValues = condition.getCompareValue().split(",");
        String userValues = "," + userValue + ",";
        	
        for (String compareValue: compareValues){
        	if(!userValues.contains("," + compareValue + ",")){
        		return false;
        	}
        }
        
        return true;
    }
    
    /**
     * 多值(用“,”隔开)比较 notin	用户多值中不能有值存在于条件值中
     * @param condition
     * @param userValue 多个用户值
     * @return
     */
    private static boolean multiDataCompareNotin(TYxAcPreconditionDTO condition, String userValue) {
        // Fails on the first configured item found among the user's items: compare value "x,y"
        // fails user value "a,y" and passes "a,b".
        String[] compareValues = condition.getCompareValue().split(",");
        String userValues = "," + userValue + ",";

        for(String compareValue: compareValues){
        	if(userValues.contains("," + compareValue + ",")){
        		return false;
        	}
        }

        return true;
    }
    
}
