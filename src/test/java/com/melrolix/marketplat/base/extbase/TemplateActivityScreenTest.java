/*
 * Drives the template-activity screens end to end through the base class's post helpers, checking
 * forwards, request attributes and database rows after each step. Before each test, templates()
 * leaves exactly two templates, both available and default: T1 of type aclist and T2 of type
 * productlist. save() posts the full activity form with a small PNG as the list image and records
 * every uploaded image name, so removeImagesAndTemplates() can delete those files afterwards. The
 * single test relies on its step order: it creates two activities, edits one, lists, submits for
 * approval, deletes, and then has a merchant try to overwrite an activity.
 */
package com.melrolix.marketplat.base.extbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.activity.ActivityScreenTestBase;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;

/** Activities of the activity list templates: start, edit, list, submit for approval, delete. */
public class TemplateActivityScreenTest extends ActivityScreenTestBase {

	private static final String NEW = "/WEB-INF/jsp/yxactivitynew/";

	@Before
	public void templates() {
		// The display and style tables are emptied too, because the test counts their rows: one
		// display row per activity and one acName style row per save.
		for (String table : new String[] { "YX_AC_CUSTOM_DISPLAY", "YX_AC_CONTENT_STYLE", "YX_AC_TEMPLATES" }) {
			jdbc.update("delete from " + table);
		}
		String template = "insert into YX_AC_TEMPLATES (ID, TEMPLATE_NAME, TEMPLATE_TYPE, IS_AVAILABLE, IS_DEFAULT, FILE_STYLE_DIR, FILE_MODULE)"
				+ " values (?, ?, ?, 'y', 'y', ?, ?)";
		// Both rows share one statement; each call fills ID, name, type, style folder and module
		// in that order.
		jdbc.update(template, "T1", "Blue", "aclist", "/deploy/default/T1/", "list");
		jdbc.update(template, "T2", "Shop", "productlist", "/deploy/default/T2/", "shop");
	}

	/** The list images the test uploaded; removed with the test's templates afterwards. */
	private final Set<String> images = new HashSet<String>();

	@After
	public void removeImagesAndTemplates() {
		// Only the template rows go here; display and style rows wait for the next setup to clear
		// them.
		jdbc.update("delete from YX_AC_TEMPLATES");
		for (String image : images) {
			// Each recorded name is a path under the upload image folder. The file is deleted
			// first, then its parent; File.delete removes a folder only when it is empty, so a
			// folder holding other files stays.
			File file = new File(WebPathUtil.getUploadImgPath(), image);
			file.delete();
			file.getParentFile().delete();
		}
	}

