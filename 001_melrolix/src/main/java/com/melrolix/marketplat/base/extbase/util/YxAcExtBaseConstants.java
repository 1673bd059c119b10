/*
 * Groups the string and int codes shared across the activity module into nested final classes used
 * as namespaces, plus three top-level constants; nothing here holds state or logic.
 */
package com.melrolix.marketplat.base.extbase.util;

/**
 * 
 * yxacbase常量类
 *
 */
public final class YxAcExtBaseConstants {

	//活动状态 0:即将开始，1:活动进行中；2:往期回顾
	public final class ActivityState {
		/**
		 * Plain strings, so compare with equals; "0" and "1" also appear in UserRole, and "1" and
		 * "2" in UserType and PubAreaFlag, so a value only has meaning within its group.
		 */
		public static final String ABOUT_TO = "0";
		public static final String GOING = "1";
		public static final String HISTORY = "2";
	}
	
	//内容 t_native:原生模板；t_extend：扩展模板
	public final class ContentType {
		/**
		 * Content types carry a "t_" prefix, while data types and tags carry "d_", keeping those
		 * codes apart from the bare digit codes.
		 */
		public static final String NATIVE = "t_native";
		public static final String EXTEND = "t_extend";
	}
	
	//传输的是活动还是产品数据 d_activity:活动；d_acproduct：产品
	public final class DataType {
		public static final String ACTIVITY = "d_activity";
		public static final String AC_PRODUCT = "d_acproduct";
	}
	
	//发布时是地区选择：1:全国；2：单选；3：多选
	public final class PubAreaFlag {
		public static final String ALL = "1";
		public static final String ONE = "2";
		public static final String SOME = "3";
	}
		
	//数据是否已存在，新建时自动获得，作为新建状态下是追加还是覆盖 y:有 n：无
	public final class DataExistFlag {
		/**
		 * Lower-case and matched by exact string, so "Y" does not equal HAD.
		 */
		public static final String HAD = "y";
		public static final String HADNOT = "n";
	}
	//web或者app标识
	public final class ContentFlag {
        public static final String WEB_FLAG = "web";
        public static final String APP_FLAG = "app";
	}
	
	//模板类型，aclist：活动列表；productlist：本期产品列表；productdetail：本期产品详情
	public final class TemplateType {
		public static final String AC_LIST = "aclist";
		public static final String PRODUCT_LIST = "productlist";
	    public static final String PRODUCT_DETAIL_LIST = "productdetail";
	}
	
	//模板标签
	public final class Tag {
		public static final String D_IMG = "d_img";
		public static final String D_BG = "d_bg";
		public static final String D_TXT = "d_txt";
		public static final String D_HTML = "d_html";
	}
	
	//登录界面角色
	public final class UserRole {
		public static final String DATA_CONFIG_ROLE = "0";
		public static final String DATA_AUDIT_ROLE = "1";
	}
	
	//用户身份识别
	public final class UserType {
		public static final String PROVINCE = "1";
		public static final String CITY = "2";
	}
	//产品展示列表内容
	public static final String LINE_PRODUCT_CONTENT = "LINE_PRODUCT_CONTENT";
	//存放登录信息的session
	public static final String AC_SESSION_USER = "AC_SESSION_USER";
	//分页大小
	public static final int PAGE_SIZE = 6;
	
}
