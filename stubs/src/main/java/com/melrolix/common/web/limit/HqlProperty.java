/* Stand-in for the maker's framework class com.melrolix.common.web.limit.HqlProperty (not available). */
package com.melrolix.common.web.limit;

import java.util.List;

/**
 * One filter condition on a property of the listed entity, added to a LimitInfo.
 */
public class HqlProperty {

	static final String EQ = "=", LIKE = "like", IN = "in", LT = "<", GT = ">", LE = "<=", GE = ">=";

	final String property;
	final String operator;
	final Object value;
	final HqlProperty next;

	private HqlProperty(String property, String operator, Object value, HqlProperty next) {
		this.property = property;
		this.operator = operator;
		this.value = value;
		this.next = next;
	}

	/** property = value */
	public static HqlProperty getEq(String property, Object value) {
		return new HqlProperty(property, EQ, value, null);
	}

	/** property like pattern; the caller writes the % wildcards. */
	public static HqlProperty getLike(String property, String pattern) {
		return new HqlProperty(property, LIKE, pattern, null);
	}

	/** property in (values) */
	public static HqlProperty getIn(String property, Object[] values) {
		return new HqlProperty(property, IN, values, null);
	}

	/** property in (values) */
	public static HqlProperty getIn(String property, List values) {
		return new HqlProperty(property, IN, values, null);
	}

	/** property &lt; upper and property &gt; lower; a null bound is left out. */
	public static HqlProperty getCompare(String property, Object upper, Object lower) {
		return range(property, LT, upper, GT, lower);
	}

	/** property &lt;= upper and property &gt;= lower; a null bound is left out. */
	public static HqlProperty getEqCompare(String property, Object upper, Object lower) {
		return range(property, LE, upper, GE, lower);
	}

	private static HqlProperty range(String property, String upperOp, Object upper, String lowerOp, Object lower) {
		HqlProperty lowerBound = lower == null ? null : new HqlProperty(property, lowerOp, lower, null);
		return upper == null ? lowerBound : new HqlProperty(property, upperOp, upper, lowerBound);
	}
}
