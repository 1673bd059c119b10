package com.melrolix.marketplat.base.groupon;

import org.junit.Before;

import com.melrolix.marketplat.base.activity.ActivityScreenTestBase;

/**
 * A group-buy activity G1 (type groupon, online, platform P1) and the catalogue's products SP1 and SP2
 * (type T1, on sale); the group-buy tables empty.
 */
public abstract class GrouponTestBase extends ActivityScreenTestBase {

	@Before
	public void grouponData() {
		// a reconciliation thread that a start-up job of another test started (order.invalid.needRun=y) stops
		new com.melrolix.marketplat.groupon.cache.OrderPayTimeoutHandle().contextDestroyed(null);
		for (String table : new String[] { "YX_AC_PRODUCT", "YX_GO_ACTIVITY_PRODUCT", "YX_AC_PRODUCT_STOCK", "YX_AC_PRODUCT_PRIZE",
				"YX_AC_ORDER", "YX_AC_GO_ORDER", "YX_ACTIVITY_GROUPON", "YX_PRODUCT", "YX_PRODUCT_TYPE", "YX_PRODUCT_IMG" }) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('groupon', 'Group-buy', 'on')");
		activity("G1", "groupon", "4", 1, "2024-01-01", "2099-12-31", "098", "P1");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, PLEVEL, IS_DELETE, IS_OPEN) values ('T1', 'Phones', 1, 'n', 'y')");
		String product = "insert into YX_PRODUCT (ID, PRODUCT_NAME, PRODUCTNUM, TYPE_ID, MARKET_PRICE, UPDOWN_FLAG) values (?, ?, ?, 'T1', ?, 'U')";
		jdbc.update(product, "SP1", "Phone", "N-1", 100);
		jdbc.update(product, "SP2", "Cable", "N-2", 20);
	}

	/**
	 * Adds product productId to activity acId through the add form (multipart, no file): on sale from
	 * 2024 to 2099 at price, stock of productNum; extra name/value pairs after.
	 */
	protected String addProduct(String acId, String productId, String price, String productNum, String... extra)
			throws Exception {
		String[] fields = { "ac_id", acId, "product_id", productId, "platform_id", "P1", "ac_begin_time", "2024-01-01 00:00:00",
				"ac_end_time", "2099-12-31 23:59:59", "prize", price, "market_Price", "100", "product_num", productNum,
				"lower_limit_num", "2", "apiece_num", "3", "pay_type_allowed", "all" };
		String[] all = new String[fields.length + extra.length];
		System.arraycopy(fields, 0, all, 0, fields.length);
		System.arraycopy(extra, 0, all, fields.length, extra.length);
		return postFile("/acproduct/yxactivityproductmp/saveAcProduct.do", "file", "", new byte[0], all);
	}

	/**
	 * Posts a multipart body of name/value pairs (no file) to path with the parameters of its address,
	 * query (name/value pairs), which a multipart handler reads by request.getParameter; returns the
	 * forward's path. The request goes through web.xml's filters and servlet as post() sends it.
	 */
	protected String postMultipart(String path, String[] query, String... fields) throws Exception {
		String boundary = "----groupon";
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
					.append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
		}
		body.append("--").append(boundary).append("--\r\n");
		request = new org.springframework.mock.web.MockHttpServletRequest(servlet.getServletContext(), "POST", CONTEXT + path);
		request.setContextPath(CONTEXT);
		request.setSession(session);
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setCharacterEncoding("UTF-8");
		request.setContent(body.toString().getBytes("UTF-8"));
		for (int i = 0; i < query.length; i += 2) {
			request.addParameter(query[i], query[i + 1]);
		}
		java.lang.reflect.Method run = com.melrolix.marketplat.test.ScreenTestBase.class.getDeclaredMethod("run", String.class);
		run.setAccessible(true);
		return (String) run.invoke(this, path);
	}

	/** The exception the last request ended in (null: none), for the messages of failed checks. */
	protected String failure() {
		Object e = attr("org.apache.struts.action.EXCEPTION");
		if (e == null) {
			return null;
		}
		java.io.StringWriter out = new java.io.StringWriter();
		((Throwable) e).printStackTrace(new java.io.PrintWriter(out));
		return out.toString();
	}

	/**
	 * An order orderId of user userId for count of group-buy product acProductId, in state and pay
	 * state, its deposit paid; its unpaid rest due by ivtime (yyyy-mm-dd hh24:mi:ss).
	 */
	protected void order(String orderId, String userId, String acProductId, int count, String state, String payState,
			String ivtime) {
		jdbc.update("insert into YX_AC_ORDER (ID, ORDER_ID, USER_ID, STATE, PAY_STATE, PRODUCT_COUNT, KEY_WORDS)"
				+ " values (?, ?, ?, ?, ?, ?, 'Unlimited')", "O" + orderId, orderId, userId, state, payState, count);
		jdbc.update("insert into YX_AC_GO_ORDER (ID, AC_SK_PRODUCT_ID, DEPOSIT_AMOUNT, DEPOSIT_PAYTIME, DEPOSIT_IVTIME, REFUND_SATE)"
				+ " values (?, ?, 10, to_date('2024-05-01', 'yyyy-mm-dd'), to_date(?, 'yyyy-mm-dd hh24:mi:ss'), 'none')",
				"O" + orderId, acProductId, ivtime);
	}

	/** The id of product productId in activity acId. */
	protected String acProductId(String acId, String productId) {
		return value("select p.ID from YX_AC_PRODUCT p, YX_GO_ACTIVITY_PRODUCT g where g.ID = p.ID and g.AC_ID = ? and p.PRODUCT_ID = ?",
				acId, productId);
	}
}
