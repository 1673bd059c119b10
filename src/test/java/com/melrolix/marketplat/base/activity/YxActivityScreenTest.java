/*
 * Exercises the activity list and its filters, the pick-list and JSON lookups, the multipart
 * create and edit form, the detail view and the delete flow through their request paths. Each test
 * checks the returned view, request attributes and database rows. Activities are seeded through
 * the base class's activity helper; its trailing arguments P1 and P2 are what the platformId
 * filter later matches. The save helper builds the add form with two extended properties, a text
 * colour and a file logo, so every create or edit also exercises property storage and the image
 * size check.
 */
package com.melrolix.marketplat.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityBPO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;

/** Activities: the list and its filters, the pick-lists, create and edit, view and delete. */
public class YxActivityScreenTest extends ActivityScreenTestBase {

	/**
	 * Encodes a blank RGB image of the given size as PNG bytes. Only the dimensions matter, for
	 * the logo size check.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Posts the add page's multipart form with the logo file logoName. */
	private String save(String logoName, byte[] logo, String... fields) throws Exception {
		// Fixed fields: the date pair with times of day, extendPropLength 2, colour=red in the
		// first property slot, and a logo slot whose value is the uploaded file. The list is
		// copied into an ArrayList because the one from Arrays.asList cannot grow, and addAll
		// would throw.
		List<String> params = new java.util.ArrayList<String>(Arrays.asList("beginTime_date", "2024-05-01 00:00:00",
				"endTime_date", "2024-05-31 23:59:59", "extendPropLength", "2", "COND_CODE@YX_AC_EXTPROP", "colour",
				"PROP_VALUE@YX_AC_EXTPROP", "red", "COND_CODE_1@YX_AC_EXTPROP", "logo", "EXP_ID_1@YX_AC_EXTPROP", ""));
		params.addAll(Arrays.asList(fields));
		// The logo is sent under the multipart name of the second property's value, so the
		// property at index 1 receives the file.
		return postFile("/yxactivitymp/addYxActivity.do", "PROP_VALUE_1@YX_AC_EXTPROP", logoName, logo,
				params.toArray(new String[0]));
	}

