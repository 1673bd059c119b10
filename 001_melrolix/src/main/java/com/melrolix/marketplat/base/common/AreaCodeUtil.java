/*
 * Static helpers for hierarchical area codes whose segments are joined by "_" under a root admin
 * code read from configuration, which defaults to "098". The login user is resolved from a JSON
 * cookie or from the BMS session user, then cached in the session under AC_LOGIN_USER.
 * getLnUserAreaCode reads that cached user and builds its area code from the user's level. The
 * cookie helpers URL-encode JSON as UTF-8 when writing and decode it when reading. The rest
 * prefix, measure, merge and classify codes and turn them into combotree node maps.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.bms.client.bean.User;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.common.bean.LoginUser;
import com.melrolix.marketplat.common.util.JSONUtil;
import com.melrolix.marketplat.common.util.NumberUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;

public abstract class AreaCodeUtil {

	private final static SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * The two switches are read from the SYS_CORE section and count as on only when the value is
	 * exactly "true".
	 */
	private static final String OPEN_CODE_PERMIT = "open.code_permit";//开启编码权限
	private static final String OPEN_CHECK_CODE_LOCAL = "open.check_areaCode";//开启校验编码权限
	public static final String SYS_CORE = "base.extend";//项目名称
	public static final String AC_LOGIN_USER = "acLoginUser";//SESSION LOGIN USER 关键字
	public static final String USER_COOKIE_KEY = "ECS_UMP_ADMIN_USER_TOKEN";//用户信息，COOKIE KEY
	private static final String ADMIN_AREA_CODE = "admin.area_code";//局编码
	/**
	 * Resolved once, when the class loads.
	 */
	private final static String BMS_SESSION_USER_KEY = BmsClientCons.getSessUserKey(); //BMS+WEB(session的USER对象)
	
	/**
	 * 局编码
	 * @return
	 */
	public static String getAdminAreaCode() {
		// Configuration is read on every call, so helpers that call this several times each make a
		// separate lookup.
		String _areaCode = GlobalConfig.getProperty(SYS_CORE,ADMIN_AREA_CODE);
		if(_areaCode ==null || "".equals(_areaCode)){
			_areaCode = "098";
		}
		return _areaCode;
	}
	
	/**
	 * 是否已经启动区域管理
	 * @return
	 */
	public static boolean isOpenCodePermit(){
		return "true".equals(GlobalConfig.getProperty(SYS_CORE,OPEN_CODE_PERMIT));
	}
	
	/**
	 * 是否启动校验区域
	 * @return
	 */
	public static boolean isOpenCodeLocalPermit() {
		return "true".equals(GlobalConfig.getProperty(SYS_CORE,OPEN_CHECK_CODE_LOCAL));
	}
	
	
	/**
	 * 是否使用扩展区域编码
	 * @return
	 */
	public static boolean isUseExtAdminACode(String id){
        if(id==null||"".equals(id)){
			return false;
		}
        // Matches only when the extension map holds an entry keyed by the current admin code whose
        // value, as a string, equals id.
        Map _map = SystemCoreCons.getAdminACodeExt();
        
        if(_map==null || _map.isEmpty()) return false;
        
        return id.equals(String.valueOf(_map.get(getAdminAreaCode())));
	}
	
	/**
	 * 移除系、JSON，在SESSION中的登录用户，信息。
	 * @param request
	 */
	public static void rmAreaCodeLnUser(HttpServletRequest request){
		request.getSession().removeAttribute(AC_LOGIN_USER);
	}
		
	/**
	 * 设置系、JSON，在SESSION中的登录用户，信息。
	 * @param request
	 * @throws Exception
	 */
	public static void setAreaCodeLnUser(HttpServletRequest request) throws Exception{
		// The cookie source is tried only while the code permit is on. If it yields nothing, the
		// BMS session User is copied onto a new LoginUser by matching property names.
		LoginUser _loginUser = null;
		
		if(isOpenCodePermit()){//开启区域权限
			
			String _json = getCookieValue(request, USER_COOKIE_KEY);
			if(log.isInfoEnabled()) log.info("登录用户的JSON串长度[\n "+(_json!=null?_json.length():0)+" \n]");

			if(JSONUtil.validate(_json)) _loginUser = (LoginUser)JSONObject.toBean(JSONObject.fromObject(_json), LoginUser.class);

		}

		if(_loginUser == null){ //登录用户(系统用户)
			
			 User _user = (User)request.getSession().getAttribute(BMS_SESSION_USER_KEY);
			 
			 if(_user!=null){
				 _loginUser = new LoginUser();
				 BeanUtils.copyProperties(_loginUser, _user);
			 }
		}

		// Nothing is stored when both sources fail, so getAreaCodeLnUser retries the lookup on
		// every call until a user is found.
		if(_loginUser != null) request.getSession().setAttribute(AC_LOGIN_USER, _loginUser);
	}
	
	
	/**
	 * A missing or empty level counts as 0. A non-numeric level makes Integer.parseInt throw.
	 * Level 3 keeps the initial admin code. Example with admin "098", level 2, province "050" and
	 * city "0501": the result is "098_050_0501".
	 */
	public static String getLnUserAreaCode(HttpServletRequest request) throws Exception {
		String _areaCode = getAdminAreaCode();
		String _level = "0";
		LoginUser _loginUser = getAreaCodeLnUser(request);

		if(_loginUser != null){
			_level = _loginUser.getLevel();
			_level = _level!=null && !"".equals(_level)?_level:"0";
			
			switch (Integer.parseInt(_level)) {
				case 0: //登录用户(系统用户)
					_areaCode = getAdminAreaCode();
					break;
				case 1:
					_areaCode = getAdminAreaCode()+"_"+_loginUser.getProvincecode();
					break;
				case 2:
					_areaCode = getAdminAreaCode()+"_"+_loginUser.getProvincecode()+"_"+_loginUser.getCitycode();
					break;
				case 3:
					break;
				default:
					_areaCode = getAdminAreaCode();
					break;
			}
		}

		if(log.isInfoEnabled()) log.info("登录用户的区域编码[ "+_areaCode+" ]");
		return _areaCode;
	}


	/**
	 * 取，系、JSON，在SESSION中的登录用户，信息。
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public static LoginUser getAreaCodeLnUser(HttpServletRequest request) throws Exception{
		
		HttpSession session = request.getSession();
		
		Object _obj = session.getAttribute(AC_LOGIN_USER);
		
		if(_obj==null){
			setAreaCodeLnUser(request);
			_obj = session.getAttribute(AC_LOGIN_USER);
		}

		if(_obj != null) return (LoginUser)_obj;

		return null;
	}

	/**
	 * 根据Cookie 名称，取，Cookie对象
	 * @param request
	 * @param name，COOKIE KEY
	 * @return
	 */
	public static Cookie getCookieByName(HttpServletRequest request,String name) {  
		// cookieToMap returns null when the request carries no cookies, so the null check is
		// needed before containsKey.
		Map<String,Cookie> _map = cookieToMap(request);  
		if(_map!=null&&_map.containsKey(name)) { 
			return _map.get(name);  
		}
		return null;  
	}
	
	
	/**
	 * 根据Cookie 名称，取，值
	 * @param request
	 * @param name，COOKIE KEY
	 * @return
	 */
	public static String getCookieValue(HttpServletRequest request,String name) throws UnsupportedEncodingException {
		
		Cookie _cookie = getCookieByName(request,name);

		if(_cookie !=null){
			// Decodes with UTF-8 to reverse the URLEncoder step in getJSONCookie.
			return URLDecoder.decode(_cookie.getValue(),"utf-8");
		}

		return null;
	}
	
	
	/**
	 * Cookie cookies缓存在map中
	 * @param request
	 * @return
	 */
	private static Map<String,Cookie> cookieToMap(HttpServletRequest request) {  
		Map<String,Cookie> _map = null;
		
		Cookie[] _cookies = request.getCookies();
		
		if(_cookies !=null){
			_map = new HashMap<String,Cookie>();
			
			// If several cookies share a name, the last one in the array wins.
			for(Cookie _cookie : _cookies) _map.put(_cookie.getName(), _cookie);
		}
		
		
		if(log.isInfoEnabled()) log.info("Cookie的Map.size："+(_map!=null?_map.size():0));
		
		return _map;
	}

	
	/**
	 * 保存，JSON 对象到 Cookie，并设置Cookie的编码
	 * @param response
	 * @param cKey，Cookie的key
	 * @param value，json对象
	 * @throws UnsupportedEncodingException
	 */
	public static void addJSONCookie(HttpServletResponse response,String cKey,Object value) throws UnsupportedEncodingException{
		// A maxAge of -1 makes a session cookie that the browser drops when it exits, and the
		// cookie is not secure-only.
		addJSONCookie(response, cKey, value,false, -1);
	}
	
	/**
	 * 保存，JSON 对象到 Cookie
	 * @param response
	 * @param cKey，Cookie的key
	 * @param value，json对象
	 */
	public static void addJSONCookie(HttpServletResponse response,String cKey,Object value,boolean secure,int maxAge) throws UnsupportedEncodingException{
		
		Cookie _cookie = getJSONCookie(cKey,value);

		if(_cookie !=null){
			
			 // The P3P header is set just before the cookie is added, and only when a cookie was
			 // actually built.
			 response.setHeader("P3P","CP=CURa ADMa DEVa PSAo PSDo OUR BUS UNI PUR INT DEM STA PRE COM NAV OTC NOI DSP COR"); 
			 
			 _cookie.setMaxAge(maxAge);
			 _cookie.setPath("/");
			 _cookie.setSecure(secure);
			 
			response.addCookie(_cookie);
		}
	}
	
	
	/**
	 * JSON to Cookie
	 * @param cKey
	 * @param value
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static Cookie getJSONCookie(String cKey,Object value) throws UnsupportedEncodingException{
		
		Cookie _cookie = null;
		
		if(cKey !=null && !"".equals(cKey) && value !=null){
			// The value is serialized with json-lib and then URL-encoded, because raw JSON
			// contains characters such as quotes and commas that cookie values do not allow.
			_cookie = new Cookie(cKey, URLEncoder.encode(JSONObject.fromObject(value).toString(),"utf-8"));
			_cookie.setPath("/");
		}
		
		return _cookie;
	}
	
	
	
	/**
	 * 删除Cookie对象，根据指定的KEY
	 * @param response
	 * @param cKey，Cookie的key
	 */
	public static void clearCookie(HttpServletResponse response,String cKey) {
		// A max age of 0 tells the browser to delete the cookie. The path "/" has to match the
		// path used when the cookie was written, or the browser keeps it.
		Cookie _cookie = new Cookie(cKey, null);
		_cookie.setMaxAge(0);
		_cookie.setPath("/");
	    response.addCookie(_cookie);
	}
	
	/**
	 * 根据区域编码的层级角度，得到区域编码的长度限制
	 * @param areaCode : 0,1,2
	 * @return
	 */
	public static int[] getAreaCodeLen(String areaCode){
		
		// The result is a half-open length window [min, max), with max = min + 5, for use by
		// getAreaCodeByLens. Example: "098_050" has 2 segments, which gives {8, 13}. When
		// formatNULL returns null the window stays {1, 1}.
		int _lens[] = {1,1};
		
		if(StringUtil.formatNULL(areaCode)!=null){
			switch(areaCode.split("_").length){
				case 2:
					_lens[0] = 8;
					break;
				case 3:
					_lens[0] = 12;
					break;
				case 4:
					_lens[0] = 16;
					break;
				default:
					_lens[0] = 4;
					break;
			}
			_lens[1] = _lens[0]+5;
		}
		
		return _lens;
	}
	
	/**
	 * 根据产品的最小区域编码，获取正确的区域编码集合。
	 * 如：050,-->051,052 ; 如：050_0501,-->通过 ; 如：050_0501_05011,-->通过
	 * @param startLen
	 * @param endLen
	 * @param areaCode
	 * @param list
	 * @return
	 */
	public static  List<String> getAreaCodeByLens(int startLen,int endLen,String areaCode,List<String> list){
		
		List<String> _newList = null;
		
		if(StringUtil.formatNULL(list)!=null){
			_newList = new ArrayList<String>();
			for(String _areaCode : list){
				// A code is kept only when its length lies within [startLen, endLen) and it starts
				// with areaCode. The result is null when formatNULL treats the list as empty.
				if(_areaCode !=null&&_areaCode.length()>=startLen&&_areaCode.length()<endLen){
					
					if(_areaCode.startsWith(areaCode))
					_newList.add(_areaCode);
					}
			}
			
			return _newList;
		}
		
		return _newList;
	}
	
	/**
	 * 根据传入的CODE（逗号分隔），取一个正确的CODE；未能归并时返回最后一个CODE。
	 * @param areaCode：050
	 * @return
	 */
	public static String getAcAreaCode(String areaCode){
		
		// _size counts codes that start with the admin code and are 7 characters long, and any
		// second one collapses the result to the admin code. Other codes are reduced to their
		// first segment, and a repeated segment returns admin + "_" + segment. Example with admin
		// "098": "050_0501,050_0502" gives "098_050". Returns the last code when nothing merges,
		// or null for empty input.
		int _size = 0;
		int _subSize = 0;
		String _tmpCode = null;

		if(StringUtil.formatNULL(areaCode)!=null){
			List<String> _list = new ArrayList<String>();
			for(String _code1 : areaCode.split(",")){
				_tmpCode = _code1;
				
				if(getAdminAreaCode().equals(_code1)) return getAdminAreaCode();
				 
				 if(_code1.startsWith(getAdminAreaCode())&&_code1.length()==7){ //是否以，用户登录最大的区域编码开头
					 _size++;
					 if(_size>1) return getAdminAreaCode();
				 }else{
					//此处极为关键，防止多个切分重复，导致最后一个区域编码，有错误的情况
					if(_tmpCode.contains("_")){
						_code1 = _tmpCode.substring(0, _tmpCode.indexOf("_"));
					}
					
					if(_list.contains(_code1)) _subSize++;
					
					if(_subSize>0){
						return getAdminAreaCode()+"_"+_code1;
					}
					
					_list.add(_code1);
				 }
			}
		}

		return _tmpCode;
	}
	
	/**
	 * 格式化区域编码，不包含，系统设置的最大区域编码，实例：050_0501 <br/>
	 * 将处理成：0981_050_0501
	 * @param areaCode : 050_0501
	 * @return
	 */
	public static String fmtAreaCode(String areaCode){
		// Codes already starting with the admin code are left unchanged. Example with admin "098":
		// "050_0501" becomes "098_050_0501".
		if(StringUtil.formatNULL(areaCode)!=null && !areaCode.startsWith(getAdminAreaCode())) areaCode=(getAdminAreaCode()).concat("_").concat(areaCode);

		return areaCode;
	}
	
	
	/**
	 * 格式化，根据系统设置的最大区域编码，实例：050_0501 <br/>
	 * 将处理成：0981_050_0501
	 * @param areaCodes : 050_0501
	 * @return
	 */
	public static List<String> fmtAreaCode(String[] areaCodes){
		List<String> _list = null;
		if(StringUtil.formatNULL(areaCodes)!=null){
			_list = new ArrayList<String>();
			for(String _code : areaCodes){
				if(_code !=null){
					if("098".equals(getAdminAreaCode())){ //最大的区域编码，是否098
						if(!_code.startsWith(getAdminAreaCode())) //是否以，用户登录最大的区域编码开头
							_code = (getAdminAreaCode()).concat("_").concat(_code);
					}else{//最大的区域编码，不是098
						
						 // When the configured admin code is not "098", a code that the admin code
						 // ends with is replaced by the whole admin code. Any other code gets
						 // "098_" added unless it already starts with "098". Example with admin
						 // "098_050": "050" becomes "098_050" and "0501" becomes "098_0501".
						 if(!getAdminAreaCode().endsWith(_code)){ //局编码是否以该编码结尾
							 if(!_code.startsWith("098")) //是否以098开头
								 _code = ("098").concat("_").concat(_code);
						 }else{
							 _code = getAdminAreaCode(); 
						 }
					}
					_list.add(_code);
				}
			}
		
		}
		
		return _list;
	}
	
	
	/**
	 * 将区域编码，转换成树形菜单数据
	 * @param actAreas，已经设置权限用的
	 * @param list，有哪些编码，将转换几个
	 * @return
	 */
	public static List<Map<String,Object>> fmtCombotree(Set<String> actAreas,List<TYxAreaCodeWbDTO> list){
		
		Map _item = null;
		
		int _code = 0,_areaLevel = 0;
		String _areaCode = null,_areaName = null;
		List _nodeList = new ArrayList();
		
		for(TYxAreaCodeWbDTO _areaCodeWb : list){
			_item = new HashMap();
			_areaCode = _areaCodeWb.getAreaCode();
			_areaName = _areaCodeWb.getAreaName();
			_areaLevel = _areaCodeWb.getAreaLevel();
			
			// The node id is the last segment parsed as an int, so leading zeros are dropped:
			// "098_050" gives 50.
			if(_areaCode !=null && _areaCode.indexOf("_")>0){
				_code = Integer.parseInt(_areaCode.substring(_areaCode.lastIndexOf("_")+1, _areaCode.length()));
			}
			
			// Level 0 is the root, with id 98 and pid -1. Levels 1 and 2 take their pid from the
			// first or second segment, and deeper levels get no pid.
			if(_areaLevel == 0){
				_code = 98;
				_item.put("pid", -1);
			}else if(_areaLevel == 1) {
				_item.put("pid", Integer.parseInt(_areaCode.split("_")[0]));
			}else if(_areaLevel == 2) {
				_item.put("pid", Integer.parseInt(_areaCode.split("_")[1]));
			}
			
			_item.put("id", _code);
			_item.put("text", _areaName);
			_item.put("state", "closed");
			_item.put("checked",false);
			
			// Codes already granted in actAreas are rendered expanded and checked. All other codes
			// stay closed and unchecked.
			if(actAreas !=null&&actAreas.contains(_areaCode)){
				_item.put("state", "open");
				_item.put("checked",true);
			}
			
			_nodeList.add(_item);
		}
		
		return _nodeList;
	}
	
	/**
	 * 将区域编码，转换成树形菜单数据
	 * @param actAreas，已经设置权限用的
	 * @param list，有哪些编码，将转换几个
	 * @return
	 */
	public static List<Map<String,Object>> fmtSubCombotree(Set<String> actAreas,List<TYxAreaCodeWbDTO> list){
		
		Map _item = null;
		
		int _code = 0,_areaLevel = 1;
		String _areaCode = null,_areaName = null;
		List _nodeList = new ArrayList();
		
		for(TYxAreaCodeWbDTO _areaCodeWb : list){
			_item = new HashMap();
			_areaCode = _areaCodeWb.getAreaCode();
			_areaName = _areaCodeWb.getAreaName();
			_areaLevel = _areaCodeWb.getAreaLevel();
			
			if(_areaCode !=null && _areaCode.indexOf("_")>0){
				_code = Integer.parseInt(_areaCode.substring(_areaCode.lastIndexOf("_")+1, _areaCode.length()));
			}
			
			// Same node building as fmtCombotree, except that level 1 is the root here, and level
			// 2 nodes point to the second segment.
			if(_areaLevel == 1) {
				_item.put("pid", -1);
			}else if(_areaLevel == 2) {
				_item.put("pid", Integer.parseInt(_areaCode.split("_")[1]));
			}
			
			_item.put("id", _code);
			_item.put("text", _areaName);
			_item.put("state", "closed");
			_item.put("checked",false);
			
			if(actAreas !=null&&actAreas.contains(_areaCode)){
				_item.put("state", "open");
				_item.put("checked",true);
			}
			
			_nodeList.add(_item);
		}
		
		return _nodeList;
	}
	
	
	
	/**
	 * 格式化，根据编码判断，得到这个编码，所属级别: 全省,市,县 ; 0~4
	 * @param areaCode : 050_0501
	 * @return
	 */
	public static int getAreaLevel(String areaCode){
		int _level = -1;

		if(StringUtil.formatNULL(areaCode)!=null){

			// The level is the segment count minus one, so it ranges from 0 to 4. "050_0501" gives
			// 1, and more than 5 segments gives -1.
			switch(areaCode.split("_").length){
				case 1:
					_level = 0;
					break;
				case 2:
					_level = 1;
					break;
				case 3:
					_level = 2;
					break;
				case 4:
					_level = 3;
					break;
				case 5:
					_level = 4;
					break;
				default:
					_level = -1;
					break;
			}
			
		}
		
		return _level;
	}
	
	
	/**
	 * 拼接区域编码，仅对两段的编码处理，取最后一段拼接，实例：098_0101 -> 098_0101_10100
	 * @param areaCode
	 * @return
	 */
	public static String getAreaCodeExt(String areaCode){
		
		if(areaCode!=null&&!"".equals(areaCode)){
			try{
				
				// Only two-segment codes are extended. A non-numeric last segment makes parseInt
				// throw, which is caught, and the code is returned unchanged.
				if(areaCode.split("_").length != 2) return areaCode;
				
				String temp = areaCode.substring(areaCode.lastIndexOf("_")+1, areaCode.length());
	
				// Example: for "098_0101" the last segment 0101 parses to 101, which gives
				// "098_0101_10100".
				return areaCode+"_"+Integer.parseInt(temp)+"00";
			}catch(Exception e){
				return areaCode;
			}
		}
		
		return areaCode;
	}

	/**
	 * 拼接区域编码
	 * @return
	 */
	public static String getAdminAreaCodeExt(){
		// Example: "098" gives "098_9800". A non-numeric admin code makes parseInt throw, and
		// nothing here catches it.
		return getAdminAreaCode()+"_"+Integer.parseInt(getAdminAreaCode())+"00";
	}
	
	/**
	 * 格式化区域编码，如0101->001
	 * @param areaCode
	 * @return
	 */
	public static String formatAreaCodeX(String areaCode){
		
		String tmp = areaCode;
						
		// Only a 4-character string that NumberUtil.isInt accepts is changed: "0" plus its first
		// two characters, so "0101" becomes "001".
		if(NumberUtil.isInt(tmp)&&tmp.length()==4){
			tmp = "0" + tmp.substring(0, 2) ;
		}
		return tmp;
	}
}
