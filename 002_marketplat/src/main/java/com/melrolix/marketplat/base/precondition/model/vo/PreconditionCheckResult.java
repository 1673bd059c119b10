/*
 * Result of a precondition check: a pass flag, a result code and a human-readable message. The
 * two-argument constructor fills the message from a fixed table keyed by the code constants below.
 * The three-argument constructor takes a caller-supplied message instead. Setters allow all three
 * values to be changed afterwards.
 */
package com.melrolix.marketplat.base.precondition.model.vo;

public class PreconditionCheckResult {
	public PreconditionCheckResult() {
	}

	/**
	 * The code is matched against a chain of string equalities, and only the first match sets the
	 * message. The codes are distinct, so the order of the branches, with 014 checked after 100
	 * and 200, does not change the outcome. A null code or any unlisted code, such as 800, leaves
	 * resultMessage null.
	 */
	public PreconditionCheckResult(boolean passed, String resultCode) {
		this.passed = passed;
		this.resultCode = resultCode;
		if ("001".equals(resultCode))
			this.resultMessage = "活动不存在";
		else if ("002".equals(resultCode))
			this.resultMessage = "用户信息为空";
		else if ("003".equals(resultCode))
			this.resultMessage = "活动不存在或已过期";
		else if ("004".equals(resultCode))
			this.resultMessage = "执行错误";
		else if ("005".equals(resultCode))
			this.resultMessage = "活动未设置前置条件";
		else if ("006".equals(resultCode))
			this.resultMessage = "前置条件比较类型未知";
		else if ("007".equals(resultCode))
			this.resultMessage = "前置条件比较类型为空";
		else if ("008".equals(resultCode))
			this.resultMessage = "前置条件比较值为空";
		else if ("009".equals(resultCode))
			this.resultMessage = "未取得对应用户信息";
		else if ("010".equals(resultCode))
			this.resultMessage = "无效条件关系";
		else if ("011".equals(resultCode))
			this.resultMessage = "无效条件编码";
		else if ("012".equals(resultCode))
			this.resultMessage = "用户数据类型不匹配";
		else if ("013".equals(resultCode))
			this.resultMessage = "前置条件数据类型未知";
		else if ("100".equals(resultCode))
			this.resultMessage = "验证通过";
		else if ("200".equals(resultCode))
			this.resultMessage = "验证不通过";
		else if ("014".equals(resultCode))
			this.resultMessage = "未知的活动区域";
		else if ("999".equals(resultCode)) {
			this.resultMessage = "其他";
		}
	}

	/**
	 * The message is stored exactly as given, with no lookup, so it need not match the text the
	 * two-argument constructor would pick for the same code.
	 */
	public PreconditionCheckResult(boolean passed, String resultCode,
			String resultMessage) {
		this.passed = passed;
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
	}

	/**
	 * The no-argument constructor therefore yields a not-passed result with a null code and a null
	 * message.
	 */
	private boolean passed = false;
	private String resultCode;
	private String resultMessage;
	public static final String RESULTCODE_ACTIVITY_NOT_EXISTS = "001";
	public static final String RESULTCODE_NULL_USER_INFO = "002";
	/**
	 * In the two-argument constructor, code 003 is mapped to the message for an activity that does
	 * not exist or has expired.
	 */
	public static final String RESULTCODE_NULL_ACTIVITY_ID = "003";
	public static final String RESULTCODE_EXECUTE_ERROR = "004";
	public static final String RESULTCODE_NONE_PRECONDITIONS = "005";
	public static final String RESULTCODE_UNKNOWN_COMPARETYPE = "006";
	public static final String RESULTCODE_NULL_COMPARETYPE = "007";
	public static final String RESULTCODE_NULL_VALUE = "008";
	public static final String RESULTCODE_NULL_USER_CONDITION = "009";
	public static final String RESULTCODE_INVALID_GROUP_RELATION = "010";
	public static final String RESULTCODE_INVALID_CONDITION_CODE = "011";
	public static final String RESULTCODE_USERINFO_TYPE_NOTMATCH = "012";
	public static final String RESULTCODE_UNKNOWN_CONDTYPE = "013";
	public static final String RESULTCODE_UNKNOWN_ACAREA = "014";
	public static final String RESULTCODE_PASSED = "100";
	public static final String RESULTCODE_NOT_PASSED = "200";
	/**
	 * Code 800 has no entry in the two-argument constructor's table, so a result built that way
	 * with it carries a null message.
	 */
	public static final String RESULTCODE_NOT_DEFINED = "800";
	public static final String RESULTCODE_UNKNOWN_ERROR = "999";

	public boolean isPassed() {
		return this.passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public String getResultCode() {
		return this.resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return this.resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
