/*
 * Tests the rule configuration screens for plain, post and system rules. Before each test
 * permissions, rules and areas are emptied and one area J8Z is inserted. levelAndStar adds a level
 * rule with one option and a star rule whose father is level; most tests start from it. The tests
 * then edit options and common options, read columns back by rule code, check the area permission
 * rows, and check that a rule with child rules and a second system rule of one type are refused.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPreconditionConfigScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxpreconditionconfig/";
	private static final String PATH = "/yxpreconditionconfig/";

	@Before
	public void oneZone() {
		jdbc.update("delete from YX_PRECONDITION_PURVIEW");
		jdbc.update("update YX_PRECONDITION_CONFIG set FATHER_ID = null");
		jdbc.update("delete from YX_PRECONDITION_CONFIG");
		jdbc.update("delete from YX_PRECONDITION_AREA");
		jdbc.update("insert into YX_PRECONDITION_AREA (ID, AREA_CODE, AREA_NAME, SERIALNUM) values ('J8Z', 'base', 'Basics', 1)");
	}

	private String idOf(String code) {
		return jdbc.queryForObject("select ID from YX_PRECONDITION_CONFIG where COND_CODE = ?", String.class, code);
	}

	/**
	 * Builds the select from the column name given, so it must be a real column of
	 * YX_PRECONDITION_CONFIG.
	 */
	private String column(String column, String code) {
		return jdbc.queryForObject("select " + column + " from YX_PRECONDITION_CONFIG where COND_CODE = ?", String.class, code);
	}

	/** The rule ids of the area permission rows of an area. */
	private List<String> rulesOfArea(String areaCode) {
		return jdbc.queryForList("select CONFIG_ID from YX_PRECONDITION_PURVIEW where AREA_CODE = ?", String.class, areaCode);
	}

	private String message() {
		return ((CommonMapping) attr("mping")).getMessage();
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from YX_PRECONDITION_CONFIG", Integer.class);
	}

	/**
	 * Parses the stored column as JSON and returns its content array.
	 */
	private JSONArray content(String column, String code) {
		return JSONObject.fromObject(column(column, code)).getJSONArray("content");
	}

	/** A gold level rule and a star rule under it. */
	private void levelAndStar() throws Exception {
		// Repeated acType and allowCompare fields are stored joined by commas; the options are
		// posted with full-width quotes, yet are stored as JSON that JSONObject can read.
		assertEquals(COMMON, post(PATH + "addYxPreconditionConfig.do", "condName", "Level", "condCode", "level",
				"condType", "string", "acType", "lottery", "acType", "groupon", "showType", "sel", "isDisplay", "y",
				"allowCompare", "＝", "allowCompare", "＞", "areaId", "J8Z", "areaCode", "050",
				"condOptions", "{＂content＂:[{＂key＂:＂Gold＂,＂value＂:＂g＂}]}"));
		// Star is posted with both allactive and lottery as activity types and empty options,
		// under level as its father.
		post(PATH + "addYxPreconditionConfig.do", "condName", "Star", "condCode", "star", "fatherId", idOf("level"),
				"acType", "allactive", "acType", "lottery", "areaId", "J8Z", "condOptions", "");
	}

	@Test
	public void addListCheckCodeAndEditRules() throws Exception {
		assertEquals(JSP + "add.jsp", post(PATH + "beforeAddYxPreconditionConfig.do"));
		assertEquals(1, ((List) attr("areaList")).size());
		levelAndStar();
		assertEquals("/yxpreconditionconfig/queryYxPreconditionConfig.do", ((CommonMapping) attr("mping")).getUrl());
		assertEquals("lottery,groupon", column("AC_TYPE", "level"));
		assertEquals("＝,＞", column("ALLOW_COMPARE", "level"));
		// No condition type is posted, and the rule is stored as condition.
		assertEquals("condition", column("CONDITION_TYPE", "level"));
		assertEquals("Gold", content("COND_OPTIONS", "level").getJSONObject(0).getString("key"));
		// Because allactive was posted among its types, star keeps allactive alone rather than the
		// joined list.
		assertEquals("allactive", column("AC_TYPE", "star"));
		assertEquals(idOf("level"), column("FATHER_ID", "star"));
		// the posted area codes become the rule's area permissions, under the admin area 098
		assertEquals(Collections.singletonList(idOf("level")), rulesOfArea("098_050"));

		// Filtering by groupon finds level alone, star being saved for allactive only.
		assertEquals(JSP + "list.jsp", post(PATH + "queryYxPreconditionConfig.do", "qAcType", "groupon"));
		assertEquals(1, ((List) attr("list")).size());
		// selProp maps each show type code to its label for the list page.
		assertEquals("下拉菜单", ((Map) attr("selProp")).get("sel"));
		// The code check writes 1 when a rule has exactly this code and 0 otherwise, so the prefix
		// "lev" gives 0.
		post(PATH + "queryYxPreconditionConfigByCode.do", "condCode", "level");
		assertEquals("1", response.getContentAsString());
		post(PATH + "queryYxPreconditionConfigByCode.do", "condCode", "lev");
		assertEquals("0", response.getContentAsString());

		assertEquals(JSP + "edit.jsp", post(PATH + "beforeEditYxPreconditionConfig.do", "id", idOf("star")));
		// fatherCodes is the father's id between commas.
		assertEquals("," + idOf("level") + ",", attr("fatherCodes"));
		assertEquals(COMMON, post(PATH + "editYxPreconditionConfig.do", "condName", "Star rank", "condCode", "star",
				"fatherId", idOf("level"), "acType", "lottery", "areaId", "J8Z", "isDisplay", "n"));
		assertEquals("Star rank", column("COND_NAME", "star"));
		assertEquals("lottery", column("AC_TYPE", "star"));
		assertEquals(JSP + "view.jsp", post(PATH + "detailYxPreconditionConfig.do", "id", idOf("star")));
		assertEquals("Level", ((TYxPreconditionConfigDTO) attr("m")).getFather().getCondName());
		// An empty id sends the detail screen to the error page.
		assertEquals(ERROR, post(PATH + "detailYxPreconditionConfig.do", "id", ""));
	}

	@Test
	public void optionAndCommonOptionEditors() throws Exception {
		levelAndStar();
		String star = idOf("star");
		assertEquals(JSP + "editoption.jsp", post(PATH + "beforeEditYxPreconditionOption.do", "id", star));
		// fatherOptionList holds the father rule level's options, here just Gold.
		assertEquals(1, ((List) attr("fatherOptionList")).size());
		// each option names its father option; a row without a name is dropped
		assertEquals(COMMON, post(PATH + "editYxPreconditionOption.do", "condName", "Star", "condCode", "star",
				"fatherId", idOf("level"), "areaId", "J8Z", "condOptionsName", "One star", "condOptionsCode", "1",
				"condOptionsFatherCode", "g", "condOptionsName", "", "condOptionsCode", "2", "condOptionsFatherCode", "g"));
		JSONArray options = content("COND_OPTIONS", "star");
		assertEquals(1, options.size());
		assertEquals("g", options.getJSONObject(0).getString("father"));
		post(PATH + "detailYxPreconditionConfig.do", "id", star);
		// fatherOptionMap maps each option value of the father rule to its key, so g gives Gold.
		assertEquals("Gold", ((Map) attr("fatherOptionMap")).get("g"));

		assertEquals(JSP + "editcommonoption.jsp", post(PATH + "beforeEditYxPrecondCommonOption.do", "id", idOf("level")));
		// compareTypeList holds pairs whose second element is the label shown for the comparison.
		assertEquals("等于", ((String[]) ((List) attr("compareTypeList")).get(0))[1]);
		// compareType and compareValue are paired by position; the pair with an empty type is
		// dropped, leaving one option with cvalue 5.
		assertEquals(COMMON, post(PATH + "editYxPrecondCommonOption.do", "condName", "Level", "condCode", "level",
				"areaId", "J8Z", "allowCompare", "＝,＞", "compareType", "＞", "compareValue", "5", "compareType", "",
				"compareValue", "7"));
		options = content("COMMON_OPTIONS", "level");
		assertEquals(1, options.size());
		assertEquals("5", options.getJSONObject(0).getString("cvalue"));
		// the option editors keep the rule's area permissions
		assertEquals(Collections.singletonList(idOf("level")), rulesOfArea("098_050"));
	}

	@Test
	public void commonOptionsPostedWithoutValuesAreLeftAsTheyWere() throws Exception {
		levelAndStar();
		post(PATH + "beforeEditYxPrecondCommonOption.do", "id", idOf("level"));
		// With no compareValue field posted, the commonOptions text posted is what ends up stored.
		assertEquals(COMMON, post(PATH + "editYxPrecondCommonOption.do", "condName", "Level", "condCode", "level",
				"areaId", "J8Z", "commonOptions", "{\"content\":[]}", "compareType", "＞"));
		assertEquals("{\"content\":[]}", column("COMMON_OPTIONS", "level"));
	}

	@Test
	public void postAndSystemRulesTheSecondOfASystemTypeIsRefused() throws Exception {
		assertEquals(JSP + "addpost.jsp", post(PATH + "beforeAddYxPostconditionConfig.do"));
		// A post rule stores its posted condition type and joins its activity types as plain rules
		// do.
		assertEquals(COMMON, post(PATH + "addYxPostconditionConfig.do", "condName", "Paid", "condCode", "paid",
				"conditionType", "postcondition", "acType", "lottery", "acType", "flash", "areaId", "J8Z"));
		assertEquals("lottery,flash", column("AC_TYPE", "paid"));
		assertEquals(JSP + "editpost.jsp", post(PATH + "beforeEditYxPostconditionConfig.do", "id", idOf("paid")));
		assertEquals(COMMON, post(PATH + "editYxPostconditionConfig.do", "condName", "Paid order", "condCode", "paid",
				"conditionType", "postcondition", "acType", "flash", "areaId", "J8Z"));
		assertEquals("Paid order", column("COND_NAME", "paid"));
		assertEquals("postcondition", column("CONDITION_TYPE", "paid"));

		assertEquals(JSP + "addsys.jsp", post(PATH + "beforeAddYxSysconditionConfig.do"));
		// Four system condition types are offered before any is used.
		assertEquals(4, ((List) attr("conditionTypeList")).size());
		assertEquals(COMMON, post(PATH + "addYxSysconditionConfig.do", "condName", "Login", "condCode", "login",
				"conditionType", "login", "acType", "allactive", "areaId", "J8Z"));
		assertEquals("保存成功!", message());
		post(PATH + "beforeAddYxSysconditionConfig.do");
		// After login is added, the offered list drops to three, a used type no longer being
		// offered.
		assertEquals(3, ((List) attr("conditionTypeList")).size());
		post(PATH + "addYxSysconditionConfig.do", "condName", "Login again", "condCode", "login2", "conditionType", "login", "areaId", "J8Z");
		// A second login rule is refused with the failure message, leaving the paid and login
		// rules.
		assertEquals("保存失败。特殊前置条件只能添加一次!", message());
		assertEquals(2, count());

		assertEquals(JSP + "editsys.jsp", post(PATH + "beforeEditYxSysconditionConfig.do", "id", idOf("login")));
		assertEquals(COMMON, post(PATH + "editYxSysconditionConfig.do", "condName", "Signed in", "condCode", "login",
				"conditionType", "login", "areaId", "J8Z"));
		assertEquals("Signed in", column("COND_NAME", "login"));
	}

	@Test
	public void aRuleWithChildRulesIsNotDeleted() throws Exception {
		levelAndStar();
		String ids = idOf("level") + "," + idOf("star");
		// Both ids are confirmed first; the delete post then uses them from the session.
		assertEquals(JSP + "deleteConfirm.jsp", post(PATH + "beforeDeleteYxPreconditionConfig.do", "ids", ids));
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(COMMON, post(PATH + "deleteYxPreconditionConfig.do"));
		// Level still has star under it, so the whole delete is refused and both rules remain.
		assertEquals("有关联的数据，无法删除!", message());
		assertEquals(2, count());
		// A new session drops the confirmed ids; star goes first, and then level, having no child
		// left, can go.
		newSession();
		post(PATH + "deleteYxPreconditionConfig.do", "ids", idOf("star"));
		assertEquals("删除成功!", message());
		newSession();
		post(PATH + "deleteYxPreconditionConfig.do", "ids", idOf("level"));
		assertEquals(0, count());
	}
}
