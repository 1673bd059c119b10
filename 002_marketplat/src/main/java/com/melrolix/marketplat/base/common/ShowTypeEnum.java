/*
 * Enum of four form-field display types, each with a Chinese label from toString. getName turns a
 * label into the constant name, and getValue turns a name into its label; both return "" when
 * nothing matches.
 */
package com.melrolix.marketplat.base.common;

/**
 * <br>
 * 表单项呈现类型枚举
 */
public enum ShowTypeEnum {
	text{
		@Override
		public String toString() {
			return "文本框";
		}
	},
	radio{
		@Override
		public String toString() {
			return "单选按钮";
		}
	},
	multi{
		@Override
		public String toString() {
			return "复选框";
		}
	},sel{
		@Override
		public String toString() {
			return "下拉菜单";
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
		ShowTypeEnum[] typeEnums = values();
		for(ShowTypeEnum _enum : typeEnums){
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
		ShowTypeEnum typeEnum = null;
		try{
			// valueOf throws for a null or unknown name, and the catch maps this to "".
			typeEnum = ShowTypeEnum.valueOf(name);
		}catch (Exception e) {
			return "";
		}
		if(typeEnum == null){
			return "";
		}
		return typeEnum.toString();
	}
}
