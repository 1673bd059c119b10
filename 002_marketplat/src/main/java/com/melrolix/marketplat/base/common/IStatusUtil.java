/*
 * Status and action codes shared as public static Strings. They are not final, so any code can
 * reassign them. Codes are compared as text, so "7.1" is a separate value from "7".
 */
package com.melrolix.marketplat.base.common;

/**
 * <br>活动表活动状态
 */
public class IStatusUtil {
	
	/**
	 * Activity status codes "0" to "7", plus "7.1"; the deleted status is "-1".
	 */
	public static String ACTIVITY_draft="0";
	public static String ACTIVITY_approving="1";
	public static String ACTIVITY_notpass="2";
	public static String ACTIVITY_finish= "3";
	
	public static String ACTIVITY_UP="4";
	public static String ACTIVITY_verifydowm="5";
	public static String ACTIVITY_verifyPass="6";
	public static String ACTIVITY_dowm="7";
	public static String ACTIVITY_pause = "7.1";
	
	public static String DEL_ACTIVITY="-1";
	
	
	/**
	 * Codes for actions and results in the verify flow.
	 */
	public static String ACTIVITY_VERIFY_UP="up";
	public static String ACTIVITY_VERIFY_DOWN="down";
	public static String ACTIVITY_VERIFY_PASS_Y="y";
	public static String ACTIVITY_VERIFY_PASS_N="n";
	public static String ACTIVITY_VERIFY_APPROVING="approving";
	public static String ACTIVITY_VERIFY_FINISHI="finishi";
	
	/**
	 * Types of activity log entries.
	 */
	public static String ACTIVITY_LOGS_VERIFY="verify";
	public static String ACTIVITY_LOGS_EDIT="edit";
	public static String ACTIVITY_LOGS_ADD="add";
	public static String ACTIVITY_LOGS_PUB="publish";
	
	/**
	 * Lottery periods, from "0" for none up to "4".
	 */
	public static String LOTTERY_NOT="0";
	public static String LOTTERY_HOURS="1";
	public static String LOTTERY_DAY="2";
	public static String LOTTERY_WEEK="3";
	public static String LOTTERY_MOON="4";
	
}
