/* Part of the stand-in for the sign-in service (portal and BMS SSO, not available): its local users
   and departments, from the setting file sso-standin.properties on the classpath. */
package stubs.sso;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.User;

/**
 * The users the stand-in signs in (no passwords) and the BMS departments, as sso-standin.properties
 * lists them: users=login,...; user.&lt;login&gt;.id, realName, grade, dept, deptAppId, level,
 * provincecode, citycode, roles; departments=id,...; dept.&lt;id&gt;.name, parent; login (the user
 * signed in by default) and start (the screen the signed-in user is sent to).
 */
public class LocalUsers {

	private static final Properties SETTING = load("sso-standin.properties");

	/** The user /sso/login signs in when the request names none. */
	public static String defaultLogin() {
		return SETTING.getProperty("login");
	}

	/** The admin screen the signed-in user is sent to. */
	public static String start() {
		return SETTING.getProperty("start");
	}

	public static boolean exists(String login) {
		return login != null && list("users").contains(login);
	}

	/** The portal's user type of the user: the grade that UserLevelAuthFilter lets in by. */
	public static String grade(String login) {
		return field(login, "grade");
	}

	/** The BMS user of that login, or null when the setting has no such user. */
	public static User user(String login) {
		if (!exists(login)) {
			return null;
		}
		User user = new User();
		user.setUserId(field(login, "id"));
		user.setUserLoginName(login);
		user.setUserRealName(field(login, "realName"));
		user.setUserDept(field(login, "dept"));
		user.setDeptAppId(field(login, "deptAppId"));
		user.setLevel(field(login, "level"));
		user.setProvincecode(field(login, "provincecode"));
		user.setCitycode(field(login, "citycode"));
		return user;
	}

	/** The users with one of the roles (comma separated) in department deptId, or in any when null. */
	public static List<User> withRoles(String roleIds, String deptId) {
		List<String> roles = split(roleIds);
		List<User> users = new ArrayList<User>();
		for (String login : list("users")) {
			if (deptId != null && !deptId.equals(field(login, "dept"))) {
				continue;
			}
			for (String role : split(field(login, "roles"))) {
				if (roles.contains(role)) {
					users.add(user(login));
					break;
				}
			}
		}
		return users;
	}

	/** The departments whose parent is deptId. */
	public static List<Location> departmentsBelow(String deptId) {
		List<Location> below = new ArrayList<Location>();
		for (String id : list("departments")) {
			String parent = SETTING.getProperty("dept." + id + ".parent");
			if (parent != null && parent.equals(deptId)) {
				Location location = new Location();
				location.setLocationId(id);
				location.setLocationName(SETTING.getProperty("dept." + id + ".name"));
				location.setParentId(parent);
				below.add(location);
			}
		}
		return below;
	}

	private static String field(String login, String name) {
		return SETTING.getProperty("user." + login + "." + name);
	}

	private static List<String> list(String key) {
		return split(SETTING.getProperty(key));
	}

	private static List<String> split(String value) {
		List<String> parts = new ArrayList<String>();
		if (value != null) {
			for (String part : Arrays.asList(value.split(","))) {
				if (part.trim().length() > 0) {
					parts.add(part.trim());
				}
			}
		}
		return parts;
	}

	private static Properties load(String name) {
		Properties p = new Properties();
		InputStream in = LocalUsers.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IllegalStateException("no setting file " + name);
		}
		try {
			try {
				p.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + name, e);
		}
		return p;
	}
}
