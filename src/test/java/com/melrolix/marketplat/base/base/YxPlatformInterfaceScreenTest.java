/*
 * Tests the platform interface screens, which bind a platform and a system interface to a
 * webservice URL and a status in YX_PLATFORM_INTERFACE. The list action remembers the platform set
 * by the last add, edit or delete and uses it when a request carries no platformId; the first test
 * checks this across requests. prepareTables seeds two PIF- platforms and two system interfaces,
 * and idOf finds a link by its URL, which each test keeps unique. List rows are maps that join the
 * platform code and name with the interface name and code.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxPlatformInterfaceDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPlatformInterfaceScreenTest extends ScreenTestBase {

	private static final String LIST = "/WEB-INF/jsp/yxplatforminterface/list.jsp";

	@Before
	public void prepareTables() {
		jdbc.update("delete from YX_PLATFORM_INTERFACE");
		jdbc.update("delete from YX_SYS_INTERFACE");
		jdbc.update("delete from YX_PLATFORM where ID like 'PIF-%'");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('PIF-P1', 'pif.web', 'Web shop', '1')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('PIF-P2', 'pif.app', 'Mobile app', '1')");
		jdbc.update("insert into YX_SYS_INTERFACE (ID, INTERFACE_NAME, INTERFACE_CODE) values ('PIF-I1', 'Refresh cache', 'pif.cache')");
		jdbc.update("insert into YX_SYS_INTERFACE (ID, INTERFACE_NAME, INTERFACE_CODE) values ('PIF-I2', 'Coop product', 'pif.coop')");
	}

	private String idOf(String url) {
		return jdbc.queryForObject("select ID from YX_PLATFORM_INTERFACE where WEBSERVICE_URL=?", String.class, url);
	}

	@Test
	public void thePlatformFilterIsKeptBetweenRequests() throws Exception {
		assertEquals("/WEB-INF/jsp/yxplatforminterface/add.jsp",
				post("/yxplatforminterface/beforeAddYxPlatformInterface.do", "platformId", "PIF-P1"));
		// The add form offers both system interfaces.
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(COMMON, post("/yxplatforminterface/addYxPlatformInterface.do", "platformId", "PIF-P1",
				"interfaceId", "PIF-I1", "webserviceUrl", "http://web/cache", "status", "1"));
		post("/yxplatforminterface/addYxPlatformInterface.do", "platformId", "PIF-P1", "interfaceId", "PIF-I2",
				"webserviceUrl", "http://web/coop", "status", "0");
		post("/yxplatforminterface/addYxPlatformInterface.do", "platformId", "PIF-P2", "interfaceId", "PIF-I1",
				"webserviceUrl", "http://app/cache", "status", "1");

		// the last add chose platform 2; the list keeps it without a parameter
		assertEquals(LIST, post("/yxplatforminterface/queryYxPlatformInterface.do"));
		assertEquals("PIF-P2", attr("platformId"));
		List list = (List) attr("list");
		assertEquals(1, list.size());
		// Rows are maps rather than DTOs, with the platform and interface fields joined in.
		Map row = (Map) list.get(0);
		assertEquals("pif.app", row.get("platformCode"));
		assertEquals("Mobile app", row.get("platformName"));
		assertEquals("Refresh cache", row.get("interfaceName"));
		assertEquals("pif.cache", row.get("interfaceCode"));
		// sysInteList holds every system interface, not just the ones linked to the platform.
		assertEquals(2, ((List) attr("sysInteList")).size());

		post("/yxplatforminterface/queryYxPlatformInterface.do", "platformId", "PIF-P1");
		assertEquals(2, ((List) attr("list")).size());
		// The nested parameter filters on the interface code; together with status 0 and the URL
		// part coop, only P1's coop link matches.
		post("/yxplatforminterface/queryYxPlatformInterface.do", "platformId", "PIF-P1",
				"tbTYxSysInterfaceDTO.interfaceCode", "pif.coop", "status", "0", "webserviceUrl", "coop");
		assertEquals("http://web/coop", ((Map) ((List) attr("list")).get(0)).get("webserviceUrl"));
		assertEquals(1, ((List) attr("list")).size());
	}

	@Test
	public void editViewJsonAndDelete() throws Exception {
		post("/yxplatforminterface/addYxPlatformInterface.do", "platformId", "PIF-P1", "interfaceId", "PIF-I1",
				"webserviceUrl", "http://web/cache", "status", "1");
		post("/yxplatforminterface/addYxPlatformInterface.do", "platformId", "PIF-P1", "interfaceId", "PIF-I2",
				"webserviceUrl", "http://web/coop", "status", "1");
		String id = idOf("http://web/cache");

		assertEquals("/WEB-INF/jsp/yxplatforminterface/edit.jsp",
				post("/yxplatforminterface/beforeEditYxPlatformInterface.do", "id", id));
		// The edit moves the link to PIF-P2, which then becomes the remembered platform.
		assertEquals(COMMON, post("/yxplatforminterface/editYxPlatformInterface.do", "id", id, "platformId", "PIF-P2",
				"interfaceId", "PIF-I1", "webserviceUrl", "http://app/cache", "status", "0"));
		post("/yxplatforminterface/queryYxPlatformInterface.do");
		assertEquals("PIF-P2", attr("platformId"));
		// Only the edited link belongs to P2; the coop link stays on P1.
		assertEquals(1, ((List) attr("list")).size());

		assertEquals("/WEB-INF/jsp/yxplatforminterface/view.jsp",
				post("/yxplatforminterface/detailYxPlatformInterface.do", "id", id));
		assertEquals("http://app/cache", ((TYxPlatformInterfaceDTO) attr("m")).getWebserviceUrl());
		// getPfInterface returns no view and writes the link as a JSON object.
		assertNull(post("/yxplatforminterface/getPfInterface.do", "id", id));
		JSONObject json = JSONObject.fromObject(response.getContentAsString());
		assertEquals("PIF-P2", json.getString("platformId"));
		assertEquals("0", json.getString("status"));

		assertEquals("/WEB-INF/jsp/yxplatforminterface/deleteConfirm.jsp",
				post("/yxplatforminterface/beforeDeleteYxPlatformInterface.do", "ids", id + "," + idOf("http://web/coop")));
		assertEquals(2, ((List) attr("list")).size());
		// The delete removes both confirmed ids, even though they now belong to different
		// platforms. The posted platformId only sets the remembered filter, as the final query
		// shows.
		assertEquals(COMMON, post("/yxplatforminterface/deleteYxPlatformInterface.do", "platformId", "PIF-P1"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_PLATFORM_INTERFACE", Integer.class));
		post("/yxplatforminterface/queryYxPlatformInterface.do");
		assertEquals("PIF-P1", attr("platformId"));
	}

	@Test
	public void addingNeedsAPlatform() throws Exception {
		// Without platformId, add goes to the error view and saves nothing.
		assertEquals(ERROR, post("/yxplatforminterface/addYxPlatformInterface.do",
				"interfaceId", "PIF-I1", "webserviceUrl", "http://web/cache"));
		assertEquals(ERROR, post("/yxplatforminterface/beforeEditYxPlatformInterface.do"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_PLATFORM_INTERFACE", Integer.class));
	}
}
