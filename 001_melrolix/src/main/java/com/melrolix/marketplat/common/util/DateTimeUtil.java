package com.melrolix.marketplat.common.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 * 
 */
public abstract class DateTimeUtil {

	//标准日期格式
	public static final String YEAR_PATTERN = "yyyy";
	public static final String MONTH_PATTERN = "yyyy-MM";
	public static final String MONTH_PATTERN_L = "yyyyMM";
	public static final String DAY_PATTERN = "yyyy-MM-dd";
	public static final String DAY_PATTERN_L = "yyyyMMdd";
	public static final String HOUR_PATTERN = "yyyy-MM-dd HH";
	public static final String HOUR_PATTERN_L = "yyyyMMddHH";
	public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	public static final String MINUTE_PATTERN_L = "yyyyMMddHHmm";
	public static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String SECOND_PATTERN_L = "yyyyMMddHHmmss";
	
	//各格式对应的字符串长度
	public static final int YEAR_LENGTH = 4;
	/**
	 * These lengths count the dashed patterns above, not the compact _L forms. For example,
	 * "yyyy-MM-dd HH:mm:ss" has 19 characters and "yyyy-MM" has 7.
	 */
	public static final int MONTH_LENGTH = 7;
	public static final int DAY_LENGTH = 10;
	public static final int HOUR_LENGTH = 13;
	public static final int MINUTE_LENGTH = 16;
	public static final int SECOND_LENGTH = 19;
	
	public static final String YMD1970_HMS_SPT = "1970-01-01 HH:mm:ss";


	/**
	 * 当前日期时间 yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getFtOsStrDateTime()
	{
		// A new SimpleDateFormat is built on every call because instances of that class must not
		// be shared between threads.
		DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	    return df.format(new java.util.Date());
	}

	/**
	 * 当前日期时间 java.util.Date
	 * @return
	 * @throws ParseException
	 */
	public static Date getFtOsDateTime() throws ParseException 
	{
		DateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// Formatting and then re-parsing drops the milliseconds, so the result is the current time
		// truncated to whole seconds.
		return df.parse(df.format(new java.util.Date()));
	}

	/**
	 * 获取13位当前毫秒
	 * @return
	 */
	public static long getCurrentTm13()
	{
		return System.currentTimeMillis();
	}

	/**
	 * 格式化日期时间 yyyy-MM-dd HH:mm:ss<br>
	 * @param dateTime
	 * @return dateTimestring
	 */
	public static String formatDateTime(Date dateTime) {
		if (dateTime != null) {
			DateFormat df = new SimpleDateFormat(SECOND_PATTERN);
			return df.format(dateTime);
		}
		return null;
	}

