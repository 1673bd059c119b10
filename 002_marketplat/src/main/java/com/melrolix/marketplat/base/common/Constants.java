/*
 * Shared string constants: lottery result labels, the "1" and "0" flag values, the csv file type,
 * markers for handled and unhandled preconditions, an interface code, and the coop and platform
 * provider identifiers.
 */
package com.melrolix.marketplat.base.common;

public abstract class Constants{
    public static final String WIN_STATE_0 = "无奖品";   //抽奖状态：无奖品
    public static final String WIN_STATE_1 = "中奖奖品";   //抽奖状态：中奖奖品
    public static final String CON_YES_1 = "1";     //常量 是
    public static final String CON_NO_0 = "0";     //常量 否
    public static final String CSV_FILETYPE = "csv"; //csv文件类型
    public static final String PRECONDTION_TYPE_DEALED = "dealed"; //处理过的前置条件
    public static final String PRECONDTION_TYPE_NOTDEALED = "notdealed"; //没处理过的前置条件
    public static final String INTERFACE_CODE_OPP_WRITEFILE = "WRITEFILE";
	/**
	 * 合作方标识
	 */
	public static final String COOP_PROVIDER = "coop";
	/**
	 * 平台合作方标识
	 */
	public static final String PLATFORM_PROVIDER = "platform";
}
