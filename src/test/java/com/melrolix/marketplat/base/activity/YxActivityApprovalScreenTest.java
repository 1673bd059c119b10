/*
 * Drives the activity approval screens through their request paths and checks the rows they leave
 * in the activity, approval-info and action-log tables. Each test seeds activities with the base
 * class's activity helper, signs in, posts to a path and then reads back the response body,
 * request attributes, STATE values or files on disk. Basis files uploaded for approval land under
 * APPROVEINFO in one subfolder per activity and basis type, so the submission test clears those
 * folders first. The helpers state, online and exported each wrap a single read, post or workbook
 * parse, so the tests can compare short strings.
 */
package com.melrolix.marketplat.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.melrolix.marketplat.base.base.intf.IActivityVerifyHandle;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;

/** Activities: submitting for approval with basis files, approving, online/offline/pause and the Excel exports. */
public class YxActivityApprovalScreenTest extends ActivityScreenTestBase {

	/**
	 * Folder the upload path writes basis files into. The submission test checks files under
	 * subfolders such as A2editBasis, named by the activity id followed by the typeBasis value.
	 */
	private static final File APPROVEINFO = new File("src/main/webapp/common/upload/approveinfo");

	/**
	 * Reads one activity's STATE column as a string, so tests compare it against codes such as "1"
	 * or "4". The id is passed as a bind parameter.
	 */
	private String state(String id) {
		return value("select STATE from YX_ACTIVITY where ID = ?", id);
	}

	/** Puts an activity online. */
	private void online(String acId) throws Exception {
		// Sends upOrdown 4, which the online test reads back as STATE 4. The response body is left
		// for the caller to check.
		post("/yxactivity/upActivity.do", "acId", acId, "upOrdown", "4");
	}

	/** The first column (activity name) of the data rows of the exported sheet. */
	private List<String> exported() throws Exception {
		// Parses the bytes the last export wrote into the mock response as an HSSF workbook, the
		// .xls format that matches the application/vnd.ms-excel content type the export test
		// checks, and takes its first sheet.
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// Row 1 holds the header and data rows start at 2. This check fails fast if the layout
		// shifts, before wrong names are read.
		assertEquals("活动名称", sheet.getRow(1).getCell(0).getStringCellValue());
		List<String> names = new ArrayList<String>();
		// getLastRowNum is zero-based and inclusive, hence the <=. A sheet with only the header
		// yields an empty list.
		for (int i = 2; i <= sheet.getLastRowNum(); i++) {
			names.add(sheet.getRow(i).getCell(0).getStringCellValue());
		}
		return names;
	}

	@Test
	public void submitForApprovalWithBasisFiles() throws Exception {
		// A1 and A2 both start in state "0". A1 goes through the direct submission and A2 through
		// the basis upload path.
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "sale", "0", 2, "2024-05-01", "2024-05-31", "098_050");
		// Clearing both basis folders keeps files from an earlier run from satisfying the exists
		// checks below.
		FileUtils.deleteDirectory(new File(APPROVEINFO, "A2editBasis"));
		FileUtils.deleteDirectory(new File(APPROVEINFO, "A2downBasis"));
		signIn();
		// A direct submission with a known id answers "ok" and moves A1 from state 0 to 1. An
		// empty ActivityNo answers "error".
		post("/yxactivity/editVerifyActivity.do", "ActivityNo", "A1");
		assertEquals("ok", response.getContentAsString());
		assertEquals("1", state("A1"));
		post("/yxactivity/editVerifyActivity.do", "ActivityNo", "");
		assertEquals("error", response.getContentAsString());