	/**
	 * Posts the activity form with a 4x4 PNG as the acListImg upload and returns the forward. The
	 * fixed fields name template T1, type aclist and an acName style (colour and size). Name/value
	 * pairs in more are appended after them; for example, acId turns the save into an edit of that
	 * activity.
	 */
	private String save(String acCode, String acName, String... more) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A valid PNG built in memory; nothing is written to disk by the test itself.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		String[] fields = { "acCode", acCode, "acName", acName, "acType", "sale", "platformId", "P1", "areaCode", "098_050_0501",
				"beginTime_date", "2024-05-01 00:00:00", "endTime_date", "2024-05-31 23:59:59", "descreption", "a sale",
				"acPublishFolder", acCode, "tempId", "T1", "templateType", "aclist", "tagId", "acListImg", "dataType", "d_img",
				"acName_s_color", "#f00", "acName_s_size", "14" };
		// Joins the fixed pairs and more. The 15 fixed pairs give 30 entries, so with more =
		// {acId, C2} the array holds 32, in the same order.
		String[] all = new String[fields.length + more.length];
		System.arraycopy(fields, 0, all, 0, fields.length);
		System.arraycopy(more, 0, all, fields.length, more.length);
		String forward = postFile("/yxactivitynew/addTemplatesYxActivity.do", "acListImg", "list.png", png.toByteArray(), all);
		// Reads every display row, not only this save's, so images from all saves are known for
		// cleanup; the set drops names already recorded.
		images.addAll(jdbc.queryForList("select DATA_CONTENT from YX_AC_CUSTOM_DISPLAY", String.class));
		return forward;
	}

	@Test
	public void startListEditSubmitAndDeleteActivities() throws Exception {
		// Opening the form in add mode puts a fresh acCode in the request, and the first save uses
		// it as the activity's ID.
		assertEquals("/WEB-INF/jsp/yxactemplates/showAcFrom.jsp", post("/yxactemplates/showActivityFrom.do", "flag", "add"));
		String code = (String) attr("acCode");
		assertEquals(1, ((List<?>) attr("allAreaCodeList")).size());
		// A successful save forwards to the shared COMMON page with a script that closes the
		// dialog window.
		assertEquals(COMMON, save(code, "Spring sale"));
		assertEquals("parent.closeWin();", ((CommonMapping) attr("mping")).getScript());
		// The second activity has the fixed ID C2, which is edited and deleted below.
		save("C2", "Summer sale");
		assertEquals("T1", value("select AC_MODULE_ID from YX_ACTIVITY where ID = ?", code));
		// The form names only T1, yet the activity is expected to get T2, the only productlist
		// template, as its product module.
		assertEquals("T2", value("select PT_MODULE_ID from YX_ACTIVITY where ID = ?", code));
		// New activities start in state 0; submitting for approval below moves this one to 1.
		assertEquals("0", value("select STATE from YX_ACTIVITY where ID = ?", code));
		String image = value("select DATA_CONTENT from YX_AC_CUSTOM_DISPLAY where DATA_ID = ? and TAG_ID = 'acListImg'", code);
		assertTrue(new File(WebPathUtil.getUploadImgPath(), image).isFile());
		// One acName style row per saved activity, so two saves give two.
		assertEquals(2, count("select count(*) from YX_AC_CONTENT_STYLE where CONTENT_CODE = 'acName'"));

		// editing replaces the activity's name and its list image
		assertEquals("/WEB-INF/jsp/yxactemplates/showAcFrom.jsp", post("/yxactemplates/showActivityFrom.do", "acId", "C2"));
		// Opening the form with acId loads the stored activity and its list image display row.
		assertEquals("Summer sale", ((TYxActivityDTO) attr("acdto")).getAcName());
		assertEquals(value("select DATA_CONTENT from YX_AC_CUSTOM_DISPLAY where DATA_ID = 'C2'"),
				((TYxAcCustomDisplayDTO) attr("customDisplayDTO")).getDataContent());
		// Saving with acId C2 updates that activity. The single display row left for C2 shows that
		// the old image row is replaced rather than joined by a second.
		save("C2", "Late summer sale", "acId", "C2");
		assertEquals("Late summer sale", value("select AC_NAME from YX_ACTIVITY where ID = 'C2'"));
		assertEquals(1, count("select count(*) from YX_AC_CUSTOM_DISPLAY where DATA_ID = 'C2'"));

		assertEquals(NEW + "templateList.jsp", post("/yxactivitynew/queryTemplateYxActivity.do"));
		assertEquals("T1", attr("tempId"));
		// The page is FILE_STYLE_DIR followed by FILE_MODULE: /deploy/default/T1/ plus list.
		assertEquals("/deploy/default/T1/list", attr("page"));
		assertEquals("098", attr("areaCode"));

		assertEquals(NEW + "alertTemplates_editAapprovinfo.jsp", post("/yxactivitynew/beforeTemplatesAddYxApproveUpload.do", "acId", code));
		// The approval action answers in the response body rather than by forward. It answers ok
		// for an existing activity, which then has state 1, and err for an unknown ID.
		post("/yxactivitynew/addTemplatesYxApproveUpload.do", "id", code, "approveContent", "please");
		assertEquals("ok", response.getContentAsString());
		assertEquals("1", value("select STATE from YX_ACTIVITY where ID = ?", code));
		post("/yxactivitynew/addTemplatesYxApproveUpload.do", "id", "none", "approveContent", "please");
		assertEquals("err", response.getContentAsString());

		// The delete takes a comma-separated ID list. It marks both rows with state -1, and both
		// rows stay in the table.
		post("/yxactivitynew/deleteTemplatesYxActivity.do", "ids", code + ",C2");
		assertEquals("删除成功!", ((CommonMapping) attr("mping")).getMessage());
		assertEquals(2, count("select count(*) from YX_ACTIVITY where STATE = '-1'"));

		// a merchant may not save another company's activity
		ActivityUser merchant = (ActivityUser) session.getAttribute("AC_SESSION_USER");
		// The session's user object is changed in place, so later requests in this session run as
		// grade 0 of company C1; the save below must leave C2's name unchanged.
		merchant.setUserGrade("0");
		merchant.setProductCompanyId("C1");
		save("C2", "Taken sale", "acId", "C2");
		assertEquals("Late summer sale", value("select AC_NAME from YX_ACTIVITY where ID = 'C2'"));
	}
}
