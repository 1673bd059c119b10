/* Stand-in for the BMS sign-in client's service interface com.melrolix.bms.client.auth.IBmsService (not available). */
package com.melrolix.bms.client.auth;

import java.util.List;

import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.User;

/**
 * The BMS look-ups: users by role (role ids comma separated), departments below a department.
 */
public interface IBmsService {

	/** The users of the department deptId (any department when null) that have one of the roles. */
	List<User> queryLocationRoleUsers(String roleIds, String deptId);

	/** The users that have one of the roles. */
	List<User> queryRoleUsers(String roleIds);

	/** The departments directly below deptId. */
	List<Location> queryLocations(String deptId);
}
