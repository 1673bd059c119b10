/*
 * Maps the codes 0 and 1, held as the constants _0 and _1, to Chinese labels. Its lookups follow
 * the same label-to-name and name-to-label pattern as the other enums here.
 */
package com.melrolix.marketplat.base.common;

public enum CommTypeEnum {
	/**
	 * 0
	 */
	_0 {
		@Override
		public String toString() {
			return "否";
		}
	},

	/**
	 * 1
	 */
	_1 {
		@Override
		public String toString() {
			return "是";
		}
	};

	/**
	 * 获取枚举名称
	 * 
	 * @param value
	 * @return
	 */
	public static String getName(String value) {
		if (null != value && !"".equals(value)) {
			CommTypeEnum[] ctes = CommTypeEnum.values();
			for (CommTypeEnum _enum : ctes) {
				if (value.equals(_enum.toString())) {
					return _enum.name();
				}
			}
		} else {
			return "";
		}

		return "";
	}

	/**
	 * 获取枚举对象信息
	 * 
	 * @param name
	 * @return
	 */
	public static String getValue(String name) {
		try {
			// Callers must pass "_0" or "_1". A bare "0" matches no constant, so valueOf throws
			// and the method returns "".
			CommTypeEnum typeEnum = CommTypeEnum.valueOf(name);
			if (null == typeEnum) {
				return "";
			}
			return typeEnum.toString();
		} catch (Exception e) {
		}

		return "";
	}
}
