package com.melrolix.marketplat.base.dto;

import com.melrolix.common.config.GlobalConfig;

public class ExtendProInfo {
	// Each request thread keeps its own list between getValue and getItem.
	private static final ThreadLocal<String[]> info = new ThreadLocal<String[]>() {
		protected String[] initialValue() {
			return new String[0];
		}
	};
	private static ExtendProInfo infoDto = null;

	/**
	 * Loads the comma list for partStockKey from the "extendPro" config into this thread's list
	 * and returns the single instance. If the key is missing, the previous list stays.
	 */
	public static ExtendProInfo getValue(String partStockKey){
		if(infoDto == null)
			infoDto = new ExtendProInfo();

		String value = GlobalConfig.getProperty("extendPro", partStockKey);
		if(value != null)
			info.set(value.split(","));
		return infoDto;
	}

	/**
	 * Reads whatever the last getValue of this thread left. For example, "k,t" gives PRO_KEY "k",
	 * PRO_TYPE "t" and PRO_DESC "". Names match regardless of case; a null or unknown name gives "".
	 */
	public static String getItem(String itemName){
		itemName = itemName == null ? "" : itemName;
		String[] info = ExtendProInfo.info.get();
		if(itemName.equalsIgnoreCase("PRO_KEY")){
			return (info.length > 0 ? info[0] : "");
		}else if(itemName.equalsIgnoreCase("PRO_TYPE")){
			return (info.length > 1 ? info[1] : "");
		}else if(itemName.equalsIgnoreCase("PRO_DESC")){
			return  (info.length > 2 ? info[2] : "");
		}else{
			return "";
		}
	}

}
