/*
 * Tests an activity's admission-condition screens and the admission check against seeded data.
 * Before each test the related tables are emptied and a current lottery activity AC1 is inserted
 * with an approval row, one rule area and four rules: an age input, a city checkbox with two
 * options, a target-user file and a frequency. The tests post forms to the tree editor, the simple
 * page, the local page and the plain row screens, then read results back through JDBC and request
 * attributes such as condMap. The last test runs AcCondCheckTool.checkPrecond on user maps after a
 * simple-page save.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.precondition.model.vo.PreconditionCheckResult;
import com.melrolix.marketplat.test.ScreenTestBase;

/** An activity's admission conditions: the tree editor, the simple and local pages, the view, the rows, the check. */
public class YxAcPreconditionScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacprecondition/";

	@Before
	public void activityAndRules() {
		for (String table : new String[] { "YX_AC_PRECONDITION", "YX_AC_CONDITION_GROUP", "YX_ACTIVITY_USER_TARGET",
				"YX_PRECONDITION_CONFIG", "YX_PRECONDITION_AREA", "YX_ACTIVITY_APPROVEINFO", "YX_ACTIVITY", "YX_ACTIVITY_TYPE" }) {
			// Emptying every table first means each count asserted below sees only the rows the
			// test itself saved.
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('lottery', 'Lottery', 'on')");
		// The activity runs from one day before to one day after the database clock, so it is
		// current whenever the test runs.
		jdbc.update("insert into YX_ACTIVITY (ID, AC_NAME, AC_TYPE, STATE, BEGIN_TIME, END_TIME) values "
				+ "('AC1', 'Spring draw', 'lottery', '4', sysdate - 1, sysdate + 1)");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID) values ('AP1', 'AC1')");
		jdbc.update("insert into YX_PRECONDITION_AREA (ID, AREA_NAME, SERIALNUM) values ('Z1', 'Rules', 1)");
		// All four rules share activity type allactive, display flag y and area Z1; the ten
		// placeholders take id, code, name, condition type, value type, show type, show style,
		// allowed comparisons, options JSON and serial number.
		String rule = "insert into YX_PRECONDITION_CONFIG (ID, COND_CODE, COND_NAME, CONDITION_TYPE, COND_TYPE, SHOW_TYPE,"
				+ " SHOW_STYLE, ALLOW_COMPARE, COND_OPTIONS, AC_TYPE, IS_DISPLAY, AREA_ID, SERIALNUM) values (?, ?, ?, ?, ?, ?, ?, ?, ?, 'allactive', 'y', 'Z1', ?)";
		// Age allows the comparisons ＞＝ and ＜, written full-width and joined by a comma.
		jdbc.update(rule, "c1", "age", "Age", "condition", "long", "text", "input", "＞＝,＜", null, 1);
		jdbc.update(rule, "c2", "city", "City", "condition", "string", "multi", "checkbox", "in",
				"{\"content\":[{\"key\":\"Beijing\",\"value\":\"bj\"},{\"key\":\"Shanghai\",\"value\":\"sh\"}]}", 2);
		jdbc.update(rule, "c3", "target", "Target users", "filetarget", null, "file", null, null, null, 3);
		jdbc.update(rule, "c4", "freq", "Frequency", "frequency", null, "sel", null, null, null, 4);
	}

	private int count(String sql) {
		return jdbc.queryForObject(sql, Integer.class);
	}

	/**
	 * Reads condMap from the request of the most recent post, so it must follow a post that sets
	 * it.
	 */
	private Map condMap() {
		return (Map) attr("condMap");
	}

	@Test
	public void treeEditorSavesGroupsAndShowsThemAgain() throws Exception {
		assertEquals(JSP + "editaccond.jsp", post("/yxacprecondition/beforeYxAcPreconditions.do", "acId", "AC1"));
		assertEquals(4, ((List) attr("configList")).size());
		// Each checkCond value names a rule with its group and position; node age_0_0 sits at tree
		// index 0 with relation and, node city_1_1 under it at 0_1 with relation or, and the two
		// compareValue_city_1_1 fields carry bj and sh.
		assertEquals(JSP + "aclist.jsp", post("/yxacprecondition/editYxAcPreconditionAndGroup.do", "acId", "AC1",
				"checkCond", "age_0_0", "indextree_0_0", "0", "relation_0_0", "and",
				"compareType_age_0_0", "＞＝", "compareValue_age_0_0", "18",
				"checkCond", "city_1_1", "indextree_1_1", "0_1", "relation_1_1", "or",
				"compareValue_city_1_1", "bj", "compareValue_city_1_1", "sh"));
		// The save makes one group per tree node, joins city's two values into "bj,sh" and stores
		// its type as in though none was posted, and adds one condition row of type group.
		assertEquals(2, count("select count(*) from YX_AC_CONDITION_GROUP where AC_ID = 'AC1'"));
		assertEquals("bj,sh", jdbc.queryForObject("select COMPARE_VALUE from YX_AC_PRECONDITION where COND_CODE = 'city'", String.class));
		assertEquals("in", jdbc.queryForObject("select COMPARE_TYPE from YX_AC_PRECONDITION where COND_CODE = 'city'", String.class));
		assertEquals(1, count("select count(*) from YX_AC_PRECONDITION where COND_TYPE = 'group'"));

		post("/yxacprecondition/beforeYxAcPreconditions.do", "acId", "AC1");
		String root = (String) attr("rootid");
		// Reopening the editor rebuilds condMap keyed by group id, underscore and rule code, and
		// indextreeProp holds the posted tree indices again.
		assertEquals("18", ((TYxAcPreconditionDTO) condMap().get(root + "_age")).getCompareValue());
		assertTrue(((Properties) attr("indextreeProp")).containsValue("0_1"));

		assertEquals(JSP + "viewaccond.jsp", post("/yxacprecondition/viewYxAcPreconditions.do", "acId", "AC1"));
		// The view maps rule code, underscore and option value to the option's key, so city_sh
		// gives Shanghai.
		assertEquals("Shanghai", ((Map) attr("mapConfigOption")).get("city_sh"));
		assertEquals(ERROR, post("/yxacprecondition/beforeYxAcPreconditions.do", "acId", ""));
	}

	@Test
	public void simplePageSavesRulesAndUploadedTargetLists() throws Exception {
		// The text file holds two lines, "u1,x" and "u2", giving two target users; the filetarget
		// condition stores that count 2 and the frequency condition stores limitedcount 3.
		postFile("/yxacprecondition/editYxAcPreconditionSimple.do", "fileTarget", "users.txt", "u1,x\nu2\n".getBytes("UTF-8"),
				"acId", "AC1", "acdescription", "Adults only", "aclogin", "y", "compareType_age_0_0", "＞＝",
				"compareValue_age_0_0", "18", "filetargetAct", "up", "acfrequency", "daily", "limitedcount", "3");
		assertEquals("保存设置条件成功！", attr("msg"));
		assertEquals(2, count("select count(*) from YX_ACTIVITY_USER_TARGET where AC_ID = 'AC1'"));
		assertEquals("2", ((TYxAcPreconditionDTO) condMap().get("s_filetarget")).getCompareValue());
		assertEquals("3", ((TYxAcPreconditionDTO) condMap().get("s_frequency")).getCompareValue());

		// An in-memory Excel sheet of three numeric cells, 13800000000 to 13800000002; with reup
		// the target list becomes exactly these three, stored as whole-number text.
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		for (int i = 0; i < 3; i++) {
			sheet.createRow(i).createCell(0).setCellValue(13800000000d + i);
		}
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		book.write(xls);
		postFile("/yxacprecondition/editYxAcPreconditionSimple.do", "fileTarget", "users.xls", xls.toByteArray(),
				"acId", "AC1", "filetargetAct", "reup");
		assertEquals(3, count("select count(*) from YX_ACTIVITY_USER_TARGET where AC_ID = 'AC1'"));
		assertEquals(1, count("select count(*) from YX_ACTIVITY_USER_TARGET where USER_ID = '13800000002'"));
		// the rules not posted again are gone: a save replaces all conditions
		assertEquals(0, count("select count(*) from YX_AC_PRECONDITION where COND_CODE = 'age'"));

		// Counting before the next save lets the assertions below show a refused save leaves the
		// conditions as they were.
		int conditions = count("select count(*) from YX_AC_PRECONDITION");
		// An upload named .doc with one byte ends in the failure message.
		postFile("/yxacprecondition/editYxAcPreconditionSimple.do", "fileTarget", "users.doc", new byte[] { 1 },
				"acId", "AC1", "filetargetAct", "up");
		assertEquals("保存设置条件失败！", attr("msg"));
		// a failed save keeps the conditions and the list that were there
		assertEquals(conditions, count("select count(*) from YX_AC_PRECONDITION"));
		assertEquals(3, count("select count(*) from YX_ACTIVITY_USER_TARGET where AC_ID = 'AC1'"));
	}

	@Test
	public void localPageSavesChosenOptionsAndFrequency() throws Exception {
		// The local page's option map holds one entry, city being the only seeded rule with
		// options.
		assertEquals(JSP + "editaccondlocal.jsp", post("/yxacprecondition/beforeConfigActivityCondsLocal.do", "acId", "AC1"));
		assertEquals(1, ((Map) attr("mapConfigOption")).size());
		// precondSelection picks the rules to save; condCodes then lists the saved codes between
		// commas, the frequency saved as s_frequency, and condMap is keyed by plain code here.
		post("/yxacprecondition/configActivityCondsLocal.do", "acId", "AC1", "precondSelection", "city",
				"compareValue_city_0_0", "sh", "acfrequency", "limited", "limitedcount", "2", "actType", "");
		assertEquals("保存设置条件成功！", attr("msg"));
		assertEquals(",city,s_frequency,", attr("condCodes"));
		assertEquals("sh", ((TYxAcPreconditionDTO) condMap().get("city")).getCompareValue());
		// Limited frequency posted with no count and no chosen rule ends in the failure message.
		post("/yxacprecondition/configActivityCondsLocal.do", "acId", "AC1", "acfrequency", "limited");
		assertEquals("保存设置条件失败！", attr("msg"));
	}

	@Test
	public void conditionRowsListAddEditViewDelete() throws Exception {
		// The plain row screens: two rows are added, listed, one edited and viewed, then deleted.
		assertEquals(COMMON, post("/yxacprecondition/addYxAcPrecondition.do", "condType", "condition", "condCode", "age",
				"compareType", "＞", "compareValue", "1"));
		post("/yxacprecondition/addYxAcPrecondition.do", "condType", "login", "compareValue", "y");
		assertEquals(JSP + "list.jsp", post("/yxacprecondition/queryYxAcPrecondition.do"));
		assertEquals(2, ((List) attr("list")).size());
		String id = jdbc.queryForObject("select ID from YX_AC_PRECONDITION where COND_CODE = 'age'", String.class);
		assertEquals(JSP + "edit.jsp", post("/yxacprecondition/beforeEditYxAcPrecondition.do", "id", id));
		// No id is posted; the row opened by beforeEdit is the one whose value changes from 1 to
		// 2.
		post("/yxacprecondition/editYxAcPrecondition.do", "condType", "condition", "condCode", "age", "compareType", "＞", "compareValue", "2");
		assertEquals(JSP + "view.jsp", post("/yxacprecondition/detailYxAcPrecondition.do", "id", id));
		assertEquals("2", ((TYxAcPreconditionDTO) attr("m")).getCompareValue());
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacprecondition/beforeDeleteYxAcPrecondition.do", "ids", id));
		assertEquals(COMMON, post("/yxacprecondition/deleteYxAcPrecondition.do"));
		assertEquals(1, count("select count(*) from YX_AC_PRECONDITION"));
	}

	@Test
	public void admissionCheckPassesAndRefusesUsers() throws Exception {
		// This save gives AC1 a login rule, age ＞＝ 18 and target users u1 and u2.
		postFile("/yxacprecondition/editYxAcPreconditionSimple.do", "fileTarget", "users.txt", "u1\nu2\n".getBytes("UTF-8"),
				"acId", "AC1", "aclogin", "y", "compareType_age_0_0", "＞＝", "compareValue_age_0_0", "18", "filetargetAct", "up");
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("user_id", "u1");
		user.put("age", "20");
		// User u1 aged 20 meets every rule and passes.
		PreconditionCheckResult passed = AcCondCheckTool.checkPrecond("AC1", user);
		assertTrue(passed.getResultCode() + " " + passed.getResultMessage(), passed.isPassed());
		user.put("age", "16");
		// Aged 16, u1 fails the age rule.
		assertFalse(AcCondCheckTool.checkPrecond("AC1", user).isPassed());
		user.put("age", "20");
		user.put("user_id", "u9");
		// Back at 20 but as u9, the user is not on the target list and is refused.
		assertFalse(AcCondCheckTool.checkPrecond("AC1", user).isPassed());
		// For AC9, an activity that was never inserted, the check returns result code 003.
		assertEquals("003", AcCondCheckTool.checkPrecond("AC9", user).getResultCode());
	}
}
