package com.melrolix.marketplat.base.common;

/**
 *@描述：	活动状态  
 */
public class IStatusUtil {
	
	//活动状态
	public static String ACTIVITY_draft = "0";//草稿
	/**
	 * Status codes are Strings, so compare them with equals, not ==.
	 */
	public static String ACTIVITY_approving = "1";//审核中
	public static String ACTIVITY_notpass = "2";//未通过
	public static String ACTIVITY_finish = "3";//未发布
	public static String ACTIVITY_UP = "4";//已上架
	public static String ACTIVITY_verifydowm = "5";//下架审核
	public static String ACTIVITY_verifyPass = "6";//下架审核通过
	public static String ACTIVITY_dowm = "7";//已下架
	public static String ACTIVITY_pause ="9";//暂停
	/**
	 * Deletion uses "-1" and no code "8" is defined here, so the codes are not contiguous.
	 */
	public static String DEL_ACTIVITY= "-1";//删除
	
	//审核设置
	public static String ACTIVITY_VERIFY_UP = "up";//上架审核
	public static String ACTIVITY_VERIFY_DOWN ="down";//下架审核
	
	//管理设置
	public static String ACTIVITY_VERIFY_PASS_Y = "y";//自动通过不需要人工审核
	public static String ACTIVITY_VERIFY_PASS_N = "n";//手动需要审核
	
	//审核状态
	public static String ACTIVITY_VERIFY_APPROVING = "approving";//审核中
	public static String ACTIVITY_VERIFY_FINISHI = "finishi";//审核结束
	
	//日志类型
	public static String ACTIVITY_LOGS_VERIFY = "verify";//审核设置日子
	public static String ACTIVITY_LOGS_EDIT = "edit";//编辑日子
	public static String ACTIVITY_LOGS_ADD = "add";//新建活动日志
	public static String ACTIVITY_LOGS_PUB = "publish";//发布日志类型
	

	//抽奖类型
	public static String LOTTERY_NOT = "0";//不限
	public static String LOTTERY_HOURS = "1";//每小时可抽一次
	public static String LOTTERY_DAY = "2";//每天可抽一次
	public static String LOTTERY_WEEK = "3";//每周可抽一次
	public static String LOTTERY_MOON = "4";//每月可抽一次
	
	
	
}
