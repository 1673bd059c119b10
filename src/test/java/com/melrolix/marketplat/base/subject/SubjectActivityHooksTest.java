/*
 * Posts the activity screens for type "subject" and checks, through the rows they leave, what
 * saving, approval and take-down do. Saving creates activities with a subject row each, or updates
 * one when acId is given. Approval with stock transfer on marks each product's remit state and
 * moves the activity on only if every product passed. Take-down settles the products of that
 * activity only. save() prepends the common fields, and remit() reads a product's state and remit
 * state as one string.
 */
package com.melrolix.marketplat.base.subject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The hooks of activity type "subject" as the activity screens reach them: save, approval, take-down. */
public class SubjectActivityHooksTest extends SubjectTestBase {

	private String save(String... fields) throws Exception {
		// Every save names the platform, a May date range and no extra properties; the fields
		// passed in are appended after these.
		String[] common = { "acType", "subject", "platformId", "P1", "beginTime_date", "2024-05-01 00:00:00", "endTime_date",
				"2024-05-31 23:59:59", "extendPropLength", "0", "mappingtype", "save" };
		String[] params = new String[common.length + fields.length];
		System.arraycopy(common, 0, params, 0, common.length);
		System.arraycopy(fields, 0, params, common.length, fields.length);
		// Posted as a multipart form with an empty logo input, as the screen expects a file part.
		return postFile("/yxactivitymp/addYxActivity.do", "logo", "", new byte[0], params);
	}

	private String remit(String acpId) {
		// Gives "STATE,REMIT_STATE", for example "available,success".
		return value("select STATE || ',' || REMIT_STATE from YX_AC_PRODUCT where ID = ?", acpId);
	}

	@Test
	public void savedApprovedWithStockTransferAndTakenDownWithSettlement() throws Exception {
		signIn();
		save("acCode", "S1", "acName", "Phones");
		save("acCode", "S2", "acName", "Cables");
		// Saving again with acId S1 updates that activity: the next line finds still only S1 and
		// S2, and the name is changed.
		save("acId", "S1", "acCode", "S1", "acName", "Phones and cases");
		assertEquals("S1,S2", value("select listagg(ID, ',') within group (order by ID) from YX_ACTIVITY_SUBJECT"));
		assertEquals("Phones and cases", value("select AC_NAME from YX_ACTIVITY where ID = 'S1'"));

		// approval: the stock of each product is transferred (the shop takes at most 25 pieces)
		setting("base.extend", "stock.transfer", "y");
		// Every activity is put in state 1 before approval.
		jdbc.update("update YX_ACTIVITY set STATE = '1'");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_STATUS) values ('AP1', 'S1', 'approving')");
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID, APPROVE_STATUS) values ('AP2', 'S2', 'approving')");
		// Stock per product: A 10 and B 25 under S1, C 5 and D 30 under S2. Only D is over the cap
		// of 25 pieces.
		product("A", "S1", "available", 10, "sysdate + 1");
		product("B", "S1", "available", 25, "sysdate + 1");
		product("C", "S2", "available", 5, "sysdate + 1");
		product("D", "S2", "available", 30, "sysdate + 1");
		post("/yxactivity/verifyActivity.do", "acId", "S1", "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"ok\"}", response.getContentAsString());
		// Both of S1's products passed, so S1 moves to state 3.
		assertEquals("3", value("select STATE from YX_ACTIVITY where ID = 'S1'"));
		assertEquals("available,success", remit("A"));
		assertEquals("available,success", remit("B"));
		// one product the shop refuses: the approval fails
		post("/yxactivity/verifyActivity.do", "acId", "S2", "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"remitfailed\"}", response.getContentAsString());
		// C keeps "success" while D "failed". One refusal is enough to answer remitfailed and
		// leave S2 at state 2.
		assertEquals("2", value("select STATE from YX_ACTIVITY where ID = 'S2'"));
		assertEquals("available,success", remit("C"));
		assertEquals("available,failed", remit("D"));

		// taken down: its products still on sale are settled
		jdbc.update("update YX_ACTIVITY set STATE = '4' where ID = 'S1'");
		post("/yxactivity/upActivity.do", "acId", "S1", "upOrdown", "7");
		assertEquals("ok", response.getContentAsString());
		assertEquals("7", value("select STATE from YX_ACTIVITY where ID = 'S1'"));
		assertEquals("overdue,success", remit("A"));
		assertEquals("overdue,success", remit("B"));
		// C belongs to S2, so taking S1 down leaves it untouched.
		assertEquals("available,success", remit("C"));
	}
}
