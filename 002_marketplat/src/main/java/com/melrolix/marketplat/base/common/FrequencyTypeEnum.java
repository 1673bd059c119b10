/*
 * Enum of six frequency types, each with a Chinese display label from toString. getName turns a
 * label into the constant name, and getValue turns a name into its label; both return "" for null,
 * empty or unknown input.
 */
package com.melrolix.marketplat.base.common;

/**
 * <br>
 * 参与频次类型枚举
 */
public enum FrequencyTypeEnum {
	daily{
		@Override
		public String toString() {
			return "每天";
		}
	},
	weekly{
		@Override
		public String toString() {
			return "每周";
		}
	},
	monthly{
		@Override
		public String toString() {
			return "每月";
		}
	},
	limited{
		@Override
		public String toString() {
			return "活动期间";
		}
	},
	unlimited{
		@Override
		public String toString() {
			return "不限制参与次数";
		}
	},
	chanceLimit{
		@Override
		public String toString() {
			return "机会条件";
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
		FrequencyTypeEnum[] typeEnums = values();
		for(FrequencyTypeEnum _enum : typeEnums){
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
		FrequencyTypeEnum typeEnum = null;
		try{
			// valueOf throws for a null or unknown name, and the catch maps this to "".
			typeEnum = FrequencyTypeEnum.valueOf(name);
		}catch (Exception e) {
			return "";
		}
		if(typeEnum == null){
			return "";
		}
		return typeEnum.toString();
	}
}
