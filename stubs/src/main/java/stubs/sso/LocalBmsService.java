/* Part of the stand-in for the BMS sign-in client (not available): its look-up service, answering
   from the users and departments of the stand-in's setting (LocalUsers). */
package stubs.sso;

import java.util.List;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.User;

public class LocalBmsService implements IBmsService {

	public List<User> queryLocationRoleUsers(String roleIds, String deptId) {
		return LocalUsers.withRoles(roleIds, deptId);
	}

	public List<User> queryRoleUsers(String roleIds) {
		return LocalUsers.withRoles(roleIds, null);
	}

	public List<Location> queryLocations(String deptId) {
		return LocalUsers.departmentsBelow(deptId);
	}
}
