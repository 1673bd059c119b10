/*
 * Lists the activity types, each constant overriding toString to return a Chinese display label.
 * The two static methods convert in either direction between a label and a constant name.
 */
package com.melrolix.marketplat.base.common;

public enum ActivityTypeEnum {
	allactive {
		@Override
		public String toString() {
			return "全部";
		}
	},

	questionnaire {
		@Override
		public String toString() {
			return "问卷";
		}
	},

	lottery {
		@Override
		public String toString() {
			return "抽奖";
		}
	},

	boss {
		@Override
		public String toString() {
			return "boss";
		}
	},

	groupon {
		@Override
		public String toString() {
			return "团购";
		}
	}, flash {
		@Override
		public String toString() {
			return "秒杀";
		}
	}, signin {
		@Override
		public String toString() {
			return "签到";
		}
	}, snapup {
		@Override
		public String toString() {
			return "抢购";
		}
	}, promotion {
		@Override
		public String toString() {
			return "优惠促销";
		}
	}, vote {
		@Override
		public String toString() {
			return "投票";
		}
	}, subject {
		@Override
		public String toString() {
			return "专题";
		}
	}, presell {
		@Override
		public String toString() {
			return "首发";
		}
	};

	/**
	 * 获取枚举名称
	 * 
	 * @param value
	 * @return
	 */
	public static String getName(String value) {
		// Null or empty input returns "" at once. Otherwise a linear scan compares labels exactly,
		// so getName("抽奖") gives "lottery" and an unknown label falls through to "". For boss the
		// label and the name are both "boss".
		if (null != value && !"".equals(value)) {
			ActivityTypeEnum[] ates = ActivityTypeEnum.values();
			for (ActivityTypeEnum _enum : ates) {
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
			// valueOf throws for a null or unknown name, and the catch turns either case into "".
			// So getValue("lottery") gives "抽奖" while getValue("Lottery") gives "".
			ActivityTypeEnum typeEnum = ActivityTypeEnum.valueOf(name);
			if (null == typeEnum) {
				return "";
			}
			return typeEnum.toString();
		} catch (Exception e) {

		}

		return "";
	}
}
