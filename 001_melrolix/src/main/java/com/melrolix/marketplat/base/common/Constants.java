package com.melrolix.marketplat.base.common;

/**
 * 该类为项目主要公共变量类  所有静态变量在该类中皆有定义
 */
public abstract class Constants {
	//中奖状态 0 无奖品 1中奖
	public  static final  String WIN_STATE_0 = "无奖品";
	public  static final  String WIN_STATE_1 = "中奖奖品";

	//约定 1 yes
	public  static final  String CON_YES_1="1";

	//0no
	public  static final  String CON_NO_0 ="0";

	//共用结果
	public  static final  String CON_SUCCESS="success";
	public  static final  String CON_FAILED="failed";

	public  static final  String CON_FAIL="fail";

	//csv 文件类型
	public  static final String CSV_FILETYPE ="csv";

	//前置条件类型
	// 已处理
	public  static final String PRECONDTION_TYPE_DEALED ="dealed";
	//未处理
	public  static final String PRECONDTION_TYPE_NOTDEALED ="notdealed";

	// 接口代码 写文件
	public  static final String INTERFACE_CODE_OPP_WRITEFILE ="WRITEFILE";


	//找码提供商类型
	// 内容提供商
	public static final String COOP_PROVIDER="coop";

	//平台提供商
	public static final String PLATFORM_PROVIDER="platform";

}
