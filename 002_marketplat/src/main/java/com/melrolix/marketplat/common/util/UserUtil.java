/*
 * Looks up the signed-in user and related user and department data through the current component
 * loader's SSO action and BMS service. The current-user methods get the loader, then the SSO
 * action, then call getCurrentUser with the request. Most of them catch every exception and return
 * an empty string or null instead. getAllUser maps a numeric "roleid" request attribute to a role
 * id in the "bmsClient" config and lists that role's users within the "deptid" attribute's
 * department. getExcepUser lists the users of the configured admin role. getProvinceId builds on
 * getLoginUser, and the class keeps no state besides its logger.
 */
package com.melrolix.marketplat.common.util;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.loader.AbstractComponentLoader;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;
import com.melrolix.bms.client.sso.SSOLoginAction;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.marketplat.common.model.dto.UserDto;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class UserUtil {

	private static final Logger log = Logger.getLogger(UserUtil.class);

	/**
	 * 获取当前登录用户的登录名，未登录或出错时返回空串
	 */
	public static String getLoginUserName(HttpServletRequest request) {
		String loginId = "";
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			loader.getBmsService();
			SSOLoginAction ssoLogin = loader.getSSOLoginAction();
			User currentUser = ssoLogin.getCurrentUser(request);
			if (currentUser == null) {
				// A request with no signed-in user yields the empty string, not null.
				return loginId;
			}
			return currentUser.getUserLoginName();
		} catch (Exception e) {
			// Any exception from the loader, the SSO action or the user lookup is swallowed, and
			// the result is the empty string.
			return loginId;
		}
	}

	/**
	 * Returns the login name and real name joined by "|", for example "login|Real Name", or the
	 * empty string when there is no user or on failure.
	 */
	public static String getLoginUserNameAndRealName(HttpServletRequest request) {
		String loginId = "";
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			loader.getBmsService();
			SSOLoginAction ssoLogin = loader.getSSOLoginAction();
			User currentUser = ssoLogin.getCurrentUser(request);
			if (currentUser == null) {
				return loginId;
			}
			return currentUser.getUserLoginName() + "|"
					+ currentUser.getUserRealName();
		} catch (Exception e) {
			return loginId;
		}
	}

	/**
	 * 获取当前登录用户的id，未登录或出错时返回空串
	 */
	public static String getLoginUserId(HttpServletRequest request) {
		String loginId = "";
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			loader.getBmsService();
			SSOLoginAction ssoLogin = loader.getSSOLoginAction();
			User user = ssoLogin.getCurrentUser(request);
			// This has no null check, so when getCurrentUser gives null, the exception lands in
			// the catch below and the empty string is returned.
			return user.getUserId();
		} catch (Exception e) {
			return loginId;
		}
	}

	/**
	 * 根据请求中的roleid和deptid查询对应角色的人员
	 */
	public static List<UserDto> getAllUser(HttpServletRequest request) {
		List<UserDto> lst = new ArrayList<UserDto>();
		AbstractComponentLoader loader = ComponentLoaderFactory
				.getCurrentComponentLoader();
		// 获取业务接口
		IBmsService bmsService = loader.getBmsService();

		// Both values are request attributes, not parameters, so earlier code in the same request
		// must have stored them as Strings; any other type makes the cast fail.
		String roleidString = (String) request.getAttribute("roleid");
		String deptidString = (String) request.getAttribute("deptid");
		String CONFIG_FILE = "bmsClient";
		// Keeps its empty value when roleid is null or matches none of "1" to "11", and that value
		// is still passed to queryLocationRoleUsers.
		String rollidString = new String();
		log.info("roleid" + roleidString
				+ "=================================================");
		// Each roleid number selects one key in bmsClient; for example "3" reads
		// bms.user.business.rollid and "11" reads bms.user.tihuoroollid.rollid.
		if (roleidString != null && roleidString != "") {
			// 复核
			if (roleidString.equals("1")) {
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.audit.rollid");

				// 备货
			} else if (roleidString.equals("2")) {
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.stocking.rollid");
				// 市场经理

			} else if (roleidString.equals("3")) {
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.business.rollid");
				// 分店备货
			} else if (roleidString.equals("4")) {

				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.storestocking.rollid");
				// 分店预约回拨
			} else if (roleidString.equals("5")) {
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.backtransfer.rollid");
				// 出订状态调拨
			} else if (roleidString.equals("6")) {
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.outtransfer.rollid");
			} else if (roleidString.equals("7")) {
				// 退货转单
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.returndelegate.rollid");

			} else if (roleidString.equals("8")) {
				// 预约回拨
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.reservationtdelegate.rollid");

			} else if (roleidString.equals("9")) {
				// 复核转单
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.auditdelegate.rollid");

			} else if (roleidString.equals("10")) {
				// 备货转单
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.stockingdelegate.rollid");

			} else if (roleidString.equals("11")) {
				// 自提转单
				rollidString = GlobalConfig.getProperty(CONFIG_FILE,
						"bms.user.tihuoroollid.rollid");

			}
		}
		log.info("bms roleid" + rollidString
				+ "=================================================");
		// There is no try/catch here, so a lookup failure propagates to the caller; elements of
		// the raw list are cast to User one by one.
		List userlst = bmsService.queryLocationRoleUsers(rollidString,
				deptidString);
		for (int i = 0; i < userlst.size(); i++) {
			User user = new User();
			user = (User) userlst.get(i);
			UserDto dto = new UserDto();
			dto.setUserId(user.getUserId());
			// Uses the same "login|real name" format as getLoginUserNameAndRealName, with the user
			// id kept separately for the value.
			dto.setUserRealName(user.getUserLoginName() + "|"
					+ user.getUserRealName());
			lst.add(dto);

		}
		return lst;
	}

	/**
	 * 查询系统管理员角色的用户
	 */
	public static List<UserDto> getExcepUser() {
		List<UserDto> lst = new ArrayList<UserDto>();
		AbstractComponentLoader loader = ComponentLoaderFactory
				.getCurrentComponentLoader();
		// 获取业务接口
		IBmsService bmsService = loader.getBmsService();
		String CONFIG_FILE = "bmsClient";
		String rollidString = new String();
		// Unlike getAllUser, this applies no department filter: every holder of the admin role is
		// returned.
		rollidString = GlobalConfig.getProperty(CONFIG_FILE,
				"bms.user.admin.rollid");

		log.info("bms roleid" + rollidString
				+ "=================================================");
		List userlst = bmsService.queryRoleUsers(rollidString);
		for (int i = 0; i < userlst.size(); i++) {
			User user = new User();
			user = (User) userlst.get(i);
			UserDto dto = new UserDto();
			dto.setUserId(user.getUserId());
			dto.setUserRealName(user.getUserLoginName() + "|"
					+ user.getUserRealName());
			lst.add(dto);

		}
		return lst;
	}

	/**
	 * 获取当前登录用户的部门，未登录或出错时返回空串
	 */
	public static String getLoginUserDept(HttpServletRequest request) {
		String loginDept = "";
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			loader.getBmsService();
			SSOLoginAction ssoLogin = loader.getSSOLoginAction();
			User user = ssoLogin.getCurrentUser(request);
			// As in getLoginUserId, a null user ends in the catch and yields the empty string.
			return user.getUserDept();
		} catch (Exception e) {
			return loginDept;
		}
	}

	/**
	 * 查询指定部门下的部门列表，出错时返回null
	 */
	public static List<Location> getLoginUserDeptLst(String deptId) {
		// This stays null if any step throws, so callers must handle both null and a list; the raw
		// list is returned as List<Location> without element checks.
		List deptlst = null;
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			IBmsService bmsService = loader.getBmsService();
			loader.getSSOLoginAction();
			deptlst = bmsService.queryLocations(deptId);
			return deptlst;
		} catch (Exception e) {
			return deptlst;
		}
	}

	/**
	 * 获取当前登录用户，出错时返回null
	 */
	public static User getLoginUser(HttpServletRequest request) {
		log.info("UserUtil.getLoginUser:::::::::::::::::::::");
		try {
			AbstractComponentLoader loader = ComponentLoaderFactory
					.getCurrentComponentLoader();
			loader.getBmsService();
			SSOLoginAction ssoLogin = loader.getSSOLoginAction();
			User currentUser = ssoLogin.getCurrentUser(request);
			log.info("UserUtil.getLoginUser success");
			// This may be null when nobody is signed in; only exceptions are logged as failures.
			return currentUser;
		} catch (Exception e) {
			log.info("UserUtil.getLoginUser Exception:" + e);
			return null;
		}
	}

	/**
	 * 获取当前用户所属省份，取不到时返回"1"
	 */
	public static String getProvinceId(HttpServletRequest request) {
		User user = UserUtil.getLoginUser(request);
		String provId = null;

		if (user != null) {

			provId = user.getDeptAppId();
		}
		// A missing user, a null deptAppId and an empty deptAppId all fall back to "1".
		if (provId == null || provId.equals("")) {
			provId = "1";
		}
		return provId;
	}

	/**
	 * pageType must be non-null; only pageType "1" turns an empty "dishi" parameter into "1", and
	 * an absent parameter is returned as null.
	 */
	public static String getUrlProId(HttpServletRequest request, String pageType) {
		String proId = "";
		proId = request.getParameter("dishi");
		if (pageType.equals("1")) {
			if ("".equals(proId)) {
				proId = "1";
			}

		}
		return proId;
	}
}
