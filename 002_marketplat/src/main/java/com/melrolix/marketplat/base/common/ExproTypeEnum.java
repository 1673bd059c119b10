/*
 * Enum of three types, each with a Chinese display label returned by toString. getName maps a
 * label to its constant name, and getValue maps a name to its label; both return "" when nothing
 * matches.
 */
package com.melrolix.marketplat.base.common;

/**
 * <br>
 * 兑奖类型枚举
 */
public enum ExproTypeEnum {
	/**
	 * 活动:活动
	 */
	activity{
		@Override
		public String toString() {
			return "活动";
		}
	},
	/**
	 * 产品:产品
	 */
	product{
		@Override
		public String toString() {
			return "产品";
		}
	},
	/**
	 * 预售产品:预售产品
	 */
	acproduct{
		@Override
		public String toString() {
			return "预售产品";
		}
	};
	
	/**
	 * 通过value获取枚举名称
	 * @param value
	 * @return
	 */
	public static String getName(String value){
		if(value == null || "".equals(value)){
			return "";
		}
		ExproTypeEnum[] typeEnums = ExproTypeEnum.values();
		for(ExproTypeEnum _enum : typeEnums){
			if(value.equals(_enum.toString())){
				return _enum.name();
			}
		}
		return "";
	}
	
	/**
	 * 通过name获取value
	 * @param name
	 */
	public static String getValue(String name){
		ExproTypeEnum typeEnum = null;
		try{
			// valueOf throws on an unknown or null name, and the catch turns either case into "".
			typeEnum = ExproTypeEnum.valueOf(name);
		}catch (Exception e) {
			return "";
		}
		if(typeEnum == null){
			return "";
		}
		return typeEnum.toString();
	}
}
