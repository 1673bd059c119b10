/*
 * Static date helpers built on SimpleDateFormat and Calendar, using the default time zone and
 * locale, plus a few random-number and empty-check helpers. Many methods format a Date with the
 * given pattern and parse the text back, which drops any field the pattern leaves out (for
 * example, "yyyy-MM-dd" resets the time to midnight). They then shift or set a Calendar field.
 * listFormatDate and listWeek walk day by day from start to end and keep the days that match a
 * comma-separated filter. listFormatDateMark and verifyDate work one month at a time.
 */
package com.melrolix.marketplat.base.common;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatePaltUtil {
	/**
	 * Parses the text with the pattern, then adds num calendar days; a negative num moves
	 * backwards, and text that does not match the pattern throws ParseException.
	 */
	public static Date AddDay(String date,int num,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date da =sdf.parse(date); 
		Calendar cal = Calendar.getInstance();
		cal.setTime(da);
		cal.add(Calendar.DATE, num);
		
	    return cal.getTime();
	}
	
	/**
	 * The format-then-parse round trip truncates the date first, so pattern "yyyy-MM" starts from
	 * the first of the month at midnight. Calendar then clamps day overflow, so the 31st plus one
	 * month gives the last day of a shorter month.
	 */
	public static Date AddMonthly(Date date,int num,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String time=sdf.format(date);
		Date da =sdf.parse(time); 
		Calendar cal = Calendar.getInstance();
		cal.setTime(da);
		cal.add(Calendar.MONTH, num);
		
	    return cal.getTime();
	}
	
	public static Date AddMonthlyString(String time,int num,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date da =sdf.parse(time); 
		Calendar cal = Calendar.getInstance();
		cal.setTime(da);
		cal.add(Calendar.MONTH, num);		
	    return cal.getTime();
	}
	
	/**
	 * Sunday (DAY_OF_WEEK 1) is first moved back to Saturday, so setting MONDAY resolves to the
	 * Monday before it rather than the one after, as it would in a Sunday-first week.
	 */
	public static  Date thisWeekMonday(Date date,String format) throws ParseException { 
		 SimpleDateFormat sdf = new SimpleDateFormat(format);
		 String time=sdf.format(date);
		 Date da =sdf.parse(time); 
		 Calendar cal = Calendar.getInstance(); 
		 cal.setTime(da); 
		 int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		 if (dayOfWeek == 1) { 
			 cal.add(Calendar.DATE, -1);
		 }
		 cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY); 
		 return cal.getTime(); 
	} 
	 /**
	  * num is a Calendar DAY_OF_WEEK value (1 is Sunday through 7 is Saturday), and it gets the
	  * same Sunday shift as thisWeekMonday.
	  */
	 public static  Date thisWeekDay(Date date,int num,String format) throws ParseException { 
		 SimpleDateFormat sdf = new SimpleDateFormat(format);
		 String time=sdf.format(date);
		 Date da =sdf.parse(time); 
		 Calendar cal = Calendar.getInstance(); 
		 cal.setTime(da); 
		 int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		 if (dayOfWeek == 1) { 
			 cal.add(Calendar.DATE, -1);
		 }
		 cal.set(Calendar.DAY_OF_WEEK,num); 
		 return cal.getTime(); 
	} 
	 
	 public static  Date thisMonthLastDay(Date date,String format) throws ParseException { 
		 SimpleDateFormat sdf = new SimpleDateFormat(format);
		 String time=sdf.format(date);
		 Date da =sdf.parse(time); 
		 Calendar cal = Calendar.getInstance(); 
		 cal.setTime(da); 
		 // getActualMaximum gives 28 to 31, depending on the month and leap year.
		 cal.set(Calendar.DATE,cal.getActualMaximum(Calendar.DATE));
		 return cal.getTime();
	}
	/**
	 * Maps Calendar's Sunday=1..Saturday=7 onto "7","1".."6", so Monday is "1" and Sunday is "7";
	 * listWeek filters on these strings.
	 */
	public static  String checkWeek(Date date) throws ParseException {
        String[] weekDays = { "7", "1", "2", "3", "4", "5", "6" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) { 
        	week_index = 0;
        	}
        	return weekDays[week_index];
		}
	public static  int checkHours(Date date) throws ParseException {
         Calendar cal = Calendar.getInstance();
         cal.setTime(date);      
         int hours = cal.get(Calendar.HOUR_OF_DAY);
         if (hours < 0) { 
        	 hours = 0;
         	}
         	return hours;
 		}
	public static  int checkday(Date date) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);      
        int hours = cal.get(Calendar.DAY_OF_MONTH);
        if (hours < 0) { 
       	 hours = 0;
        	}
        	return hours;
		}
	/**
	 * Packs the day of month and the hour into one number as day + hour/100, so the 15th at 09:00
	 * gives 15.09.
	 */
	public static double checkdayAndHour(Date date) throws ParseException {
		double dw=checkday(date);
		double dh=checkHours(date);
		dw=dw+dh/100;
		return dw;
	}
	
	/**
	 * Formats Math.random() to at most bit fraction digits with rounding, so bit 2 turns 0.4567
	 * into 0.46; rounding can also give 1.0 (0.999 becomes "1").
	 */
	public static double randomDec(int bit){
		NumberFormat nformat  = NumberFormat.getInstance();
		nformat.setMaximumFractionDigits(bit);
		String rand=nformat.format(Math.random());
		   double random = Double.parseDouble(rand);
		   return random;
		 }
	/**
	 * Returns a value from 0 to bit-1; bit must be positive, or Random throws
	 * IllegalArgumentException.
	 */
	public static int randomInt(int bit){
		Random random = new Random();
		int result = random.nextInt(bit);
		  return result;
		 }

	public static Date AddDay(Date date,int num,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String str =sdf.format(date);
		Date da =sdf.parse(str); 
		Calendar cal = Calendar.getInstance();
		cal.setTime(da);
		cal.add(Calendar.DATE, num);
		
	    return cal.getTime();
	}
	
	public static Date parseDate(String date,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date da =sdf.parse(date); 
	    return da;
	}
	
	public static String parseString(Date date,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String da =sdf.format(date); 
	    return da;
	}
	
	/**
	 * Reparses with the fixed pattern "yyyy-MM-dd HH:mm:ss", so the given pattern must produce
	 * text in that layout. Digits in the pattern are literal text, so "yyyy-MM-dd HH:59:59" gives
	 * the last second of the current hour.
	 */
	public static Date parseDate(Date date,String pattern) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		String da =sdf.format(date); 
		SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date da1 = sdf1.parse(da);
	    return da1;
	}
	
	/**
	 * 
	 * @param Object str 验证非空
	 * @return boolean
	 */
	public static boolean StringVerify(Object str)
	{
		// True only for null or the empty string; any other object, including a blank string,
		// gives false.
		if("".equals(str) || str==null)
			return true;
		else
			return false;
	}
	public static String getCurrDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date currTime = new Date();
        String dateString=sdf.format(currTime);
		return dateString;
	}
	
	/**
	 * Returns null when reg is null or empty; otherwise it keeps the days from start to end whose
	 * day of month appears in reg, so "1,15" keeps the 1st and the 15th. Entries must be unpadded,
	 * because the lookup key is the plain number and "01" never matches.
	 */
	public static List<String> listFormatDate(Date start,Date end,String reg) throws ParseException {
		if(! DatePaltUtil.StringVerify(reg)) {
		String [] regs=reg.split(",");
		// The map acts as a set, with each entry stored as both key and value, so duplicate
		// entries collapse.
		Map map=new HashMap();
		for(int j=0;j<regs.length;j++) {
			map.put(regs[j], regs[j]);
		}
		List list=new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
		// Both ends are truncated to midnight. A remainder, as on a 23- or 25-hour daylight-saving
		// day, rounds the count up. The loop runs from 0 to day inclusive, so start on the 1st and
		// end on the 3rd gives day=2 and three dates checked.
		long t=DatePaltUtil.AddDay(end,0,"yyyy-MM-dd").getTime()-DatePaltUtil.AddDay(start,0,"yyyy-MM-dd").getTime();
		long dm=1000*60*60*24;
		long day=t/dm;
		if(t%dm!=0) {
			day=day+1;
		}
		System.out.println(day);
		for(int i=0;i<=(int)day;i++) {
			Date fordate=DatePaltUtil.AddDay(start, i, "yyyy-MM-dd");
			System.out.println("----"+sdf.format(fordate));
			Calendar cal = Calendar.getInstance();
			cal.setTime(fordate);      
	        int hours = cal.get(Calendar.DAY_OF_MONTH);
	        if (hours < 0) { 
	       	 hours = 0;
	        	}
			String value=(String) map.get(hours+"");
			if(!DatePaltUtil.StringVerify(value)){
				if( Integer.parseInt(value)==hours) {
					list.add(sdf.format(fordate));
				}
			}
		}
		
		return list;
		}
		return null;
	}
	
	
	
	/**
	 * date is "yyyy-MM", and the method adds num days to the first of that month. If the result is
	 * still in the same month, it returns the day before, so num 10 gives the 10th. Otherwise it
	 * returns the month's last day, so num 40 gives the last day. num 0 gives the last day of the
	 * previous month.
	 */
	public static String verifyDate(String date,int num) throws ParseException {
		String ret="";
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
		Date time=DatePaltUtil.AddDay(date+"-01", 0,"yyyy-MM-dd");
		int moon=thisMoon(time);
		Date thismoon=DatePaltUtil.AddDay(date+"-01", num,"yyyy-MM-dd");
		int thism=thisMoon(thismoon);
		if(moon==thism) {
			ret=sdf.format(DatePaltUtil.AddDay(thismoon, -1,"yyyy-MM-dd"));
		}else {
			ret=sdf.format(DatePaltUtil.thisMonthLastDay(time,"yyyy-MM-dd"));
		}
		return ret;
	}
	public static int thisMoon(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int sta=cal.get(Calendar.MONTH)+1;
		return sta;
	}
	/**
	 * Lists each month from start's month to end's month inclusive as "yyyy-MM", using a running
	 * month index. For start in November of year Y and end in February of Y+1: sta=11 and
	 * en=2+12=14, and indexes 11..14 give Y-11, Y-12, (Y+1)-01, (Y+1)-02. An end before the start
	 * gives an empty list.
	 */
	public static List<String> listFormatDateMark(Date start,Date end) throws ParseException {

		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy");
		String liststart=sdf.format(start); 
		List list=new ArrayList();
		Calendar cal = Calendar.getInstance();
		cal.setTime(start);
		int sta=cal.get(Calendar.MONTH)+1;
		int styear=cal.get(Calendar.YEAR);
		cal.setTime(end);
		int en=cal.get(Calendar.MONTH)+1+(cal.get(Calendar.YEAR)-styear)*12;
		int re=sta;
		for(int i=0;i<=(en-sta);i++) {
			re=sta+i;
			int mon=(re-1)%12+1;
			String moon=mon<10 ? "0"+mon:mon+"";
			String start1=(Integer.parseInt(liststart)+(re-1)/12)+"-"+moon;
			list.add(start1);
		}		
		return list;
	}
	
	/**
	 * Same walk and null return as listFormatDate, but it filters on checkWeek numbers, so reg
	 * "6,7" keeps Saturdays and Sundays.
	 */
	public static List<String> listWeek(Date start,Date end,String reg) throws ParseException {
		if(! DatePaltUtil.StringVerify(reg)) {
		String [] regs=reg.split(",");
		Map map=new HashMap();
		for(int j=0;j<regs.length;j++) {
			map.put(regs[j], regs[j]);
		}
		List  list=new ArrayList ();
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
		long t=DatePaltUtil.AddDay(end,0,"yyyy-MM-dd").getTime()-DatePaltUtil.AddDay(start,0,"yyyy-MM-dd").getTime();
		long dm=1000*60*60*24;
		long day=t/dm;
		if(t%dm!=0) {
			day=day+1;
		}
		System.out.println(day);
		for(int i=0;i<=(int)day;i++) {
			Date fordate=DatePaltUtil.AddDay(start, i, "yyyy-MM-dd");
			System.out.println("----"+sdf.format(fordate));
			String w=DatePaltUtil.checkWeek(fordate);
			String value=(String) map.get(w);
			if(!DatePaltUtil.StringVerify(value)){
				if(value.equals(w)) {
					list.add(sdf.format(fordate));
				} 
				
			
		}
	
	}
		
		return list;
		}
		
		return null;
	}
	
	
	/**
	 * Prints the current time moved to the last second of its hour, using the literal-digit
	 * pattern trick in parseDate.
	 */
	public static void main(String[] args) throws ParseException {
		Date date=new Date();
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date da=DatePaltUtil.parseDate(date, "yyyy-MM-dd HH:59:59");
		System.out.println(sdf.format(da));
		
	}
	
	}