	@Test
	public void listFiltersByPlatformTypeDateAndAreaAndPages() throws Exception {
		// A1 has platform P1 and area 098_050_0501. A2 runs in June in 098_060, A3 is a quiz on P1
		// and P2, and A4 is in state -1.
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050_0501", "P1");
		activity("A2", "sale", "3", 2, "2024-06-01", "2024-06-30", "098_060", "P2");
		activity("A3", "quiz", "1", 3, "2024-05-10", "2024-05-20", "098_050", "P1", "P2");
		activity("A4", "sale", "-1", 4, "2024-05-01", "2024-05-31", "098_050", "P1");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_CONTENT) values ('AP3', 'A3', 'please')");
		signIn();
		String list = JSP + "list.jsp";
		assertEquals(list, post("/yxactivity/queryYxActivity.do"));
		// A4, in state -1, never shows. The rest come as A3, A2, A1.
		assertEquals(Arrays.asList("A3", "A2", "A1"), listed());
		TYxActivityDTO a3 = (TYxActivityDTO) ((List<?>) attr("list")).get(0);
		// A3's two platform names are joined with a comma, and its approval row is attached to the
		// DTO.
		assertEquals("Web,App", a3.getPlatformName());
		assertEquals("please", a3.getTbTYxActivityApproveinfoDTO().getApproveContent());
		post("/yxactivity/queryYxActivity.do", "platformId", "P1");
		assertEquals(Arrays.asList("A3", "A1"), listed());
		post("/yxactivity/queryYxActivity.do", "acType", "sale");
		assertEquals(Arrays.asList("A2", "A1"), listed());
		// The window of 5 to 25 May keeps only A3 (10 to 20 May). A1 spans the whole month and is
		// dropped, which fits a rule that the activity must fall inside the window.
		post("/yxactivity/queryYxActivity.do", "beginTime_date", "2024-05-05 00:00:00", "endTime_date", "2024-05-25 00:00:00");
		assertEquals(Collections.singletonList("A3"), listed());
		// Page size 2, page 2: of three rows only the third, A1, remains, and the total still
		// reads 3.
		post("/yxactivity/queryYxActivity.do", "YxActivityExList_rd", "2", "YxActivityExList_p", "2");
		assertEquals(Collections.singletonList("A1"), listed());
		assertEquals(3, ((LimitInfo) attr("limit")).getTotalNum());
		// The all-activities list with endTime_date June 1 keeps A3 and A1 and drops A2, which
		// ends on June 30.
		assertEquals(JSP + "listYxActivityAll.jsp", post("/yxactivity/queryYxActivity1.do", "endTime_date", "2024-06-01"));
		assertEquals(Arrays.asList("A3", "A1"), listed());
		// With the area permission on, A2 in 098_060 drops out. A1 in 098_050_0501 and A3 in
		// 098_050 stay for the area 050 user.
		areaPermit(true);
		post("/yxactivity/queryYxActivity.do");
		assertEquals(Arrays.asList("A3", "A1"), listed());
		// the list's dates carry the time of day
		assertEquals(ERROR, post("/yxactivity/queryYxActivity.do", "beginTime_date", "2024-05-05"));
	}

	@Test
	public void pickListsAndJson() throws Exception {
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "quiz", "3", 2, "2024-05-01", "2024-05-31", "098_050");
		activity("A3", "sale", "-1", 3, "2024-05-01", "2024-05-31", "098_050");
		// With checkbox input and type sale, only A1 is listed, since A2 is a quiz and A3 is in
		// state -1. acIds is echoed back.
		assertEquals(JSP + "listCheBox.jsp", post("/yxactivity/queryYxActivityCheBox.do", "typeInput", "checkbox",
				"acIds", "A1", "acType", "sale"));
		assertEquals(Collections.singletonList("A1"), listed());
		assertEquals("A1", attr("acIds"));
		// With no parameters the radio variant lists both live activities, A2 first.
		assertEquals(JSP + "listRadio.jsp", post("/yxactivity/queryYxActivityCheBox.do"));
		assertEquals(Arrays.asList("A2", "A1"), listed());
		// selectJson writes a JSON map of id to name into the response and returns no view. An
		// unknown id gives an empty map.
		assertNull(post("/yxactivity/selectJson.do", "objectFilter", "A2"));
		assertEquals("{\"A2\":\"Activity A2\"}", response.getContentAsString());
		post("/yxactivity/selectJson.do", "objectFilter", "A9");
		assertEquals("{}", response.getContentAsString());
	}

	@Test
	public void createWithPropertiesAndImageCheckThenEdit() throws Exception {
		// Two property configs for type sale: colour as text, and logo as an image file with UNIT
		// 2:2, which the save below enforces as 2*2 pixels.
		String ext = "insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, COND_NAME, COND_TYPE, SHOW_TYPE, SERIALNUM, UNIT)"
				+ " values (?, 'activity', 'sale', ?, ?, ?, ?, ?)";
		jdbc.update(ext, "colour", "Colour", "string", "text", 1, null);
		jdbc.update(ext, "logo", "Logo", "img", "file", 2, "2:2");
		signIn();
		assertEquals(JSP + "add.jsp", post("/yxactivity/beforeAddYxActivity.do"));
		// The add page receives a generated code starting with AC.
		assertTrue(((String) attr("acCode")).startsWith("AC"));
		assertEquals(JSP + "addYxActivity_type.jsp", post("/yxactivity/postActivityType.do", "activityTypeId", "sale"));
		assertEquals(2, ((List<?>) attr("extPropList")).size());

		// the logo must be 2*2
		assertEquals(JSP + "add.jsp", save("logo.png", png(3, 2), "acCode", "A1", "acName", "Spring sale", "acType", "sale",
				"platformId", "P1,P2", "mappingtype", "save"));
		// A 3x2 image is refused with a validation message, and no activity row is stored.
		assertEquals("活动图片请选择2*2大小", attr("validError"));
		assertEquals(0, count("select count(*) from YX_ACTIVITY"));
		// no area chosen: the platforms are still linked
		assertEquals(JSP + "add.jsp", save("logo.png", png(2, 2), "acCode", "A1", "acName", "Spring sale", "acType", "sale",
				"platformId", "P1,P2", "mappingtype", "save"));
		// The 2x2 image passes. The activity starts in state 0, both platforms are linked, colour
		// is stored as a plain value, and the logo as a file row joined through FILE_ID.
		assertEquals("ok", attr("saveSuccess"));
		assertEquals("0,Staff of area 050", value("select STATE || ',' || LAST_EDIT_USERID from YX_ACTIVITY where ID = 'A1'"));
		assertEquals("P1,P2", value("select listagg(PLATFORM_ID, ',') within group (order by PLATFORM_ID) from YX_AC_PLATFORM"));
		assertEquals("red", value("select PROP_VALUE from YX_AC_EXTPROP where DATA_ID = 'A1' and COND_CODE = 'colour'"));
		assertEquals("logo.png", value("select F.FILE_NAME from YX_AC_EXTPROP E, YX_AC_EXTPROP_FILE F"
				+ " where E.FILE_ID = F.ID and E.DATA_ID = 'A1'"));
		// verifyActivityNo answers no when the code is taken and ok when it is free.
		post("/yxactivity/verifyActivityNo.do", "ActivityNo", "A1");
		assertEquals("no", response.getContentAsString());
		post("/yxactivity/verifyActivityNo.do", "ActivityNo", "A9");
		assertEquals("ok", response.getContentAsString());

		// The approval row is added before the edit, so the test can check that the edit keeps it.
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_CONTENT) values ('AP1', 'A1', 'please')");
		assertEquals(JSP + "add.jsp", post("/yxactivity/beforeEditYxActivity.do", "acId", "A1"));
		assertEquals("Spring sale", ((TYxActivityDTO) attr("acdto")).getAcName());
		// Platform ids come back joined with a trailing comma.
		assertEquals("P1,P2,", attr("paltformIds"));
		// An empty logo file still lets the edit save. mappingtype query leads to aclist.jsp
		// instead of add.jsp.
		assertEquals(JSP + "aclist.jsp", save("", new byte[0], "acId", "A1", "acCode", "A1", "acName", "Summer sale",
				"acType", "sale", "platformId", "P2", "cityCode", "050_0501,060", "mappingtype", "query"));
		assertEquals("sale", attr("acType"));
		// cityCode 050_0501,060 is stored with the 098_ prefix: YX_ACTIVITY_AREA gets 098_050_0501
		// and 098_060, and CITY_CODE holds 098_060 from the last code. The platform links are
		// replaced by P2 alone.
		assertEquals("Summer sale,098_060", value("select AC_NAME || ',' || CITY_CODE from YX_ACTIVITY where ID = 'A1'"));
		assertEquals("P2", value("select PLATFORM_ID from YX_AC_PLATFORM"));
		assertEquals("098_050_0501,098_060", value("select listagg(AREA_CODE, ',') within group (order by AREA_CODE)"
				+ " from YX_ACTIVITY_AREA where AC_ID = 'A1'"));
		assertEquals("please", value("select APPROVE_CONTENT from YX_ACTIVITY_APPROVEINFO where AC_ID = 'A1'"));

		// a type with admission conditions leads on to them
		jdbc.update("insert into YX_PRECONDITION_CONFIG (ID, COND_CODE, AC_TYPE, IS_DISPLAY) values ('c1', 'age', 'quiz', 'y')");
		// Once a displayed precondition exists for quiz, saving a quiz leads to jumlist.jsp with
		// the new id as acId.
		assertEquals(JSP + "jumlist.jsp", save("", new byte[0], "acCode", "A2", "acName", "Quiz", "acType", "quiz",
				"platformId", "P1", "cityCode", "050", "mappingtype", "query"));
		assertEquals("A2", attr("acId"));
		// One add per successful create and one edit for A1. The refused 3x2 save left no entry.
		assertEquals("A1 add,A1 edit,A2 add", value("select listagg(AC_ID || ' ' || ACT_TYPE, ',') within group"
				+ " (order by AC_ID, ACT_TYPE) from YX_ACTIVITY_ACT_LOG"));
	}

	@Test
	public void viewAndSoftDelete() throws Exception {
		// A1 has platform P1 and two area rows, and A2 is a quiz.
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050", "P1");
		activity("A2", "quiz", "3", 2, "2024-05-01", "2024-05-31", "098_050");
		jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values ('R1', 'A1', '098_050_0501')");
		jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values ('R2', 'A1', '098_060')");
		assertEquals(JSP + "view.jsp", post("/yxactivity/detailYxActivity.do", "id", "A1"));
		assertEquals("Activity A1", ((TYxActivityDTO) attr("m")).getAcName());
		assertEquals("P1,", attr("paltformIds"));
		assertEquals("sale", attr("acType"));
		String areas = (String) attr("areaName");
		// The areaName text holds the names of both of A1's areas.
		assertTrue(areas, areas.contains("North city") && areas.contains("South"));
		// Without an id the detail page answers with the error view.
		assertEquals(ERROR, post("/yxactivity/detailYxActivity.do"));

		// Deletion goes through a confirmation page listing both activities, then the common
		// result page with a message and a link back to the list.
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxactivity/beforeDeleteYxActivity.do", "ids", "A1,A2"));
		assertEquals(2, ((List<?>) attr("list")).size());
		assertEquals(COMMON, post("/yxactivity/deleteYxActivity.do", "ids", "A1,A2"));
		assertEquals("删除成功!", ((CommonMapping) attr("mping")).getMessage());
		assertEquals("/yxactivity/queryYxActivity.do", ((CommonMapping) attr("mping")).getUrl());
		// Deletion sets STATE to -1 instead of removing rows, so the list afterwards shows
		// neither.
		assertEquals(2, count("select count(*) from YX_ACTIVITY where STATE = '-1'"));
		post("/yxactivity/queryYxActivity.do");
		assertEquals(0, listed().size());
	}

	@Test
	public void theTemplateListWithoutANameListsAllActivities() throws Exception {
		// Both activities are in live states 0 and 3, so the expected total is 2.
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "sale", "3", 2, "2024-05-01", "2024-05-31", "098_050");
		// no name given: all activities count, not those named "null"
		assertEquals(2, ((YxActivityBPO) context.getBean("myYxActivityBPO")).getTotalCount(null, null, null, null, null, null, null, null));
	}
}
