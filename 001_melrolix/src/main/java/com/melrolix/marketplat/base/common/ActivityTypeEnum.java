/*
 * Maps each activity-type constant to a display label via toString, and converts both ways between
 * constant names and labels. getName looks a label up by scanning the constants in declaration
 * order, and getValue resolves a constant name to its label.
 */
package com.melrolix.marketplat.base.common;

public enum ActivityTypeEnum {

	all{
		@Override
		public String toString()
		{
			return "全部";
		}
	},allactive{
		@Override
		public String toString()
		{
			return "全部";
		}
	},questionnaire{
		@Override
		public String toString()
		{
			return "问卷";
		}
	},lottery{
		@Override
		public String toString()
		{
			return "抽奖";
		}
	},boss{
		@Override
		public String toString()
		{
			return "boss";
		}
	},groupon{
		@Override
		public String toString()
		{
			return "团购";
		}
	},flash{
		@Override
		public String toString()
		{
			return "秒杀";
		}
	},signin{
		@Override
		public String toString()
		{
			return "签到";
		}	
	},snapup{
		@Override
		public String toString()
		{
			return "抢购";
		}		
	},promotion{
		@Override
		public String toString()
		{
			return "优惠促销";
		}	
	},vote{
		@Override
		public String toString()
		{
			return "投票";
		}	
	},subject{
		@Override
		public String toString()
		{
			return "专题";
		}	
	},presell{
		@Override
		public String toString()
		{
			return "首发";
		}	
	};


	/**
	 * Returns the name of the first constant, in declaration order, whose label equals physValue,
	 * so the label "全部" shared by all and allactive always gives "all". Returns "" for null, empty
	 * or unmatched input.
	 */
	public static String getName(String physValue){

		if(physValue ==null || "".equals(physValue))
			return "";
		ActivityTypeEnum[] ates = ActivityTypeEnum.values();
		
		for(ActivityTypeEnum _enum:ates){
			if(physValue.equals(_enum.toString()))
				return _enum.name();
		}
		return "";
	}
	/**
	 * valueOf throws for an unknown or null name, and the catch turns that into "". Lookup is
	 * case-sensitive, so "Lottery" yields "" while "lottery" yields "抽奖".
	 */
	public static String getValue(String name){
		
		try{
			ActivityTypeEnum activityTypeEnum = ActivityTypeEnum.valueOf(name);
			if(activityTypeEnum==null)
				return "";
			return activityTypeEnum.toString();
		}catch(Exception e){
			return "";
		}
	}
	
}
