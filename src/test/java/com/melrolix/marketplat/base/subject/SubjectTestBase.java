package com.melrolix.marketplat.base.subject;

import org.junit.Before;

import com.melrolix.marketplat.base.activity.ActivityScreenTestBase;

/** Subject activities (type "subject") with their products and orders; settings changed for one test. */
public abstract class SubjectTestBase extends ActivityScreenTestBase {

	@Before
	public void subjectTables() {
		for (String table : new String[] { "YX_ACTIVITY_SUBJECT", "YX_SE_ACTIVITY_PRODUCT", "YX_AC_PRODUCT", "YX_AC_PRODUCT_STOCK",
				"YX_AC_ORDER", "YX_AC_SE_ORDER", "YX_SE_GIVE_PARTS", "YX_SE_PREFERENTIAL_PRICE", "YX_PRODUCT" }) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('subject', 'Subject', 'on')");
	}

	/** A subject activity's row, as the save hook makes it, and the activity itself (dates as SQL). */
	protected void subject(String id, String state, String begin, String end) {
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, AC_TYPE, STATE, BEGIN_TIME, END_TIME) values (?, ?, ?, 'subject', ?, "
				+ begin + ", " + end + ")", id, "code-" + id, "Subject " + id, state);
		jdbc.update("insert into YX_ACTIVITY_SUBJECT (ID) values (?)", id);
	}

	/** A product (P + id) in the subject activity acId, on sale from yesterday to end (SQL), num pieces of it. */
	protected void product(String id, String acId, String state, int num, String end) {
		jdbc.update("insert into YX_AC_PRODUCT (ID, PRODUCT_ID, AC_PRIZE, ORIGINAL_PRIZE, AC_BEGIN_TIME, AC_END_TIME, STATE, PRODUCT_NUM,"
				+ " NEED_REMIT, REMIT_STATE) values (?, ?, 9.5, 12, sysdate - 1, " + end + ", ?, ?, 'y', 'notremited')", id, "P" + id,
				state, num);
		jdbc.update("insert into YX_SE_ACTIVITY_PRODUCT (ID, AC_ID) values (?, ?)", id, acId);
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME) values (?, ?)", "P" + id, "Product " + id);
	}

	/** An order of user for count pieces of the activity product acpId. */
	protected void order(String id, String acpId, String user, String state, String payState, int count) {
		jdbc.update("insert into YX_AC_ORDER (ID, ORDER_ID, USER_ID, STATE, PAY_STATE, PRODUCT_COUNT) values (?, ?, ?, ?, ?, ?)", id,
				"O" + id, user, state, payState, count);
		jdbc.update("insert into YX_AC_SE_ORDER (ID, AC_SK_PRODUCT_ID) values (?, ?)", id, acpId);
	}
}
