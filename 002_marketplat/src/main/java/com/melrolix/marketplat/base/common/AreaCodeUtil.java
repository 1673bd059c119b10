/*
 * Resolves the logged-in user's area code and provides helpers for underscore-joined area codes
 * whose first segment is the configured admin code. setAreaCodeLnUser builds a LoginUser from a
 * JSON cookie or from the BMS session user and caches it in the session. getAreaCodeLnUser fills
 * that cache lazily, and getLnUserAreaCode turns the cached level and province/city codes into a
 * prefixed code. The cookie helpers URL-encode and URL-decode JSON values as UTF-8. The remaining
 * methods derive levels, length ranges, normalized codes and combotree node maps from the segments
 * of a code.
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
import java.util.Iterator;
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
  private static final SinoLogger log = SinoLogger.getLogger();
  private static final String OPEN_CODE_PERMIT = "open.code_permit";
  private static final String OPEN_CHECK_CODE_LOCAL = "open.check_areaCode";
  public static final String SYS_CORE = "base.extend";
  /**
   * Session attribute under which the resolved LoginUser is cached; rmAreaCodeLnUser clears it,
   * which makes the next lookup rebuild it.
   */
  public static final String AC_LOGIN_USER = "acLoginUser";
  public static final String USER_COOKIE_KEY = "ECS_UMP_ADMIN_USER_TOKEN";
  private static final String ADMIN_AREA_CODE = "admin.area_code";
  /**
   * Resolved once at class load, so later changes to the BMS setting are not seen here.
   */
  private static final String BMS_SESSION_USER_KEY = BmsClientCons.getSessUserKey();

  public static String getAdminAreaCode() {
    String _areaCode = GlobalConfig.getProperty(SYS_CORE, ADMIN_AREA_CODE);
    // Falls back to "098" when the setting is missing or empty; every prefixing method below
    // builds on this value.
    return (_areaCode == null || "".equals(_areaCode)) ? "098" : _areaCode;
  }

  public static boolean isOpenCodePermit() {
    return "true".equals(GlobalConfig.getProperty(SYS_CORE, OPEN_CODE_PERMIT));
  }

  public static boolean isOpenCodeLocalPermit() {
    return "true".equals(GlobalConfig.getProperty(SYS_CORE, OPEN_CHECK_CODE_LOCAL));
  }

  public static boolean isUseExtAdminACode(String id){
    if(id == null || "".equals(id)){
      return false;
    }
    // Looks up the extension map entry keyed by the admin code. String.valueOf turns a missing
    // entry into the text "null", so an absent entry simply fails to match id.
    Map _map = SystemCoreCons.getAdminACodeExt();
    if(_map == null || _map.isEmpty()){
      return false;
    }
    String _copyId = String.valueOf(_map.get(getAdminAreaCode()));
    return id.equals(_copyId);
  }

  public static void rmAreaCodeLnUser(HttpServletRequest request) {
    request.getSession().removeAttribute(AC_LOGIN_USER);
  }

  public static void setAreaCodeLnUser(HttpServletRequest request) throws Exception {
    LoginUser _loginUser = null;
    // The cookie is read only when code permit is enabled and its content passes JSON validation.
    // Otherwise the BMS session user is copied, with BeanUtils taking the destination first. If
    // neither source yields a user, nothing is stored, and the next getAreaCodeLnUser call tries
    // again.
    if(isOpenCodePermit()){
      String _json = getCookieValue(request, USER_COOKIE_KEY);
      if (log.isInfoEnabled()) {
        log.info("登录用户的JSON串长度[\n " + (_json != null ? _json.length() : 0) + " \n]");
      }
      if (JSONUtil.validate(_json)) {
        _loginUser = (LoginUser) JSONObject.toBean(JSONObject.fromObject(_json), LoginUser.class);
      }
    }
    if (_loginUser == null) {
      User _user = (User) request.getSession().getAttribute(BMS_SESSION_USER_KEY);
      if (_user != null) {
        _loginUser = new LoginUser();
        BeanUtils.copyProperties(_loginUser, _user);
        String _deptAppId = _user.getDeptAppId();
        if(_deptAppId != null && !"".equals(_deptAppId)){
          String _level = "0";
          // Example with admin code "098": deptAppId "011" sets provincecode "011" and level "1".
          // A deptAppId of "098", or one matching the extension entry, keeps level "0" with no
          // province.
          if(!getAdminAreaCode().equals(_deptAppId) && !isUseExtAdminACode(_deptAppId)){
            _loginUser.setProvincecode(_deptAppId);
            _level = "1";
          }
          _loginUser.setLevel(_level);
        }
      }
    }
    if (_loginUser != null) {
      request.getSession().setAttribute(AC_LOGIN_USER, _loginUser);
    }
  }

  public static String getLnUserAreaCode(HttpServletRequest request) throws Exception {
    String _areaCode = getAdminAreaCode();
    String _level = "0";
    LoginUser _loginUser = getAreaCodeLnUser(request);
    if (_loginUser != null) {
      _level = _loginUser.getLevel();
      _level = _level != null && !("").equals(_level) ? _level : "0";
      // Example: level "1" with province "011" gives "098_011". Level "2" with city "0110" gives
      // "098_011_0110". Level 3 keeps the admin code set above, as does any level without a case.
      // A non-numeric level makes parseInt throw NumberFormatException.
      switch (Integer.parseInt(_level)) {
        case 1:
          _areaCode = getAdminAreaCode() + "_" + _loginUser.getProvincecode();
          break;

        case 2:
          _areaCode = getAdminAreaCode() + "_" + _loginUser.getProvincecode() + "_"
              + _loginUser.getCitycode();
          break;

        case 3:
          break;

        default:
          _areaCode = getAdminAreaCode();
          break;
      }
    }
    if (log.isInfoEnabled()) {
      log.info("登录用户的区域编码[ " + _areaCode + " ]");
    }
    return _areaCode;
  }

  public static LoginUser getAreaCodeLnUser(HttpServletRequest request) throws Exception {
    HttpSession session = request.getSession();
    Object _obj = session.getAttribute(AC_LOGIN_USER);
    if (_obj == null) {
      setAreaCodeLnUser(request);
      _obj = session.getAttribute(AC_LOGIN_USER);
    }
    if (_obj != null) {
      return (LoginUser) _obj;
    }
    return null;
  }

  public static Cookie getCookieByName(HttpServletRequest request, String name) {
    Map<String, Cookie> CookieMap = cookieToMap(request);
    if (CookieMap != null && CookieMap.containsKey(name)) {
      Cookie cookie = CookieMap.get(name);
      return cookie;
    } else {
      return null;
    }
  }

  public static String getCookieValue(HttpServletRequest request, String name)
      throws UnsupportedEncodingException {
    Cookie _cookie = getCookieByName(request, name);
    if (_cookie != null) {
      // Returns null when the request has no cookies or lacks this name; otherwise the value is
      // URL-decoded as UTF-8, mirroring getJSONCookie.
      return URLDecoder.decode(_cookie.getValue(), "utf-8");
    }
    return null;
  }

  private static Map<String, Cookie> cookieToMap(HttpServletRequest request) {
    Map<String, Cookie> cookieMap = null;
    Cookie[] Cookies = request.getCookies();
    if (null != Cookies) {
      cookieMap = new HashMap<String, Cookie>();
      for (Cookie cookie : Cookies) {
        // When names repeat, the later cookie in the array replaces the earlier one in the map.
        cookieMap.put(cookie.getName(), cookie);
      }
    }
    if (log.isInfoEnabled()) {
      log.info("Cookie的Map.size：" + (cookieMap != null ? cookieMap.size() : 0));
    }
    return cookieMap;
  }

  public static void clearCookie(HttpServletResponse response, String cKey) {
    Cookie _cookie = new Cookie(cKey, null);
    // A max age of 0 tells the browser to delete the cookie. The path "/" matches the path the add
    // methods set, which deletion needs in order to hit the same cookie.
    _cookie.setMaxAge(0);
    _cookie.setPath("/");
    response.addCookie(_cookie);
  }

  public static void addJSONCookie(HttpServletResponse response, String cKey, Object value)
      throws UnsupportedEncodingException {
    // Defaults to a non-secure cookie with max age -1, which the browser keeps only for the
    // session.
    addJSONCookie(response, cKey, value, false, -1);
  }

  public static void addJSONCookie(HttpServletResponse response, String cKey, Object value,
      boolean secure, int maxAge) throws UnsupportedEncodingException {
    Cookie _cookie = getJSONCookie(cKey, value);
    if (_cookie != null) {
      response.setHeader("P3P",
          "CP=CURa ADMa DEVa PSAo PSDo OUR BUS UNI PUR INT DEM STA PRE COM NAV OTC NOI DSP COR");
      _cookie.setMaxAge(maxAge);
      _cookie.setPath("/");
      _cookie.setSecure(secure);
      response.addCookie(_cookie);
    }
  }

  public static Cookie getJSONCookie(String cKey, Object value)
      throws UnsupportedEncodingException {
    Cookie _cookie = null;
    // Returns null for an empty key or a null value. Otherwise the value is serialized with
    // JSONObject.fromObject and URL-encoded so that quotes and commas survive in the cookie value.
    if (cKey != null && !"".equals(cKey) && value != null) {
      _cookie =
          new Cookie(cKey, URLEncoder.encode(JSONObject.fromObject(value).toString(), "utf-8"));
      _cookie.setPath("/");
    }
    return _cookie;
  }

  public static int[] getAreaCodeLen(String areaCode){
    int[] _lens = new int[]{1,1};
    if(StringUtil.formatNULL(areaCode) != null){
      // Maps a segment count of 1 to 4 to a minimum length of 4 per segment; any other count uses
      // 4. The upper bound is the minimum plus 5. Example: "098_011" has 2 segments, giving
      // {8,13}. Input rejected by formatNULL gives {1,1}.
      String[] _arr = areaCode.split("_");
      int _level = _arr.length;
      switch (_level) {
        case 1:
          _lens[0] = 4;
          break;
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
      _lens[1] = _lens[0] + 5;
    }

    return _lens;
  }

  public static List<String> getAreaCodeByLens(int startLen, int endLen, String areaCode, List<String> list){
    List<String> _newList = null;
    if(StringUtil.formatNULL(list) != null){
      _newList = new ArrayList<String>();
      Iterator<String> _iter = list.iterator();
      while(_iter.hasNext()){
        String _areaCode = _iter.next();
        // Keeps codes whose length lies in [startLen, endLen) and that start with areaCode. For
        // instance, with {8,13} and prefix "098", "098_0111" is kept and "098_011" is dropped. The
        // method returns null when formatNULL rejects the list.
        if(_areaCode != null && _areaCode.length() >= startLen && _areaCode.length() < endLen && _areaCode.startsWith(areaCode)){
          _newList.add(_areaCode);
        }
      }
    }

    return _newList;
  }


  public static String getAcAreaCode(String areaCode){
    int _size = 0, _subSize = 0;
    String _code = null, _tmpCode = null;
    if(StringUtil.formatNULL(areaCode) != null){
      List<String> _list = new ArrayList<String>();

      // Scans comma-separated codes. The admin code itself returns at once, and so does a second
      // 7-character admin-prefixed entry: "098_011,098_012" gives "098". Other entries are cut at
      // their first underscore, and the first repeat of such a prefix returns it under the admin
      // code: "011_1,011_2" gives "098_011". With no early return, the last entry comes back as
      // given.
      for(String tmp : areaCode.split(",")){
        _code = tmp;
        _tmpCode = _code;
        if(getAdminAreaCode().equals(_code)){
          return getAdminAreaCode();
        }
        if(_code.startsWith(getAdminAreaCode()) && _code.length() == 7){
          ++_size;
          if(_size > 1){
            return getAdminAreaCode();
          }
          continue;
        }
        if(_tmpCode.contains("_")){
          _code = _tmpCode.substring(0, _tmpCode.indexOf("_"));
        }
        if(_list.contains(_code)){
          ++_subSize;
        }
        if(_subSize > 0){
          return getAdminAreaCode() + "_" + _code;
        }
        _list.add(_code);
      }
    }
    return _tmpCode;
  }

  public static String fmtAreaCode(String areaCode){
    // Adds the admin prefix unless the code already starts with it, so "011" becomes "098_011".
    if(StringUtil.formatNULL(areaCode) != null && !areaCode.startsWith(getAdminAreaCode())){
      return getAdminAreaCode().concat("_").concat(areaCode);
    }
    return areaCode;
  }

  public static List<String> fmtAreaCode(String[] areaCodes){
    List<String> _list = null;
    if(StringUtil.formatNULL(areaCodes) != null){
      _list = new ArrayList<String>();
      for(String tmp : areaCodes){
        String _code = tmp;
        if(_code != null){
          // Null entries are skipped. With admin code "098" this matches the single-code version.
          // Otherwise an entry that the admin code ends with becomes the admin code. Remaining
          // entries are kept if they already start with "098" and get "098_" prepended if not.
          if("098".equals(getAdminAreaCode())){
            _code = (_code.startsWith(getAdminAreaCode()) == true) ? _code : getAdminAreaCode().concat("_").concat(_code);
          } else {
            _code = (getAdminAreaCode().endsWith(_code) == false) ? (_code.startsWith("098") == true) ? _code : "098".concat("_").concat(_code) : getAdminAreaCode() ;
          }
          _list.add(_code);
        }
      }
    }
    return _list;
  }

  public static List<Map<String, Object>> fmtCombotree(Set<String> actAreas, List<TYxAreaCodeWbDTO> list){
    Map _item = null;
    int _code = 0, _areaLevel = 0;
    String _areaCode = null, _areaName = null;
    List _nodeList = new ArrayList();
    for (TYxAreaCodeWbDTO _areaCodeWb : list) {
      _item = new HashMap();
      _areaCode = _areaCodeWb.getAreaCode();
      _areaName = _areaCodeWb.getAreaName();
      _areaLevel = _areaCodeWb.getAreaLevel();
      // The id is the integer after the last underscore, and the pid comes from an earlier segment
      // chosen by level. Example: "098_011_0110" at level 2 gives id 110 and pid 11. Level 0 is
      // forced to id 98 and pid -1, and other levels get no pid. _code lives outside the loop, so
      // a code without an underscore reuses the previous item's id. Non-numeric segments throw
      // NumberFormatException.
      if(_areaCode != null && _areaCode.indexOf("_") > 0){
        _code = Integer.parseInt(_areaCode.substring(_areaCode.lastIndexOf("_") + 1, _areaCode.length()));
      }
      if(_areaLevel == 0){
        _code = 98;
        _item.put("pid", -1);
      } else if(_areaLevel == 1){
        _item.put("pid", Integer.parseInt(_areaCode.split("_")[0]));
      } else if(_areaLevel == 2){
        _item.put("pid", Integer.parseInt(_areaCode.split("_")[1]));
      }
      _item.put("id", _code);
      _item.put("text", _areaName);
      _item.put("state", "closed");
      _item.put("checked", false);
      // Areas present in actAreas are rendered expanded and checked; all others start collapsed
      // and unchecked.
      if(actAreas != null && actAreas.contains(_areaCode)){
        _item.put("state", "open");
        _item.put("checked", true);
      }
      _nodeList.add(_item);
    }

    return _nodeList;
  }

  public static List<Map<String, Object>> fmtSubCombotree(Set<String> actAreas, List<TYxAreaCodeWbDTO> list){
    Map _item = null;
    int _code = 0, _areaLevel = 1;
    String _areaCode = null, _areaName = null;
    List _nodeList = new ArrayList();
    for (TYxAreaCodeWbDTO _areaCodeWb : list) {
      _item = new HashMap();
      _areaCode = _areaCodeWb.getAreaCode();
      _areaName = _areaCodeWb.getAreaName();
      _areaLevel = _areaCodeWb.getAreaLevel();
      if(_areaCode != null && _areaCode.indexOf("_") > 0){
        _code = Integer.parseInt(_areaCode.substring(_areaCode.lastIndexOf("_") + 1, _areaCode.length()));
      }

      // Works like fmtCombotree, except that level 1 is the root with pid -1 and level 2 takes its
      // pid from the second segment.
      if(_areaLevel == 1){
        _item.put("pid", -1);
      } else if(_areaLevel == 2){
        _item.put("pid", Integer.parseInt(_areaCode.split("_")[1]));
      }
      _item.put("id", _code);
      _item.put("text", _areaName);
      _item.put("state", "closed");
      _item.put("checked", false);
      if(actAreas != null && actAreas.contains(_areaCode)){
        _item.put("state", "open");
        _item.put("checked", true);
      }
      _nodeList.add(_item);
    }

    return _nodeList;
  }

  public static int getAreaLevel(String areaCode){
    int _level = -1;
    if(StringUtil.formatNULL(areaCode) != null){
      // The level is the segment count minus one for 1 to 5 segments, so "098_011" is level 1.
      // Other counts, and input that formatNULL rejects, give -1.
      int _code = areaCode.split("_").length;
      switch(_code){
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
      }
    }
    return _level;
  }

  public static String getAreaCodeExt(String areaCode) {
    if (areaCode == null || ("").equals(areaCode)) {
      return areaCode;
    }
    try {
      // Only two-segment codes are extended. The last segment's integer value plus "00" becomes a
      // third segment, so "098_011" becomes "098_011_1100". A non-numeric last segment is caught
      // and the input is returned unchanged.
      if(areaCode.split("_").length != 2){
        return areaCode;
      }
      int _code;
      String temp = areaCode.substring(areaCode.lastIndexOf("_") + 1, areaCode.length());
      _code = Integer.parseInt(temp);
      areaCode = areaCode.concat("_").concat(_code+"") + "00";
    } catch (Exception e) {
      return areaCode;
    }
    return areaCode;
  }

  public static String getAdminAreaCodeExt(){
    // Applies the same rule to the admin code, so "098" gives "098_9800". A non-numeric admin code
    // makes parseInt throw.
    String _areaCode = getAdminAreaCode().concat("_").concat(Integer.parseInt(getAdminAreaCode())+"") + "00";
    return _areaCode;
  }

  public static String formatAreaCodeX(String areaCode) {
    String tmp = areaCode;
    // A 4-character string accepted by NumberUtil.isInt becomes "0" plus its first two characters,
    // so "1101" gives "011". Anything else is returned unchanged.
    if (NumberUtil.isInt(tmp)){
      if(tmp.length() == 4){
        tmp = "0" + tmp.substring(0, 2);
      }
    }
    return tmp;
  }

}