		// The upload dialog page gets the activity id back as HD_ID, the value the upload posts
		// then send.
		assertEquals(JSP + "alert_editAapprovinfo.jsp", post("/yxactivity/beforeAddYxApproveUpload.do", "acId", "A2"));
		assertEquals("A2", attr("HD_ID"));
		// Each upload answers a small JSON naming the stored file. typeBasis picks both the column
		// (EDIT_BASIS or DOWN_BASIS) and the subfolder.
		postFile("/yxactivity/uploadYxActivityApproveinfo.do", "formFile", "edit.txt", "edit basis".getBytes(),
				"HD_ID", "A2", "typeBasis", "editBasis");
		assertEquals("{\"formFile_jpg\":\"edit.txt\"}", response.getContentAsString());
		postFile("/yxactivity/uploadYxActivityApproveinfo.do", "formFile", "down.txt", "down basis".getBytes(),
				"HD_ID", "A2", "typeBasis", "downBasis");
		// After both uploads a single approval-info row holds both file names, and APPROVER_NAME
		// holds the signed-in staff's display name rather than a user id.
		assertEquals("edit.txt,down.txt,Staff of area 050", value("select EDIT_BASIS || ',' || DOWN_BASIS || ',' || APPROVER_NAME"
				+ " from YX_ACTIVITY_APPROVEINFO where AC_ID = 'A2'"));
		// The download streams the stored file into the response and returns no view, so the body
		// equals the uploaded bytes.
		assertNull(post("/yxactivity/FileDown.do", "filePath", "editBasis", "acId", "A2"));
		assertEquals("edit basis", response.getContentAsString());
		// deleting the offline basis deletes its file, not the edit basis
		post("/yxactivity/deleteYxApproveFile.do", "acId", "A2", "upOrdown", "downBasis");
		assertEquals("ok", response.getContentAsString());
		assertNull(value("select DOWN_BASIS from YX_ACTIVITY_APPROVEINFO where AC_ID = 'A2'"));
		assertFalse(new File(APPROVEINFO, "A2downBasis/down.txt").exists());
		assertTrue(new File(APPROVEINFO, "A2editBasis/edit.txt").exists());

