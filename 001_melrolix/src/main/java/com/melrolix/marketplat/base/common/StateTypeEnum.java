/*
 * Maps state codes to Chinese display labels through per-constant toString overrides: S0–S9 are
 * activity states, VS0–VS4 are review-setting states, and the rest cover shipping, prize-claim and
 * web-service call states. getName turns a label back into a constant name, and getValue turns a
 * name into its label. Both return an empty string instead of failing.
 */
package com.melrolix.marketplat.base.common;

/**
 *@描述：	系统状态枚举
 */
public enum StateTypeEnum {
	/**
	 * 活动状态
	 */
	S0 {// 未审核
		@Override
		public String toString() {
			return "未审核";
		}
	},
	S1 {// 提交审核
		@Override
		public String toString() {
			return "提交审核";
		}
	},
	S2 {// 审核不通过
		@Override
		public String toString() {
			return "审核不通过";
		}
	},
	S3 {// 审核通过
		@Override
		public String toString() {
			return "审核通过";
		}
	},
	S4 {// 已上架
		@Override
		public String toString() {
			return "已上架";
		}
	},
	S5 {// 下架审核
		@Override
		public String toString() {
			return "下架审核";
		}
	},
	S6 {// 下架审核通过
		@Override
		public String toString() {
			return "下架审核通过";
		}
	},
	S7 {// 已下架
		@Override
		public String toString() {
			return "已下架";
		}
	},
	S8 {// 已归档
		@Override
		public String toString() {
			return "已归档";
		}
	},
	S9 {// 暂停
		@Override
		public String toString() {
			return "暂停";
		}
	},

	/**
	 * 审核设置状态
	 */
	VS0 {// 保存
		@Override
		public String toString() {
			return "保存";
		}
	},
	VS1 {// 提交审核
		@Override
		public String toString() {
			return "提交审核";
		}
	},
	VS2 {// 审核通过
		@Override
		public String toString() {
			return "审核通过";
		}
	},

	VS3 {// 审核不通过
		@Override
		public String toString() {
			return "审核不通";
		}
	},
	VS4 {
		@Override
		public String toString() {
			return "";
		}
	},

	/**
	 * 发货状态
	 */
	entity0 {// 未发货
		@Override
		public String toString() {
			return "未发货";
		}
	},
	entity1 {// 已发货
		@Override
		public String toString() {
			return "已发货";
		}
	},

	/**
	 * 领奖状态
	 */
	vitual0 {// 未领取
		@Override
		public String toString() {
			return "未领取";
		}
	},
	vitual1 {// 已领取
		@Override
		public String toString() {
			return "已领取";
		}
	},

	/**
	 * web服务调用状态
	 */
	dealed {// 已处理
		@Override
		public String toString() {
			return "已处理";
		}
	},
	notdealed {// 未处理
		@Override
		public String toString() {
			return "未处理";
		}
	};

	/**
	 * Scans the constants in declaration order and returns the first whose label matches, so a
	 * shared label resolves to the earlier constant: "提交审核" yields "S1", never "VS1", and "审核通过"
	 * yields "S3", not "VS2".
	 */
	public static String getName(String value) {
		if (value == null || "".equals(value))
			return "";
		StateTypeEnum[] stes = StateTypeEnum.values();
		for (StateTypeEnum _enum : stes)
			if (value.equals(_enum.toString()))
				return _enum.name();
		return "";
	}

	public static String getValue(String name) {
		StateTypeEnum sTypeEnum;
		// valueOf throws for a null or unknown name such as "S10"; the catch turns either case
		// into an empty string.
		try {
			sTypeEnum = StateTypeEnum.valueOf(name);
			if (sTypeEnum == null)
				return "";
			return sTypeEnum.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
