/*
 * Builds a new Properties table on each call, mapping comparison operator keys, some of them
 * full-width symbols, to the labels shown for them.
 */
package com.melrolix.marketplat.base.precondition;

import java.util.Properties;

public class PreconditionCommonTool {
	public static Properties getCompareProp(){
		Properties prop = new Properties();
		prop.setProperty("in", "包含");
		prop.setProperty("existsin", "已包含任意项");
		prop.setProperty("allin", "已包含指定项");
		prop.setProperty("notin", "不包含指定项");
		prop.setProperty("＝", "＝");
		prop.setProperty("include", "包含");
		//模糊匹配
		prop.setProperty("regex", "位匹配");
		prop.setProperty("＞＝", "≥");
		prop.setProperty("＞", "＞");
		prop.setProperty("＜＝", "≤");
		prop.setProperty("＜", "＜");
		
		return prop;
	}
}