		// The final submission returns to the list with showSubmit set to ok and moves A2 from
		// state 0 to 1.
		assertEquals(JSP + "list.jsp", post("/yxactivity/addYxApproveUpload.do", "id", "A2", "approveContent", "Please"));
		assertEquals("ok", attr("showSubmit"));
		assertEquals("1", state("A2"));
		// queryForMap needs exactly one row. So this also shows the submission updated the
		// upload's approval-info row, keeping its EDIT_BASIS, instead of adding a second row.
		Map<String, Object> row = jdbc.queryForMap("select * from YX_ACTIVITY_APPROVEINFO where AC_ID = 'A2'");
		assertEquals("approving,up,Please,edit.txt", row.get("APPROVE_STATUS") + "," + row.get("APPROVE_TYPE") + ","
				+ row.get("APPROVE_CONTENT") + "," + row.get("EDIT_BASIS"));
		assertTrue(row.get("COMMIT_TIME") != null);
		assertEquals("verify", value("select ACT_TYPE from YX_ACTIVITY_ACT_LOG where AC_ID = 'A2'"));
	}

	@Test
	public void approveOrRejectWithLog() throws Exception {
		// A1 (sale) and A2 (quiz) start in state "1" with approval rows in approving status. A3,
		// in state 0, has no such row and stays out of the pending list.
		activity("A1", "sale", "1", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "quiz", "1", 2, "2024-05-01", "2024-05-31", "098_050");
		activity("A3", "sale", "0", 3, "2024-05-01", "2024-05-31", "098_050");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_STATUS) values ('AP1', 'A1', 'approving')");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_STATUS) values ('AP2', 'A2', 'approving')");
		// the quiz type's own check refuses every approval
		if (!context.containsBean("myQuizActivityVerifyHandle")) {
			context.getBeanFactory().registerSingleton("myQuizActivityVerifyHandle", new IActivityVerifyHandle() {
				// Answers result failed for any input. That is why A2's approval below comes back
				// as msg failed.
				public Map doActivityVerify(Map reqParamMap) {
					return new HashMap<String, String>(Collections.singletonMap("result", "failed"));
				}
			});
		}
		signIn();
		// The pending list holds A2 then A1 and leaves A3 out.
		assertEquals(JSP + "listYxActivityVerify.jsp", post("/yxactivity/queryYxActivityVerify.do"));
		assertEquals(Arrays.asList("A2", "A1"), listed());
		// Each before-page loads A1's approval-info row into the request. The up variant also
		// exposes the activity type, and the new variants expose the rows as verifyList.
		assertEquals(JSP + "verifyActivity.jsp", post("/yxactivity/beforeEditVerifyActivity.do", "acId", "A1", "upOrDwon", "up"));
		assertEquals("AP1", ((TYxActivityApproveinfoDTO) attr("appinfo")).getId());
		assertEquals("sale", attr("acType"));
		assertEquals(JSP + "verifyDownActivity.jsp", post("/yxactivity/beforeDownVerifyActivity.do", "acId", "A1"));
		assertEquals(JSP + "verifyActivitynew.jsp", post("/yxactivity/beforeEditVerifyActivitynew.do", "acId", "A1"));
		assertEquals(JSP + "verifyActivitynew.jsp", post("/yxactivity/beforeEditVerifyActivityYjnew.do", "acId", "A1"));
		assertEquals("AP1", ((TYxActivityApproveinfoDTO) ((List<?>) attr("verifyList")).get(0)).getId());
		assertEquals(JSP + "checkVerify.jsp", post("/yxactivity/checkVerifyActivity.do", "acId", "A1", "fromFlag", "verify"));
		assertEquals("verify", attr("fromFlag"));

		// An approved up request moves A1 from state 1 to 3 and stores the approver's user id. It
		// also sets the approval row to finishi, passed y, step 1, and logs the verdict as
		// verifyContent.fine.
		post("/yxactivity/verifyActivity.do", "acId", "A1", "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"ok\"}", response.getContentAsString());
		assertEquals("3,staff050", value("select STATE || ',' || LAST_APPROVE_USERID from YX_ACTIVITY where ID = 'A1'"));
		assertEquals("finishi,y,1,fine", value("select APPROVE_STATUS || ',' || IS_PASSED || ',' || STEP || ',' ||"
				+ " VERIFY_CONTENT from YX_ACTIVITY_APPROVEINFO where ID = 'AP1'"));
		// Filtering on non-null ACT_CONTENT reads only the verdict entry and not any other log row
		// for A1.
		assertEquals("verify,verifyContent.fine,staff050", value("select ACT_TYPE || ',' || ACT_CONTENT || ',' || ACT_USERID"
				+ " from YX_ACTIVITY_ACT_LOG where AC_ID = 'A1' and ACT_CONTENT is not null"));

		// Although isPassed y is posted, the quiz handle's failed result wins. A2 moves from state
		// 1 to 2 and its approval row gets IS_PASSED n.
		post("/yxactivity/verifyActivity.do", "acId", "A2", "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"failed\"}", response.getContentAsString());
		assertEquals("2", state("A2"));
		assertEquals("n", value("select IS_PASSED from YX_ACTIVITY_APPROVEINFO where ID = 'AP2'"));

		// taking offline: approved, it waits in the offline list; refused, it stays online
		activity("A4", "sale", "5", 4, "2024-05-01", "2024-05-31", "098_050");
		activity("A5", "sale", "5", 5, "2024-05-01", "2024-05-31", "098_050");
		// Both start in state 5. The approved down request gives 6 and the refused one gives 4,
		// checked together as "6,4".
		post("/yxactivity/verifyActivity.do", "acId", "A4", "isPassed", "y", "verifyContent", "ok", "approveType", "down");
		post("/yxactivity/verifyActivity.do", "acId", "A5", "isPassed", "n", "verifyContent", "no", "approveType", "down");
		assertEquals("6,4", state("A4") + "," + state("A5"));
	}

	@Test
	public void onlineOfflineAndPauseWithLog() throws Exception {
		// States 3, 6, 4 and 6 for A1 to A4. The offline list shows only the two in state 6, A4
		// before A2.
		activity("A1", "sale", "3", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "sale", "6", 2, "2024-05-01", "2024-05-31", "098_050");
		activity("A3", "sale", "4", 3, "2024-05-01", "2024-05-31", "098_050");
		activity("A4", "quiz", "6", 4, "2024-05-01", "2024-05-31", "098_050");
		signIn();
		assertEquals(JSP + "listDown.jsp", post("/yxactivity/queryYxDownActivity.do"));
		assertEquals(Arrays.asList("A4", "A2"), listed());
		// A1 goes from state 3 to 4, and LAST_EDIT_USERID takes the staff's display name. A
		// publish log entry by staff050 records the new state.
		online("A1");
		assertEquals("ok", response.getContentAsString());
		assertEquals("4,Staff of area 050", value("select STATE || ',' || LAST_EDIT_USERID from YX_ACTIVITY where ID = 'A1'"));
		assertEquals("publish,staff050", value("select ACT_TYPE || ',' || ACT_USERID from YX_ACTIVITY_ACT_LOG where AC_ID = 'A1'"));
		assertTrue(value("select ACT_CONTENT from YX_ACTIVITY_ACT_LOG where AC_ID = 'A1'").startsWith("活动状态=4("));
		// The upOrdown value is written as the new STATE: 9 for A3 here, and 7 for A2 and A4
		// below.
		post("/yxactivity/upActivity.do", "acId", "A3", "upOrdown", "9");
		assertEquals("ok", response.getContentAsString());
		assertEquals("9", state("A3"));
		post("/yxactivity/upActivity.do", "acId", "A2", "upOrdown", "7");
		assertEquals("7", state("A2"));
		post("/yxactivity/upActivitynew.do", "acId", "A4", "upOrdown", "7");
		assertEquals("ok", response.getContentAsString());
		assertEquals("7", state("A4"));
		// The four successful changes above leave exactly three publish entries.
		assertEquals(3, count("select count(*) from YX_ACTIVITY_ACT_LOG where ACT_TYPE = 'publish'"));

		// no such activity
		online("A9");
		// An unknown id gives a body other than ok. The exact text is left unchecked.
		assertFalse("ok".equals(response.getContentAsString()));
		// an agent's user may change only its company's activities
		ActivityUser agent = (ActivityUser) session.getAttribute("AC_SESSION_USER");
		// Changing the session's user object in place affects the next post. As grade 0 with
		// company C1, the change to A1 is refused with the error view and A1 keeps state 4.
		agent.setUserGrade("0");
		agent.setProductCompanyId("C1");
		assertEquals(ERROR, post("/yxactivity/upActivitynew.do", "acId", "A1", "upOrdown", "7"));
		assertEquals("4", state("A1"));
	}

	@Test
	public void exportsTheThreeLists() throws Exception {
		// States 0, 3, 6, 4 and -1, so each export below can be traced by state.
		activity("A1", "sale", "0", 1, "2024-05-01", "2024-05-31", "098_050");
		activity("A2", "quiz", "3", 2, "2024-05-01", "2024-05-31", "098_050");
		activity("A3", "sale", "6", 3, "2024-05-01", "2024-05-31", "098_050");
		activity("A4", "sale", "4", 4, "2024-05-01", "2024-05-31", "098_050");
		activity("A5", "sale", "-1", 5, "2024-05-01", "2024-05-31", "098_050");
		signIn();
		// exportParam carries a query-string-like filter. Of the ids A1, A3 and A5, only A3 and A1
		// come out, in that order, so A5 in state -1 is dropped. The export writes the file itself
		// and returns no view.
		assertNull(post("/yxactivity/exportYxActivity.do", "exportParam", "acType=sale&ids=A1;A3;A5"));
		assertEquals("application/vnd.ms-excel", response.getContentType());
		assertEquals(Arrays.asList("Activity A3", "Activity A1"), exported());
		// The verify export takes A4, A3 and A2 (states 4, 6 and 3) and leaves out A1 in state 0
		// and A5 in state -1.
		post("/yxactivity/exportYxActivityVerify.do");
		assertEquals(Arrays.asList("Activity A4", "Activity A3", "Activity A2"), exported());
		// the same rows as the offline list
		post("/yxactivity/exportYxDownActivity.do");
		// Only A3 is in state 6, the state the offline list showed in the online test.
		assertEquals(Collections.singletonList("Activity A3"), exported());
	}
}