	/**
	 * 字符型格式化日期时间<br>
	 * @param date
	 * @return 格式化后的日期时间或NULL
	 */
	public static Date formatStrDateTime(String date)
	{
		String dateStr=null;
		String timeStr=null;
		DateFormat df=new SimpleDateFormat(SECOND_PATTERN);//设置显示格式  
		
		if(StringUtil.formatNULL(date)!=null){
			try {
				// Input of 19 or more characters is cut to its first 19. Slashes in the date part
				// become dashes, and slashes in the time part become colons. The time slice starts
				// at index 10, so it keeps the separating space. For example, "2020/01/02
				// 03/04/05.0" becomes "2020-01-02 03:04:05". Shorter input is parsed as given.
				if(date.length()>=SECOND_LENGTH){
					dateStr=date.substring(0, DAY_LENGTH);
					if(dateStr.indexOf("/")>-1) dateStr=dateStr.replaceAll("/", "-");
					timeStr=date.substring(DAY_LENGTH, SECOND_LENGTH);
					if(timeStr.indexOf("/")>-1) timeStr=timeStr.replaceAll("/", ":");
					date=dateStr.concat(timeStr);
				}
				return df.parse(date);
			} catch (ParseException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 按指定格式格式化日期<br>
	 * @param pattern
	 * @param dateTime
	 * @return
	 */
	public static String formatDateTime(String pattern, Date dateTime) {
		if (dateTime != null) {
			DateFormat df = new SimpleDateFormat(pattern);
			return df.format(dateTime);
		}
		return null;
	}
	
	/**
	 * 格式化日期字符串
	 * @param pattern
	 * @param date
	 * @return 按pattern格式化后的字符串
	 * @throws ParseException
	 */
	public static String formatStrDTime(String pattern, String date) throws ParseException
	{
		// Unlike the one-argument overload, a parse failure here is thrown to the caller rather
		// than turned into null. The output is re-formatted, so lenient rollover applies.
		if(StringUtil.formatNULL(date)!=null){
			DateFormat df=new SimpleDateFormat(pattern);
			return df.format(df.parse(date));
		}
		return null;
	}
	
	/**
	 * 格式化日期字符串
	 * @param date yyyy-MM-dd HH:mm:ss 
	 * @return
	 */	
	public static String formatStrDTime(String date)
	{
		String dateStr=null;
		String timeStr=null;
		try {
			DateFormat df=new SimpleDateFormat(SECOND_PATTERN);//设置显示格式
			if(StringUtil.formatNULL(date)==null) return null;
			if(date.length()>=SECOND_LENGTH){
				dateStr=date.substring(0, DAY_LENGTH);
				if(dateStr.indexOf("/")>-1) dateStr=dateStr.replaceAll("/", "-");
				timeStr=date.substring(DAY_LENGTH, SECOND_LENGTH);
				if(timeStr.indexOf("/")>-1) timeStr=timeStr.replaceAll("/", ":");
				date=dateStr.concat(timeStr);
			}
			// The parse-then-format round trip normalises the text. Lenient parsing rolls over
			// out-of-range fields, so "2020-13-01 00:00:00" comes back as "2021-01-01 00:00:00".
			// Any failure, including a parse error, yields null.
			return df.format(df.parse(date));
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 格式化日期字符串
	 * @param regex
	 * @param date YYYY-MM-DD HH:MM:SS
	 * @return
	 */	
	public static String formatRegexDTime(String regex,String date)
	{
		String dateStr=null;
		String timeStr=null;
		try {
			DateFormat df=new SimpleDateFormat(SECOND_PATTERN);//设置显示格式
			if(StringUtil.formatNULL(date)==null) return null;
			if(date.length()>=SECOND_LENGTH){
				dateStr=date.substring(0, DAY_LENGTH);
				if(dateStr.indexOf(regex)>-1) dateStr=dateStr.replaceAll(regex, "-");
				timeStr=date.substring(DAY_LENGTH, SECOND_LENGTH);
				if(timeStr.indexOf(regex)>-1) timeStr=timeStr.replaceAll(regex, ":");
				date=dateStr.concat(timeStr);
			}
			return df.format(df.parse(date));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 格式化日期字符串 YYYY-MM-DD HH
	 * @param date
	 * @return
	 * @throws ParseException 
	 */
	public static String formatStrDTime13(String date) throws ParseException
	{
		return formatStrDTime(HOUR_PATTERN, date);
	}

	/**
	 * 格式化日期字符串 YYYY-MM-DD HH:MM
	 * @param date
	 * @return
	 * @throws ParseException 
	 */
	public static String formatStrDTime16(String date) throws ParseException
	{
		return formatStrDTime(MINUTE_PATTERN, date);
	}	

	/**
	 * 格式化日期 yyyy-MM-dd HH:mm:ss
	 * @param date
	 * @return 
	 */
	public static String formatLongDTime(long date)
	{
		DateFormat df=new SimpleDateFormat(SECOND_PATTERN, Locale.getDefault());
	    // The argument is epoch milliseconds, rendered in the default time zone.
	    return df.format(new java.util.Date(date));
	}	
	
	/**
	 * 格式化日期 yyyyMMddHHmmss
	 * @param date
	 * @return
	 */
	public static String formatLongDTimeTrim(long date)
	{
		DateFormat df=new SimpleDateFormat(SECOND_PATTERN_L, Locale.getDefault());
	    return df.format(new java.util.Date(date));
	}	

	/**
	 * 格式化时间字符串
	 * @param pattern
	 * @param stime
	 * @return HH:mm:ss
	 * @throws ParseException
	 */
	public static String formatStrTime(String pattern, String stime) throws ParseException
	{
		if(StringUtil.formatNULL(stime)!=null){
			DateFormat df=new SimpleDateFormat("HH:mm:ss");
			// The pattern is applied as a regular expression before parsing. With "-", the input
			// "12-30-00" becomes "12:30:00".
			stime=stime.replaceAll(pattern, ":");
			return df.format(df.parse(stime));
		}
		return null;
	}

	/**
	 * 格式化时间字符串
	 * @param stime
	 * @return HH:mm:ss
	 */
	public static String formatStrTime(String stime)
	{
		if(StringUtil.formatNULL(stime)!=null){
			try {
				DateFormat df=new SimpleDateFormat("HH:mm:ss");
				// Only slashes are mapped to colons. Any parse failure returns null.
				stime=stime.replaceAll("/", ":");
				return df.format(df.parse(stime));
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}	

	/**
	 * 格式化日期 yyyy年MM月dd日 HH时mm分ss秒
	 * @param date yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String formatYMDHmsCn(String date)
	{
		StringBuffer sbf=new StringBuffer();
		// The text first goes through formatStrDTime(String), which parses with seconds. The fixed
		// substring positions below therefore index a normalised yyyy-MM-dd HH:mm:ss. For example,
		// "2020-03-05 08:09:10" becomes "2020年03月05日 08时09分10秒".
		date = formatStrDTime(date);
		if(StringUtil.formatNULL(date)!=null && date.length()>=SECOND_LENGTH){
			sbf.append(date.substring(0, 4)).append("年");
			sbf.append(date.substring(5, 7)).append("月");
			sbf.append(date.substring(8, 10)).append("日 ");
			sbf.append(date.substring(11, 13)).append("时");
			sbf.append(date.substring(14, 16)).append("分");
			sbf.append(date.substring(17, 19)).append("秒");
			date=sbf.toString();
		}
		return date;
	}	
	
	/**
	 * 格式化日期 yyyy年MM月dd日 HH时mm分
	 * @param date yyyy-MM-dd HH:mm
	 * @return
	 */
	public static String formatYMDHmCn(String date)
	{
		StringBuffer sbf=new StringBuffer();
		// formatStrDTime(String) parses with yyyy-MM-dd HH:mm:ss, so a time without seconds gets
		// ":00" first. Text that fails to parse comes back as null.
		date = formatStrDTime(date != null && date.length() == MINUTE_LENGTH ? date + ":00" : date);
		if(StringUtil.formatNULL(date)!=null && date.length()>=MINUTE_LENGTH){
			sbf.append(date.substring(0, 4)).append("年");
			sbf.append(date.substring(5, 7)).append("月");
			sbf.append(date.substring(8, 10)).append("日 ");
			sbf.append(date.substring(11, 13)).append("时");
			sbf.append(date.substring(14, 16)).append("分");
			date=sbf.toString();
		}
		return date;
	}	

	/**
	 * 格式化日期 MM月dd日 HH时mm分
	 * @param date yyyy-MM-dd HH:mm
	 * @return
	 */
	public static String formatMDHmCn(String date)
	{
		StringBuffer sbf=new StringBuffer();
		// The same normalisation applies here. The year is dropped, so "2020-03-05 08:09:10" gives
		// "03月05日 08时09分".
		date = formatStrDTime(date != null && date.length() == MINUTE_LENGTH ? date + ":00" : date);
		if(StringUtil.formatNULL(date)!=null && date.length()>=MINUTE_LENGTH){
			sbf.append(date.substring(5, 7)).append("月");
			sbf.append(date.substring(8, 10)).append("日").append(" ").append(date.substring(11, 13)).append("时");			
			sbf.append(date.substring(14, 16)).append("分");
			date=sbf.toString();
		}
		return date;
	}		
	
	/**
	 * @param date yyyy-MM-dd HH:mm:ss
	 * @return Timestamp
	 */
	public static Timestamp getConverDateTime(String date)
	{
		try {
			DateFormat df=new SimpleDateFormat(SECOND_PATTERN);//设置显示格式  
			// The round trip turns the input into exactly yyyy-MM-dd HH:mm:ss, which is the form
			// Timestamp.valueOf accepts. A null or unparseable input ends in the catch and returns
			// null.
			return Timestamp.valueOf(df.format(df.parse(date)));
		} catch (Exception e) {
		}
		return null;
	}

	/** 
	 * 去除"yyyy-MM-dd HH:mm:ss"中的所有空格 
	 * @param dateTime 
	 */ 
	public static String trimDateTime(String dateTime)
	{
		// Removes every character that String.trim would drop, so any run of blanks vanishes, then
		// puts back exactly one space after the first ten characters. For example, "2020-01-01
		// 12:00:00" becomes "2020-01-0112:00:00" and then "2020-01-01 12:00:00". At least ten
		// non-blank characters are required, or substring throws.
		String reStr=null,preffix=null,suffix=null;
		StringBuffer sbf=new StringBuffer();
		if(dateTime!=null){
			char[] strChar = dateTime.toCharArray();
			int len = strChar.length;
			for (int i = 0; i < len; i++) {
				reStr = String.valueOf(strChar[i]).trim();
				sbf.append(reStr);
			}
			preffix = sbf.toString().substring(0, 10);
			suffix = sbf.toString().substring(10, sbf.toString().length());
			dateTime = new StringBuffer(preffix).append(" ").append(suffix).toString();
		}
		return dateTime;
	}

	/**
	 * 取得日期字串里的小时部分，24小时制
	 * @param date
	 * @return 
	 */
	public static int getHourOfDate(java.util.Date date){
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		// The hour is read in the default time zone, on the 24-hour clock from 0 to 23.
		return cal.get(java.util.Calendar.HOUR_OF_DAY);
	}

	/**
	 * 取得日期字串里的分钟部分
	 * @param date
	 * @return
	 */
	public static int getMinuteOfDate(java.util.Date date){
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		return cal.get(java.util.Calendar.MINUTE);
	}

	/**
	 * 取得日期字串里的秒钟部分
	 * @param date
	 * @return
	 */
	public static int getSecondOfDate(java.util.Date date){
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		return cal.get(java.util.Calendar.SECOND);
	}


	public static long getMillisOfDate(java.util.Date date)
	{
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);
		return cal.getTimeInMillis();
	}

	/**
	 * 比较时间之间的大小
	 * @param fdate yyyy-MM-dd HH:mm:ss
	 * @param sdate yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static boolean isBeforeDateTime(String fdate, String sdate)
	{
		Date fromDate=formatStrDateTime(fdate);
		Date sendDate=formatStrDateTime(sdate);
		return isBeforeDateTime(fromDate, sendDate);
	}

	/**
	 * 比较时间之间的大小
	 * @param fdate
	 * @param sdate
	 * @return
	 */
	public static boolean isBeforeDateTime(Date fdate, Date sdate)
	{
		// This is false when either date is null, because the comparison then yields 2.
		return compareDateTime(fdate, sdate)==-1;
	}

	/**
	 * 比较时间之间的大小
	 * @param fdate yyyy-MM-dd HH:mm:ss
	 * @param sdate yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static boolean isAfterDateTime(String fdate, String sdate)
	{
		Date fromDate=formatStrDateTime(fdate);
		Date sendDate=formatStrDateTime(sdate);
		return isAfterDateTime(fromDate, sendDate);
	}

	/**
	 * 比较时间之间的大小
	 * @param fdate
	 * @param sdate
	 * @return
	 */
	public static boolean isAfterDateTime(Date fdate, Date sdate)
	{
		return compareDateTime(fdate, sdate)==1;
	}

	/**
	 * 比较时间之间的是否相等
	 * @param fdate yyyy-MM-dd HH:mm:ss
	 * @param sdate yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static boolean isEqualDateTime(String fdate, String sdate)
	{
		Date fromDate=formatStrDateTime(fdate);
		Date sendDate=formatStrDateTime(sdate);
		return isEqualDateTime(fromDate, sendDate);
	}

	/**
	 * 比较时间之间的是否相等
	 * @param fdate
	 * @param sdate
	 * @return
	 */
	public static boolean isEqualDateTime(Date fdate, Date sdate)
	{
		return compareDateTime(fdate, sdate)==0;
	}

	/**
	 * 比较时间之间的大小
	 * @param fdate yyyy-MM-dd HH:mm:ss
	 * @param sdate yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static int compareDateTime(String fdate, String sdate)
	{
		Date fromDate=formatStrDateTime(fdate);
		Date sendDate=formatStrDateTime(sdate);
		return compareDateTime(fromDate, sendDate);
	}

	/**
	 * 比较时间之间的大小 : -1(小于),0(等于),1(大于),2(错误或其它)
	 * @param fdate
	 * @param sdate
	 * @return
	 */
	public static int compareDateTime(Date fdate, Date sdate)
	{
		// Date.compareTo yields only -1, 0 or 1. The value 2 is kept whenever either side is null,
		// so isBefore, isAfter and isEqual are all false when a string failed to parse.
		int flag=2;
		try {
			if(fdate!=null && sdate!=null){
				 flag = fdate.compareTo(sdate);
			}
		} catch (Exception ex) {
			flag=2;
		}
		return flag;
	}

	/**
	 * 指定时间的前i个小时或后i个小时
	 * @param i -1=前一小时，1=后一小时
	 * @param strDateTime
	 * @return
	 */
	public static String getCustomHour(int i,String strDateTime) {
		Calendar calendar = Calendar.getInstance();
		try {
			// If the string cannot be parsed, setTime receives null and throws, so the method
			// returns null. An offset of 0 only re-formats the parsed time.
			calendar.setTime(formatStrDateTime(strDateTime));
			// Calendar.add carries across day, month and year boundaries. For example, 23:30:00
			// plus 1 hour gives 00:30:00 the next day.
			calendar.add(Calendar.HOUR_OF_DAY, i);
			return formatDateTime(calendar.getTime());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 当前日期的后一个小时
	 * @param strDateTime
	 * @return
	 */
	public static String getNextHour(String strDateTime) {
		return getCustomHour(1, strDateTime);
	}

	/**
	 * 当前日期的前一个小时
	 * @param strDateTime
	 * @return
	 */
	public static String getYesterHour(String strDateTime) {
		return getCustomHour(-1, strDateTime);
	}

	/**
	 * 获取下一个小时
	 * @param strDateTime
	 * @return 
	 */
	public static String getTimeOfNextHourBegin(String strDateTime) {
		String hour = getCustomHour(1, strDateTime);
		return hour == null ? null : hour.substring(0, HOUR_LENGTH).concat(":00:00");
	}

	/**
	 * 当前时间的小时开始
	 * @param strDateTime
	 * @return
	 */
	public static String getTimeOfHourBegin(String strDateTime) {
		String hour = getCustomHour(0, strDateTime);
		return hour == null ? null : hour.substring(0, HOUR_LENGTH).concat(":00:00");
	}

	/**
	 * 获取下一天零点
	 * @param strDateTime
	 * @return 
	 */
	public static String getTimeOfNextDayBegin(String strDateTime) {
		return DateUtil.getCustomDay(1,strDateTime).concat(" 00:00:00");
	}

	/**
	 * 获取当前天日期开始
	 * @param strDate
	 * @return 
	 */
	public static String getTimeOfDayBegin(String strDate) {
		return DateUtil.getCustomDay(0,strDate).concat(" 00:00:00");
	}

	/**
	 * 获取当前天日期开始,HH:mm:ss
	 * @param date
	 * @return 
	 */
	public static String getTimeOfDayBegin(Date date) {
		return DateUtil.getCustomDay(0,date).concat(" 00:00:00");
	}	

	/**
	 * 获取当前天的日期开始
	 * @return 
	 */
	public static String getTimeOfDayBegin() {
		return getTimeOfDayBegin(new Date());
	}	

	/**
	 * 获取当前天的日期开始
	 * @param date
	 * @return Date 
	 */
	public static Date getTimeOfDayBegin_(Date date) {
		return formatStrDateTime(DateUtil.getCustomDay(0,date).concat(" 00:00:00"));
	}		

	/**
	 * 获取当前天的日期开始
	 * @return Date 
	 */
	public static Date getTimeOfDayBegin_() {
		return getTimeOfDayBegin_(new Date());
	}

	/**
	 * 获取月份开始<br>
	 * yyyy-MM-01 00:00:00
	 * @param date
	 * @return String
	 */
	public static String getTimeOfMonthBegin(Date date) {
		return DateUtil.getDateOfMonthBegin(date).concat(" 00:00:00");
	}

	/**
	 * 获取月份开始<br>
	 * yyyy-MM-01 00:00:00
	 * @param date
	 * @return Date 
	 */
	public static Date getTimeOfMonthBegin_(Date date)
	{
		return formatStrDateTime(DateUtil.getDateOfMonthBegin(date).concat(" 00:00:00"));
	}
	
	/**
	 * 获取月份开始<br>
	 * yyyy-MM-01 00:00:00
	 * @return String 
	 */
	public static String getTimeOfMonthBegin() {
		return getTimeOfMonthBegin(new Date());
	}

	/**
	 * 获取月份开始<br>
	 * yyyy-MM-01 00:00:00
	 * @return Date 
	 */
	public static Date getTimeOfMonthBegin_(){
		return getTimeOfMonthBegin_(new Date());
	}
	
	/**
	 * 获取星期一时间<br>
	 * yyyy-MM-dd 00:00:00
	 * @param date
	 * @return String 
	 */
	public static String getTimeOfMonday(Date date) {
		return DateUtil.getMonday(date).concat(" 00:00:00");
		
	}	
	
	/**
	 * 获取星期一<br>
	 * yyyy-MM-dd 00:00:00
	 * @param date
	 * @return Date 
	 */
	public static Date getTimeOfMonday_(Date date) {
		return formatStrDateTime(DateUtil.getMonday(date).concat(" 00:00:00"));
		
	}	
	
	
	/**
	 * 获取星期一时间<br>
	 * yyyy-MM-dd 00:00:00
	 * @return String 
	 */
	public static String getTimeOfMonday() {
		return getTimeOfMonday(new Date());
		
	}	
	
	/**
	 * 获取星期一<br>
	 * yyyy-MM-dd 00:00:00
	 * @return Date 
	 */
	public static Date getTimeOfMonday_() {
		return getTimeOfMonday_(new Date());
		
	}	
	
	/**
	 * 获取当前天日期结束
	 * @param strDate
	 * @return 
	 */
	public static String getTimeOfDayEnd(String strDate) {
		return DateUtil.getCustomDay(0,strDate).concat(" 23:59:59");
	}	

	/**
	 * 获取当前天日期结束
	 * @param date
	 * @return 
	 */
	public static String getTimeOfDayEnd(Date date) {
		return DateUtil.getCustomDay(0,date).concat(" 23:59:59");
	}	

	/**
	 * 获取当前天日期结束,HH:mm:ss
	 * @return 
	 */
	public static String getTimeOfDayEnd() {
		return getTimeOfDayEnd(new Date());
	}
	
	/**
	 * 获取当前天日期结束
	 * @param date
	 * @return Date
	 */
	public static Date getTimeOfDayEnd_(Date date) {
		return formatStrDateTime(DateUtil.getCustomDay(0,date).concat(" 23:59:59"));
	}		
	
	/**
	 * 获取当前天数的时间  DayEnd
	 * @param n
	 * @param date
	 * @return 
	 */
	public static Date getTimeOfDayEnd_(int n , Date date) {
		return formatStrDateTime(DateUtil.getCustomDay(n,date).concat(" 23:59:59"));
	}	
	
	/**
	 * 获取当前天日期结束
	 * @return Date 
	 */
	public static Date getTimeOfDayEnd_() {
		return getTimeOfDayEnd_(new Date());
	}	
	
	/**
	 * 获取本月月末<br>
	 * yyyy-MM-dd 23:59:59
	 * @param date
	 * @return Date
	 */
	public static Date getTimeOfMonthEnd_(Date date) {
		return formatStrDateTime(DateUtil.getDateOfMonthEnd(date).concat(" 23:59:59"));
	}
	
	/**
	 * 获取本月月末<br>
	 * yyyy-MM-dd 23:59:59
	 * @param date
	 * @return String 
	 */
	public static String getTimeOfMonthEnd(Date date) {
		return DateUtil.getDateOfMonthEnd(date).concat(" 23:59:59");
	}
	
	/**
	 * 获取本月月末<br>
	 * yyyy-MM-dd 23:59:59
	 * @return Date 
	 */
	public static Date getTimeOfMonthEnd_(){
		return getTimeOfMonthEnd_(new Date());
	}

	/**
	 * 获取本月月末<br>
	 * yyyy-MM-dd 23:59:59
	 * @return String 
	 */
	public static String getTimeOfMonthEnd(){
		return getTimeOfMonthEnd(new Date());
	}	
	
	/**
	 * 获取本周星期日<br>
	 * yyyy-MM-dd 23:59:59
	 * @param date
	 * @return Date 
	 */
	public static Date getTimeOfSunday_(Date date) {
		return formatStrDateTime(DateUtil.getSunday(date).concat(" 23:59:59"));
	}	
	
	/**
	 * 获取本周星期日<br>
	 * yyyy-MM-dd 23:59:59
	 * @param date
	 * @return String 
	 */
	public static String getTimeOfSunday(Date date) {
		return DateUtil.getSunday(date).concat(" 23:59:59");
	}		
	
	/**
	 * 获取本周星期日<br>
	 * yyyy-MM-dd 23:59:59
	 * @return Date 
	 */
	public static Date getTimeOfSunday_() {
		return getTimeOfSunday_(new Date());
	}	
	
	/**
	 * 获取本周星期日<br>
	 * yyyy-MM-dd 23:59:59
	 * @return String 
	 */
	public static String getTimeOfSunday() {
		return getTimeOfSunday(new Date());
	}		
	
	/**
	 * 今日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return Date 
	 */
	public static Date getToday()
	{
		return formatStrDateTime(DateUtil.getCurrentYMD().concat(" 00:00:00"));
	}	
	
	/**
	 * 今日时间23点
	 * yyyy-MM-dd 23:59:59
	 * @return Date 
	 */
	public static Date getToday23H()
	{
		return formatStrDateTime(DateUtil.getCurrentYMD().concat(" 23:59:59"));
	}		

	/**
	 * 今日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return String 
	 */
	public static String getToday_()
	{
		return DateUtil.getCurrentYMD().concat(" 00:00:00");
	}	

	/**
	 * 获取昨日时间23:59:59
	 * @return Date 
	 */	
	public static Date getYesterDay23H()
	{
		return formatStrDateTime(DateUtil.getYesterDay().concat(" 23:59:59"));
	}	
	
	/**
	 * 获取昨日时间23:59:59
	 * @return String
	 */	
	public static String getYesterDay23H_()
	{
		return formatStrDTime(DateUtil.getYesterDay().concat(" 23:59:59"));
	}	

	/**
	 * 获取昨日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return Date 
	 */
	public static Date getYesterDay()
	{
		return formatStrDateTime(DateUtil.getYesterDay().concat(" 00:00:00"));
	}	

	/**
	 * 获取昨日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return String
	 */
	public static String getYesterday_()
	{
		return DateUtil.getYesterDay().concat(" 00:00:00");
	}	
	
	/**
	 * 获取明日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return String
	 */
	public static String getTomorrow_()
	{

		return DateUtil.getTomorrow().concat(" 00:00:00");
	}	
	
	/**
	 * 获取明日时间零点<br>
	 * yyyy-MM-dd 00:00:00
	 * @return Date 
	 */
	public static Date getTomorrow()
	{
		return formatStrDateTime(DateUtil.getTomorrow().concat(" 00:00:00"));
	}	

	/**
	 * 获取明日时间23:59:59<br>
	 * yyyy-MM-dd 23:59:59
	 * @return Date 
	 */
	public static Date getTomorrow23H()
	{
		return formatStrDateTime(DateUtil.getTomorrow().concat(" 23:59:59"));
	}	

	/**
	 * 比较两个时间差多少小时
	 * @param startDate yyyy-MM-dd
	 * @param endDate yyyy-MM-dd
	 * @return
	 */
	public static long getHourInterval(String startDate, String endDate) {
		long betweenDays = 0;
	
		try {
			Date new_startDate = DateUtil.toStrDateByFormat(startDate, DAY_PATTERN);
			Date new_endDate = DateUtil.toStrDateByFormat(endDate, DAY_PATTERN);
	
			long new_startTime = DateTimeUtil.getMillisOfDate(new_startDate);
			long new_endTime = DateTimeUtil.getMillisOfDate(new_endDate);
			
			// Both values are dates at midnight, so the result is normally a multiple of 24. From
			// 2020-01-01 to 2020-01-03 it is 48. It is negative when end is before start, and 0
			// when either fails to parse.
			betweenDays = (long) ((new_endTime - new_startTime) / (3600 * 1000));
		} catch (ParseException pe) {
			betweenDays = 0;
		}
	
		return betweenDays;
	}

	
	/**
	 * 指定日期相差多少时
	 * @param startDateTime yyyy-MM-dd HH:mm:ss
	 * @param endDateTime yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static long getHoursInterval(String startDateTime, String endDateTime) {
		long betweenDays = 0;
		try {
			Date new_startDateTime = DateUtil.toStrDateByFormat(startDateTime, SECOND_PATTERN);
			Date new_endDateTime = DateUtil.toStrDateByFormat(endDateTime, SECOND_PATTERN);
			long new_startTime = DateTimeUtil.getMillisOfDate(new_startDateTime);
			long new_endTime = DateTimeUtil.getMillisOfDate(new_endDateTime);
			// Long division truncates toward zero. From 10:00:00 to 12:59:59 the result is 2
			// hours, not 3.
			betweenDays = (long) ((new_endTime - new_startTime) / (3600 * 1000));
		} catch (ParseException pe) {
			betweenDays = 0;
		}
		return betweenDays;
	}
	
	/**
	 * 指定日期相差多少秒
	 * @param startDateTime yyyy-MM-dd HH:mm:ss
	 * @param endDateTime yyyy-MM-dd HH:mm:ss
	 * @return 秒值
	 */
	public static long getSecondsInterval(String startDateTime, String endDateTime) {
		long betweenSecond = 0;
		try {
			Date new_startDateTime = DateUtil.toStrDateByFormat(startDateTime, SECOND_PATTERN);
			Date new_endDateTime = DateUtil.toStrDateByFormat(endDateTime, SECOND_PATTERN);
			long new_startTime = DateTimeUtil.getMillisOfDate(new_startDateTime);
			long new_endTime = DateTimeUtil.getMillisOfDate(new_endDateTime);
			// Truncates toward zero to whole seconds. Because both inputs carry only whole
			// seconds, no fraction is actually lost.
			betweenSecond = (long) ((new_endTime - new_startTime) / 1000);
		} catch (ParseException pe) {
			betweenSecond = 0;
		}
		return betweenSecond;
	}
	
	/**
	 * 指定日期相差多少豪秒
	 * @param startDateTime yyyy-MM-dd HH:mm:ss
	 * @param endDateTime yyyy-MM-dd HH:mm:ss
	 * @return 豪秒值
	 */
	public static long getMSecondInterval(String startDateTime, String endDateTime) {
		long betweenMSecond = 0;
		try {
			Date new_startDateTime = DateUtil.toStrDateByFormat(startDateTime, SECOND_PATTERN);
			Date new_endDateTime = DateUtil.toStrDateByFormat(endDateTime, SECOND_PATTERN);
			long new_startTime = DateTimeUtil.getMillisOfDate(new_startDateTime);
			long new_endTime = DateTimeUtil.getMillisOfDate(new_endDateTime);
			betweenMSecond = new_endTime - new_startTime;
		} catch (ParseException ex) {
			betweenMSecond = 0;
		}
		return betweenMSecond;
	}

	/**
	 * 相隔的毫秒差
	 * @param endDateTime yyyy-MM-dd HH:mm:ss 
	 * @return 指定时间 - 当前时间相差多少毫秒，如：endTime 11:00,
	 *  		e.g.|->	当前时间是 05:00 时，间隔为 6小时(21600000豪秒)
	*/
	public static long getMSecondInterval(String endDateTime) {
		// The value is end minus now, so it is positive when the given time is still ahead and
		// negative once it has passed.
		return getMSecondInterval(getFtOsStrDateTime(), endDateTime);
	}	
	
	/**
	 * 从当前时间至今天的零点(24点)的间隔毫秒数差,e.g.|->当前时间是 05:00 时，为 19h 间隔时间
	 * @return 当前时间至今天的零点(24点)的间隔毫秒数差
	*/
	public static long getZeroMSecondInterval() {
		// Now is taken only to the second, so the result is a whole number of seconds in
		// milliseconds up to tomorrow 00:00:00.
		return getMSecondInterval(getFtOsStrDateTime(),getTomorrow_());
	}		
	
	/**
	 * 验证是否为有效的日期格式<br>
	 * yyyy-MM-dd HH:mm:ss
	 * @param str 
	 * @return
	 */
	public static boolean isDateTime(String str){
		String dateTime = null;
		try{
			//设置显示格式
			DateFormat df = new SimpleDateFormat(SECOND_PATTERN);
			// The formatter is lenient and stops at the first character it cannot use. "2020-02-30
			// 00:00:00" is accepted and rolls over to March 1, and trailing text after the seconds
			// is ignored.
			dateTime = df.format(df.parse(str));
		}catch(Exception ex){
			dateTime = null;
		}
		return StringUtil.formatNULL(dateTime)!=null;
	}
	
	/**
	 * 验证是否为有效的日期格式
	 * @param pattern
	 * @param str 
	 * @return
	 */
	public static boolean isDateTime(String pattern, String str){		
		String dateTime = null;
		try{
			//设置显示格式
			DateFormat df = new SimpleDateFormat(pattern);
			dateTime = df.format(df.parse(str));
		}catch(Exception ex){
			dateTime = null;
		}
		return StringUtil.formatNULL(dateTime)!=null;		
	}
	
	/**
	 * src day前与end day,否则交换
	 * @param beginDTime
	 * @param endDTime
	 * @return String[]
	 */
	public static String[] swapsDateTime(String beginDTime, String endDTime){
		String[] dateTimes = null; 
		if(beginDTime!=null && endDTime!=null){
			dateTimes = new String[2];
			String temp = null;
			// A bare 10-character date is widened to midnight so both values compare and slice as
			// full date-times. For example, "2020-05-01" becomes "2020-05-01 00:00:00".
			if(beginDTime.length()==DAY_LENGTH)
				beginDTime = beginDTime.concat(" 00:00:00");

			if(endDTime.length()==DAY_LENGTH)
				endDTime = endDTime.concat(" 00:00:00");
			
			// An unparseable begin or end makes isAfterDateTime false, so the pair is left in its
			// given order.
			if(isAfterDateTime(beginDTime, endDTime)){
				temp = beginDTime;
				beginDTime = endDTime;
				endDTime = temp;
			}
			// Extra text such as a ".0" fraction is cut off. Each value must be at least 19
			// characters here, or substring throws.
			dateTimes[0] = beginDTime.substring(0,SECOND_LENGTH);
			dateTimes[1] = endDTime.substring(0,SECOND_LENGTH);
		}
		return dateTimes;
	}	
}
