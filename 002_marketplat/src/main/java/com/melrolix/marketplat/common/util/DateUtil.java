/*
 * Static date helpers that turn yyyy-MM-dd strings and Date values into each other, shift dates by
 * days, months or years, find month and year boundaries, convert between java.util and java.sql
 * date types, and locate days of the week. Most string helpers follow one path: they parse with a
 * lenient SimpleDateFormat through getFormatDate, move the value with Calendar.add, and format it
 * back with getFormatYMD. Most of them turn parse failures into null instead of throwing. Each
 * call builds its own formatter and calendar, so they share no formatting state. The shared state
 * is the class-load snapshot of the clock, the weeks counter that links the previous-week and
 * next-week methods, and maxDate, which getMonthPlus writes.
 */
package com.melrolix.marketplat.common.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Declared abstract and holds only static members, so callers use it through the class name and
 * never through an instance.
 */
public abstract class DateUtil {

    /**
     * Read once, when the class is initialised. The year, month, day, hour, minute and second
     * fields below keep the moment of class loading and are not updated by any method here.
     */
    private static Calendar cal = Calendar.getInstance();
    public static int year = cal.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so adding one gives 1 to 12, for example 3 for March.
     */
    public static int month = cal.get(Calendar.MONTH) + 1;
    public static int day = cal.get(Calendar.DATE);
    /**
     * Calendar.HOUR is the 12-hour clock field, so this holds 0 to 11, and 14:30 is stored as 2.
     */
    public static int hour = cal.get(Calendar.HOUR);
    public static int minute = cal.get(Calendar.MINUTE);
    public static int second = cal.get(Calendar.SECOND);
    /**
     * Shared by every caller and thread. getSunday, getMonday and getPrevSunday reset it to 0.
     * getNextMonday and getNextSunday add one, and getPrevMonday subtracts one. Only
     * getPrevMonday and getPrevSunday read it, so getPrevMonday's result depends on earlier
     * calls.
     */
    private static int weeks = 0;// 用来全局控制 上一周，本周，下一周的周数变化
    /**
     * Written by getMonthPlus each time it runs and read back within that same call. The value
     * lives in a static field, so concurrent calls share it.
     */
    private static int maxDate;// 一月最大天数
    private static int maxYear;// 一年最大天数

    /**
     * 获取当前日期的字符串，yyyy-MM-dd,默认日期格式
     *
     * @return
     */
    public static String getCurrentYMD() {
        // Builds a new formatter on each call, because SimpleDateFormat keeps its state per
        // instance. The result is today's date in the default time zone, for example "2020-03-05".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(new java.util.Date());
    }

    /**
     * 获取当前日期的字符串，按给定的日期格式
     *
     * @return
     */
    public static String getCurrentDate(String pattern) {
        // The pattern follows SimpleDateFormat syntax. A malformed pattern makes the constructor
        // throw IllegalArgumentException, and this method does not catch it.
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        return df.format(new java.util.Date());
    }

    /**
     * 获取系统日期，按给定的日期格式。
     *
     * @return 给定格式的当前系统日期
     */
    public static String getSystemOfDateByFormat(String format) {
        long time = System.currentTimeMillis();
        // Gives the same output as getCurrentDate for the same pattern. The one-argument
        // constructor takes the default locale on its own.
        DateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(time));
    }

    /**
     * 转换日期格式为yyyy-MM-dd
     *
     * @param date
     * @return 字符型日期yyyy-MM-dd
     */
    public static String getFormatYMD(String date) {
        // When StringUtil.formatNULL gives null, the input goes back unchanged and no parsing
        // happens.
        if (StringUtil.formatNULL(date) != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing and then formatting normalises the text. The default lenient parser
                // turns "2020-1-5" into "2020-01-05" and rolls "2020-13-01" over to "2021-01-01".
                // Text after the day, such as a time, is ignored and dropped.
                date = df.format(df.parse(date));
            } catch (Exception ex) {
                // Any parse failure becomes null, so callers cannot tell a bad date from a missing
                // one.
                date = null;
            }
        }
        return date;
    }

    /**
     * 使用正则表达式转换日期格式,日期格式必须为yyyy{dateSplit}MM{dateSplit}dd，转换后的日期格式为yyyy-MM-dd
     *
     * @param regex
     * @return 字符型日期yyyy-MM-dd
     */
    public static String formatRegexYMD(String regex, String date) {
        if (StringUtil.formatNULL(date) != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The first argument is a regular expression and not a literal separator. Passing
                // "\\." turns "2020.01.05" into "2020-01-05", while an unescaped "." would match
                // every character.
                date = date.replaceAll(regex, "-");
                date = df.format(df.parse(date));
            } catch (Exception ex) {
                date = null;
            }
        }
        return date;
    }

    /**
     * 转换日期格式为yyyy{replacement}MM{replacement}dd
     *
     * @param date
     * @return 字符型日期yyyy{replacement}MM{replacement}dd
     */
    public static String getFormatYMD(String replacement, String date) {
        if (StringUtil.formatNULL(date) != null) {
            StringBuffer sbf = new StringBuffer();
            try {
                // Works only by fixed positions 0-4, 5-7 and 8-10 and never checks the separators,
                // so "2020-01-05 12:00" with "/" becomes "2020/01/05". Text shorter than ten
                // characters comes back unchanged.
                if (date.length() >= 10) {
                    sbf.append(date.substring(0, 4)).append(replacement);
                    sbf.append(date.substring(5, 7)).append(replacement);
                    sbf.append(date.substring(8, 10));
                    date = sbf.toString();
                }
            } catch (Exception ex) {
                date = null;
            }
        }
        return date;
    }

    /**
     * 转换日期格式yyyy/MM/dd为yyyy-MM-dd
     *
     * @param date
     * @return 字符型日期yyyy-MM-dd
     */
    public static String formatRegexYMD(String date) {
        if (StringUtil.formatNULL(date) != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                date = date.replaceAll("/", "-");
                date = df.format(df.parse(date));
            } catch (Exception ex) {
                date = null;
            }
        }
        return date;
    }

    /**
     * 获取给定时间的字符串，yyyy-MM-dd
     *
     * @param timestamp
     * @return
     */
    public static String getFormatYMD(Timestamp timestamp) {
        String date = null;
        if (timestamp != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Keeps only the calendar date in the default time zone, and the time of day is
                // dropped.
                date = df.format(timestamp);
            } catch (Exception ex) {
                date = null;
            }
        }
        return date;
    }

    /**
     * 根据定制格式yyyy-MM-dd，转换字符串为日期date
     *
     * @param date
     * @return 根据定制格式yyyy-MM-dd，转换后的日期
     */
    public static Date getFormatDate(String date) {
        if (StringUtil.formatNULL(date) != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Gives midnight in the default time zone of the parsed day. Leniency and trailing
                // text work as in getFormatYMD(String), so "2020-01-05 23:59" parses to 2020-01-05
                // 00:00.
                return df.parse(date);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 根据定制格式yyyy-MM-dd，转换日期date
     *
     * @param date
     * @return 根据定制格式yyyy-MM-dd，转换后的日期
     */
    public static Date getFormatDate(Date date) {
        if (date != null) {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting to yyyy-MM-dd and parsing again cuts the time back to local midnight.
                // The day helpers rely on this so that adding days starts from the start of a day.
                return df.parse(df.format(date));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 获取给定时间的字符串，yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String getFormatYMD(Date date) {
        String _date = null;
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                _date = sdf.format(date);
            } catch (Exception ex) {
                _date = null;
            }
        }
        return _date;
    }

    /**
     * 转换时间格式，根据定制格式转换日期
     *
     * @param pattern
     * @param date
     * @return 根据定制格式
     */
    public static String getFormatDate(String pattern, String date) {
        if (StringUtil.formatNULL(date) != null) {
            try {
                DateFormat df = new SimpleDateFormat(pattern);
                // Parses and formats with the same pattern, so only the fields in the pattern
                // survive. With "yyyy-MM", the input "2020-03-15" parses its first seven
                // characters and comes back as "2020-03".
                return df.format(df.parse(date));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    // 获取两个日期相差多少天
    public static long getDayInterval(String startDate, String endDate) {
        // Both strings are read as yyyy-MM-dd, and any time part after the day is ignored by the
        // parser.
        long betweenDays = 0L;
        try {
            java.util.Date new_startDate = toStrDateByFormat(startDate, "yyyy-MM-dd");
            java.util.Date new_endDate = toStrDateByFormat(endDate, "yyyy-MM-dd");
            long new_startTime = DateTimeUtil.getMillisOfDate(new_startDate);
            long new_endTime = DateTimeUtil.getMillisOfDate(new_endDate);
            // Days of 86,400,000 ms, rounded to the nearest whole day. 2020-01-01 to 2020-01-31 gives
            // 30, and a start after the end gives a negative count.
            betweenDays = Math.round((new_endTime - new_startTime) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException pe) {
            // A string that fails to parse gives 0, which looks the same as two equal dates.
            betweenDays = 0L;
        }
        return betweenDays;
    }

    // 获取两个日期相差多少周
    public static long getWeekInterval(String startDate, String endDate) {
        // Integer division cuts toward zero, so 13 days gives 1 and -13 days gives -1.
        long betweenWeeks = getDayInterval(startDate, endDate) / 7;
        return betweenWeeks;
    }

    // 获取两个日期相差多少个月
    public static long getMonthInterval(String startDate, String endDate) {
        // Treats every month as 30 days, so 2020-01-31 to 2020-03-01 (30 days) counts as 1 month
        // and 59 days still counts as 1.
        long betweenMonth = getDayInterval(startDate, endDate) / 30;
        return betweenMonth;
    }

    // 获取两个日期相差多少年
    public static long getYearInterval(String startDate, String endDate) {
        // Treats every year as 365 days, so 2020-01-01 to 2021-01-01 (366 days) gives 1, and 364
        // days gives 0.
        long betweenYear = getDayInterval(startDate, endDate) / 365;
        return betweenYear;
    }

    /**
     * 通过日期获得新的日期。
     * <p>
     * count：大于 0，该日期之后；等于 0，该日期；小于 0，该日期之前。解析出错时返回null.
     */
    public static String addDate(Date startDate, int count, int field, String format) {
        try {
            // The shared static year, month and day fields are shadowed here by locals read from
            // startDate. The month is turned back to the 0-based Calendar form.
            int year = getYearOfDate(startDate);
            int month = getMonthOfDate(startDate) - 1;
            int day = getDayOfDate(startDate);
            int hour = DateTimeUtil.getHourOfDate(startDate);
            int minute = DateTimeUtil.getMinuteOfDate(startDate);
            int second = DateTimeUtil.getSecondOfDate(startDate);

            // The calendar is rebuilt from fields down to the second, so milliseconds become 0
            // before the shift.
            Calendar calendar = new GregorianCalendar(year, month, day, hour, minute, second);
            // field is a Calendar constant such as Calendar.DATE or Calendar.MONTH. Month shifts
            // clamp the day, so 2020-01-31 plus one MONTH becomes 2020-02-29.
            calendar.add(field, count);
            return toStrDateByFormat(calendar.getTime(), format);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 根据String 和 日期格式模式字符串 得到与之相应的java.util.Date对象
     *
     * @param strDate   日期的字符型表示
     * @param formatStr 日期格式模式字符串
     * @return 相应的java.util.Date对象，如果格式为空，返回null
     * @throws ParseException
     */
    public static java.util.Date toStrDateByFormat(String strDate, String formatStr) throws ParseException {
        java.util.Date _date = null;
        DateFormat df = new SimpleDateFormat(formatStr);
        // Parses only when the pattern is non-empty, and an empty pattern gives null. A string
        // that does not match the pattern throws ParseException to the caller.
        if (formatStr != null && !"".equals(formatStr)) {
            if (formatStr != null && !"".equals(formatStr)) {
                _date = df.parse(strDate);
            }
        }
        return _date;
    }

    public static java.sql.Date toSqlDateFromStrDate(String strDate) throws ParseException {
        java.sql.Date returnDate = null;
        // The no-argument SimpleDateFormat uses the locale's short date and time pattern. The
        // input must match that form, and a mismatch throws ParseException.
        DateFormat sdf = new SimpleDateFormat();
        if (strDate != null && !"".equals(strDate)) {
            returnDate = new java.sql.Date((sdf.parse(strDate)).getTime());
        }
        return returnDate;
    }

    public static String toStrDateByFormat(java.util.Date utilDate, String format) throws ParseException {
        // A null date gives an empty string, not null. The body does no parsing, but callers must
        // still handle the declared ParseException.
        String result = "";
        if (utilDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            result = sdf.format(utilDate);
        }
        return result;
    }

    /**
     * 将Date日期转换为Calendar对象
     *
     * @return Calendar对象
     */
    public static Calendar toCalendar(Date date) {
        // Uses the default time zone and locale. The Calendar is a fresh instance that the caller
        // owns.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * 将java.util.Date日期date（传入参数）转换为java.sql.Date对象。
     *
     * @param utilDate java.util.Date对象
     * @return 转化后的java.sql.Date对象，如果传入的utilDate为null，返回null
     */
    public static java.sql.Date toUtilDate(java.util.Date utilDate) {
        java.sql.Date returnDate = null;
        if (utilDate != null) {
            // Copies the epoch milliseconds into a java.sql.Date, so the time of day stays inside
            // the value even though SQL date formatting shows only the day.
            returnDate = new java.sql.Date(utilDate.getTime());
        }
        return returnDate;
    }

    /**
     * 将java.sql.Date对象（传入参数）转换为java.util.Date对象。
     *
     * @param p_sqlDate java.sql.Date对象
     * @return 转化后的java.util.Date对象，如果传入的p_sqlDate为null，返回null
     */
    public static java.util.Date toSqlDate(java.sql.Date p_sqlDate) {
        java.util.Date returnDate = null;
        if (p_sqlDate != null) {
            // Goes in the opposite direction: the milliseconds of the java.sql.Date become a plain
            // java.util.Date.
            returnDate = new java.util.Date(p_sqlDate.getTime());
        }
        return returnDate;
    }

    /**
     * 将java.util.Date 日期date（传入参数）转换为 java.sql.Time对象。
     *
     * @param utilDate java.util.Date 日期
     * @return 转化后的java.sql.Time对象，如果传入的utilDate为null，返回null
     */
    public static Time toSqlTime(java.util.Date utilDate) {
        Time returnDate = null;
        if (utilDate != null) {
            // Keeps the full instant. The date part stays in the milliseconds even though Time
            // formatting shows only hours, minutes and seconds.
            returnDate = new Time(utilDate.getTime());
        }
        return returnDate;
    }

    /**
     * 将java.util.Date 日期date（传入参数）转换为 java.sql.Timestamp对象。
     *
     * @param utilDate java.util.Date 日期
     * @return 转化后的java.sql.Timestamp对象，如果传入的utilDate为null，返回null
     */
    public static java.sql.Timestamp toSqlTimestamp(java.util.Date utilDate) {
        java.sql.Timestamp returnDate = null;
        if (utilDate != null) {
            returnDate = new java.sql.Timestamp(utilDate.getTime());
        }
        return returnDate;
    }

    /**
     * 获取日期的年份 。
     *
     * @param date
     * @return
     */
    public static int getYearOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取日期的月份。
     *
     * @param date
     * @return
     */
    public static int getMonthOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adds one to the 0-based Calendar month, so January comes back as 1 and December as 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取日期的天。
     *
     * @param date
     * @return
     */
    public static int getDayOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the number of days in the month that contains date (28 to 31), not the day within that
     * month.
     */
    public static long getDayOfMonth(Date date) {
        int year = getYearOfDate(date);
        int month = getMonthOfDate(date) - 1;
        int day = getDayOfDate(date);
        int hour = DateTimeUtil.getHourOfDate(date);
        int minute = DateTimeUtil.getMinuteOfDate(date);
        int second = DateTimeUtil.getSecondOfDate(date);

        Calendar calendar = new GregorianCalendar(year, month, day, hour, minute, second);
        // getActualMaximum takes leap years into account, so any date in February 2020 gives 29
        // and one in February 2021 gives 28.
        return (long) calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取Calendar对象
     *
     * @return
     */
    private static synchronized Calendar getCalendar() {
        // Returns a new calendar set to now on each call, so callers never share or change one
        // instance.
        return GregorianCalendar.getInstance();
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static synchronized String getCurTime() {
        // Uses the 24-hour clock with no separator, so 14:05 becomes "1405".
        return getDateFormat(getCalendar(), "HHmm");
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static synchronized String getCurrentTime() {
        // For example 09:07:03 comes back as "09:07:03".
        return getDateFormat(getCalendar(), "HH:mm:ss");
    }

    /**
     * 按yyyy-MM-dd HH:mm:ss格式转换日期时间
     *
     * @param dateTime
     * @return
     */
    public static synchronized String getDateTimeFormat(Date dateTime) {
        return getDateTimeFormat(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    // 支持秒
    public static synchronized Calendar parseCalendarFormat(String strDate) {
        // The input must hold seconds, as in "2020-01-05 10:00:00". A missing part fails the parse
        // and gives null.
        return parseCalendarFormat(strDate, "yyyy-MM-dd HH:mm:ss");
    }

    public static synchronized java.util.Date parseDateFormat(String strDate) {
        // Parses with the full date-time pattern and gives null when the text does not match.
        return parseDateTimeFormat(strDate, "yyyy-MM-dd HH:mm:ss");
    }

    public static synchronized String getDateFormat(Calendar cal, String pattern) {
        return getDateTimeFormat(cal.getTime(), pattern);
    }

    public static synchronized String getCurrentTime(String pattern) {
        return getDateFormat(getCalendar(), pattern);
    }

    public static synchronized String getDateTimeFormat(java.util.Date date, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        // Each call makes its own formatter, so the lock is on an object no other thread can
        // reach. Calls to these static synchronized methods run one at a time because they lock
        // the class.
        synchronized (df) {
            return df.format(date);
        }
    }

    public static synchronized java.util.Date parseDateDayFormat(String strDate) {
        // Only the day is read, and a trailing time is ignored. A failure gives null.
        return parseDateFormat(strDate, "yyyy-MM-dd");
    }

    public static synchronized java.util.Date parseDateTimeFormat(String strDate, String pattern) {
        try {
            DateFormat df = new SimpleDateFormat(pattern);
            synchronized (df) {
                return df.parse(strDate);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    public static synchronized java.util.Date parseDateFormat(String strDate, String pattern) {
        try {

            DateFormat df = new SimpleDateFormat(pattern);
            synchronized (df) {
                return df.parse(strDate);
            }
        } catch (ParseException e) {
            return null;
        }

    }

    public static synchronized String parseDateFormat(java.util.Date date) {
        // Formats with the locale's default date style, so the text depends on the platform locale
        // and is not the yyyy-MM-dd form the other helpers use.
        DateFormat df = DateFormat.getDateInstance();
        synchronized (df) {
            return df.format(date);
        }
    }

    public static synchronized String getDateFormat(String strDate) throws ParseException {
        DateFormat df = DateFormat.getDateInstance();
        synchronized (df) {
            // Input must already be in the locale's default date style. The method reformats it in
            // that same style and lets ParseException escape.
            return df.format(df.parse(strDate));
        }
    }

    public static synchronized Calendar parseCalendarFormat(String strDate, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            synchronized (sdf) {
                // Re-applies the same pattern, so the constructor's pattern stays in force.
                sdf.applyPattern(pattern);
                sdf.parse(strDate);
                // Returns the formatter's own Calendar, which the parse has set to the parsed
                // instant, and drops the Date that parse returns. The calendar belongs to this one
                // call's formatter, so the caller holds the only reference.
                return sdf.getCalendar();
            }
        } catch (ParseException e) {
            return null;
        }

    }

    public static boolean isStartBeforEndDate(java.util.Date startDate, java.util.Date endDate) {
        long new_startTime = DateTimeUtil.getMillisOfDate(startDate);
        long new_endTime = DateTimeUtil.getMillisOfDate(endDate);
        // Strictly earlier only: equal instants give false.
        return (new_startTime - new_endTime) < 0;
    }

    public static String getPriorDay(int offset, String splitDate, String splitTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar theday = Calendar.getInstance();
        theday.add(Calendar.DATE, offset);
        // Replaces the first pattern before formatting. With "-" and ":" the pattern becomes
        // "yyyy-MM-dd HH:mm:ss", and offset -1 gives this time yesterday.
        df.applyPattern("yyyy" + splitDate + "MM" + splitDate + "dd" + " " + "HH" + splitTime + "mm" + splitTime + "ss");
        return df.format(theday.getTime());
    }

    /**
     * 通过给定的日期获得前i年或后i年的日期。 当offset大于0时，该日期之后第i年；等于0，该日期；小于0，该日期之前第i年.
     *
     * @param i
     * @param strDate
     * @return
     */
    public static String getCustomYear(int i, String strDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // An unparsable string makes getFormatDate return null, which makes setTime fail. The
            // catch then returns null.
            calendar.setTime(getFormatDate(strDate));
            // Year shifts clamp February 29, so "2020-02-29" plus 1 gives "2021-02-28".
            calendar.add(Calendar.YEAR, i);
            return getFormatYMD(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过给定的日期获得前i月或后i月的日期。 当offset大于0时，该日期之后第i月；等于0，该日期；小于0，该日期之前第i月.
     *
     * @param i
     * @param strDate
     * @return
     */
    public static String getCustomMonth(int i, String strDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getFormatDate(strDate));
            // Month shifts clamp to the end of the target month, so "2020-03-31" minus 1 gives
            // "2020-02-29".
            calendar.add(Calendar.MONTH, i);
            return getFormatYMD(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过当前日期获得前i年或后i年的日期。 当offset大于0时，该日期之后第i年；等于0，该日期；小于0，该日期之前第i年.
     *
     * @param i
     * @return
     */
    public static String getCustomYear(int i) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Today is first cut back to local midnight by getFormatDate(Date). The result is
            // still yyyy-MM-dd.
            calendar.setTime(getFormatDate(new Date()));
            calendar.add(Calendar.YEAR, i);
            return getFormatYMD(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过当前日期获得前i月或后i月的日期。 当offset大于0时，该日期之后第i月；等于0，该日期；小于0，该日期之前第i月.
     *
     * @param i
     * @return
     */
    public static String getCustomMonth(int i) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getFormatDate(new Date()));
            calendar.add(Calendar.MONTH, i);
            return getFormatYMD(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得日期所在月份的第一天的日期。
     *
     * @param date
     * @return
     */
    public static String getDateOfMonthBegin(java.util.Date date) {
        // A null date becomes a null string through getFormatYMD, and the String overload passes
        // that null straight through.
        return getDateOfMonthBegin(getFormatYMD(date));
    }

    /**
     * 获得日期所在月份的第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfMonthBegin(String strDate) {
        try {
            if (strDate != null) {
                // "2020-03-15" becomes "2020-03" through the yyyy-MM round trip, and "-01" is then
                // appended, giving "2020-03-01". When the parse gives null, the concat fails and
                // the catch returns null.
                strDate = getFormatDate("yyyy-MM", strDate).concat("-01");
            }
        } catch (Exception ex) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 获得日期所在月份。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfMonth(String strDate) {
        try {
            if (strDate != null) {
                // For example "2020-03-15" gives "2020-03". An unparsable string gives null from
                // getFormatDate.
                strDate = getFormatDate("yyyy-MM", strDate);
            }
        } catch (Exception ex) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 获得当前日期所在月份的第一天的日期。
     */
    public static String getDateOfMonthBegin() {
        return getDateOfMonthBegin(getCurrentYMD());
    }

    /**
     * 获得当前日期所在月份。
     */
    public static String getDateOfMonth() {
        return getDateOfMonth(getCurrentYMD());
    }

    /**
     * 获得日期所在月份的最后一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfMonthEnd(String strDate) {
        return getDateOfMonthEnd(getFormatDate(strDate));
    }

    /**
     * 获得日期所在月份的最后一天的日期。
     *
     * @param date
     * @return
     */
    public static String getDateOfMonthEnd(Date date) {
        // Computed as the first of the month, then one month later, then one day back. For
        // 2020-02-10 that is "2020-02-01", then "2020-03-01", then "2020-02-29".
        return getYesterDay(getCustomMonth(1, getDateOfMonthBegin(date)));
    }

    /**
     * 获得日期所在月份的下月的第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfNextMonthBegin(String strDate) {
        try {
            if (strDate != null) {
                // A month shift may clamp the day, for example "2020-01-31" becomes "2020-02-29".
                // Keeping only yyyy-MM and adding "-01" then gives "2020-02-01". A null shift
                // result makes length() fail, and the catch returns null.
                strDate = getCustomMonth(1, strDate);
                if (strDate.length() > 7) {
                    strDate = strDate.substring(0, 7).concat("-01");
                }
            }
        } catch (Exception ex) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 获得下月的第一天的日期。
     *
     * @return
     */
    public static String getDateOfNextMonthBegin() {
        return getDateOfNextMonthBegin(getCurrentYMD());
    }

    /**
     * 获得日期所在月份的下月的最后一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfNextMonthEnd(String strDate) {
        // "2020-01-15" gives "2020-02-01", then one more month gives "2020-03-01", then the day
        // before is "2020-02-29".
        return getYesterDay(getCustomMonth(1, getDateOfNextMonthBegin(strDate)));
    }

    /**
     * 取给定日期所在月份的前一个月第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfLastMonthBegin(String strDate) {
        try {
            if (strDate != null) {
                // "2020-03-31" moves back to "2020-02-29" and is then cut to "2020-02-01".
                strDate = getCustomMonth(-1, strDate);
                if (strDate.length() > 7) {
                    strDate = strDate.substring(0, 7).concat("-01");
                }
            }
        } catch (Exception ex) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 取给定日期所在月份的前一个月。
     *
     * @param strDate
     * @return yyyy-MM
     */
    public static String getDateOfLastMonth(String strDate) {
        try {
            if (strDate != null) {
                strDate = getCustomMonth(-1, strDate);
                if (strDate.length() > 7) {
                    // Keeps only yyyy-MM, so "2020-03-31" gives "2020-02".
                    strDate = strDate.substring(0, 7);
                }
            }
        } catch (Exception ex) {
            strDate = null;
        }
        return strDate;
    }

    /**
     * 取当前时间所在月份的前一个月。
     *
     * @return yyyy-MM
     */
    public static String getDateOfLastMonth() {
        return getDateOfLastMonth(getCurrentYMD());
    }

    /**
     * 取当前时间所在月份的前一个月第一天的日期。
     *
     * @return
     */
    public static String getDateOfLastMonthBegin() {
        return getDateOfLastMonthBegin(getCurrentYMD());
    }

    /**
     * 取给定日期所在月份的前一个月最后一天的日期。
     *
     * @param strDate
     * @return yyyy-MM-dd
     */
    public static String getDateOfLastMonthEnd(String strDate) {
        // "2020-03-15" gives "2020-02-01", then "2020-03-01", then the day before is "2020-02-29".
        return getYesterDay(getCustomMonth(1, getDateOfLastMonthBegin(strDate)));
    }

    /**
     * 取当前时间所在月份的前一个月的最后一天的日期。
     *
     * @return yyyy-MM-dd
     */
    public static String getDateOfLastMonthEnd() {
        return getDateOfLastMonthEnd(getCurrentYMD());
    }

    /**
     * 获得日期所在年份的下一年的日期。
     *
     * @param strDate
     * @return
     */
    public static String getNextYear(String strDate) {
        return getCustomYear(1, strDate);
    }

    /**
     * 获得日期所在年份的上一年的日期。
     *
     * @param strDate
     * @return
     */
    public static String getLastYear(String strDate) {
        return getCustomYear(-1, strDate);
    }

    /**
     * 获得日期所在年份的第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfYearBegin(String strDate) {
        if (strDate != null) {
            // The yyyy round trip keeps only the year, so "2020-06-15" gives "2020-01-01". The
            // input must parse with yyyy, because no catch surrounds the concat.
            strDate = getFormatDate("yyyy", strDate).concat("-01-01");
        }
        return strDate;
    }

    /**
     * 获得当时日期所在年份的第一天的日期。
     *
     * @return
     */
    public static String getDateOfYearBegin() {
        // For example, a current date of "2020-06-15" gives "2020-01-01".
        return getFormatDate("yyyy", getCurrentYMD()).concat("-01-01");
    }

    /**
     * 获得日期所在年份的最后一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfYearEnd(String strDate) {
        // "2020-06-15" gives "2020-01-01", then "2021-01-01", then the day before is "2020-12-31".
        return getYesterDay(getNextYear(getDateOfYearBegin(strDate)));
    }

    /**
     * 获得日期所在年份的下一年的第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfNextYearBegin(String strDate) {
        // Moves one year first and then resets to January 1, so "2020-02-29" gives "2021-02-28"
        // and then "2021-01-01". The input must parse, because the length check needs a non-null
        // result.
        strDate = getNextYear(strDate);
        if (strDate.length() > 4) {
            strDate = strDate.substring(0, 4).concat("-01-01");
        }
        return strDate;
    }

    /**
     * 获得当时日期所在年份的下一年的第一天的日期。
     *
     * @return
     */
    public static String getDateOfNextYearBegin() {
        // For example, a current date of "2020-06-15" gives "2021-01-01".
        String strDate = getNextYear(getCurrentYMD());
        if (strDate.length() > 4) {
            strDate = strDate.substring(0, 4).concat("-01-01");
        }
        return strDate;
    }

    /**
     * 获得日期所在年份的前一年的第一天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getDateOfLastYearBegin(String strDate) {
        // For example "2020-06-15" gives "2019-06-15" and then "2019-01-01". The same precondition
        // applies: the input must parse.
        strDate = getLastYear(strDate);
        if (strDate.length() > 4) {
            strDate = strDate.substring(0, 4).concat("-01-01");
        }
        return strDate;
    }

    /**
     * 获得当时日期所在年份的前一年的第一天的日期。
     *
     * @return
     */
    public static String getDateOfLastYearBegin() {
        String strDate = getLastYear(getCurrentYMD());
        if (strDate.length() > 4) {
            strDate = strDate.substring(0, 4).concat("-01-01");
        }
        return strDate;
    }

    /**
     * 通过给定的日期获得前i天或后i天的日期。 当offset大于0时，该日期之后第i天；等于0，该日期；小于0，该日期之前第i天.
     *
     * @param i       相差天数
     * @param strDate yyyy-MM-dd
     * @return
     */
    public static String getCustomDay(int i, String strDate) {
        // An unparsable string becomes a null Date, and the Date overload then returns null.
        return getCustomDay(i, getFormatDate(strDate));
    }

    /**
     * 通过给定的日期获得前i天或后i天的日期。 当offset大于0时，该日期之后第i天；等于0，该日期；小于0，该日期之前第i天.
     *
     * @param i    相差天数
     * @param date 日期
     * @return
     */
    public static String getCustomDay(int i, Date date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The date is cut to local midnight before the shift, so the result depends only on
            // the calendar day.
            calendar.setTime(getFormatDate(date));
            calendar.add(Calendar.DATE, i);
            return getFormatYMD(calendar.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过当前日期获得前i天或后i天的日期。 当offset大于0时，该日期之后第i天；等于0，该日期；小于0，该日期之前第i天.
     *
     * @param i
     * @return
     */
    public static String getCustomDay(int i) {
        String day = null;
        Calendar calendar = Calendar.getInstance();
        try {
            // Starts from the current moment without cutting the time. getFormatYMD drops the time
            // anyway.
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, i);
            day = getFormatYMD(calendar.getTime());
        } catch (Exception ex) {
            day = null;
        }
        return day;
    }

    /**
     * 通过给定的日期获得昨天的日期。
     *
     * @param strDate 格式yyyy-MM-dd
     * @return
     */
    public static String getYesterDay(String strDate) {
        // Crosses month and year boundaries, so "2020-03-01" gives "2020-02-29" and "2021-01-01"
        // gives "2020-12-31".
        return getCustomDay(-1, strDate);
    }

    /**
     * 通过给定的日期获得明天的日期。
     *
     * @param strDate
     * @return
     */
    public static String getNextDay(String strDate) {
        return getCustomDay(1, strDate);
    }

    /**
     * 取得昨天日期。
     *
     * @return
     */
    public static String getYesterDay() {
        return getCustomDay(-1);
    }

    /**
     * 取得明天日期。
     *
     * @return
     */
    public static String getTomorrow() {
        return getCustomDay(1);
    }

    /**
     * 判断第一个日期是否在第二个日期之前。
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean isBeforeDate(String firstDate, String secondDate) {
        // A result of 2 from compareDate (an input failed to parse) makes all three comparison
        // methods return false.
        return compareDate(firstDate, secondDate) == -1;
    }

    /**
     * 判断第一个日期是否在第二个日期之后。
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean isAfterDate(String firstDate, String secondDate) {
        return compareDate(firstDate, secondDate) == 1;
    }

    /**
     * 判断两个日期是否相同。
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    public static boolean isEqualDate(String firstDate, String secondDate) {
        return compareDate(firstDate, secondDate) == 0;
    }

    private static int compareDate(String firstDate, String secondDate) {
        // 2 stands for "could not compare". It is never a result of compareTo, so none of the
        // three callers treat it as before, after or equal.
        int flag = 2;
        Date _firstDate = null;
        Date _secondDate = null;
        try {
            _firstDate = getFormatDate(firstDate);
            _secondDate = getFormatDate(secondDate);
            if (_firstDate != null && _secondDate != null) {
                // Both values are local midnights, so only the calendar day counts: "2020-01-05
                // 23:00" equals "2020-01-05". Date.compareTo gives -1, 0 or 1, which the callers
                // test for exactly.
                flag = _firstDate.compareTo(_secondDate);
            }
        } catch (Exception ex) {
            flag = 2;
        }
        return flag;
    }

    /**
     * 转换日期格式为yyyy年MM月dd日
     *
     * @param date
     * @return 字符型日期yyyy年MM月dd日
     */
    public static String formatYMDCn(String date) {
        StringBuffer sbf = new StringBuffer();
        // Normalises first, so "2020-1-5" becomes "2020-01-05" before the fixed-position slicing.
        date = getFormatYMD(date);
        if (StringUtil.formatNULL(date) != null) {
            if (date.length() >= 10) {
                // Builds "2020年01月05日" from "2020-01-05" by slicing positions 0-4, 5-7 and 8-10.
                sbf.append(date.substring(0, 4)).append("年");
                sbf.append(date.substring(5, 7)).append("月");
                sbf.append(date.substring(8, 10)).append("日");
                date = sbf.toString();
            }
        }
        return date;
    }

    /**
     * 转换当前日期格式为yyyy年MM月dd日
     *
     * @return 字符型日期yyyy年MM月dd日
     */
    public static String formatYMDCn() {
        StringBuffer sbf = new StringBuffer();
        // Today's date always comes as the ten-character yyyy-MM-dd form, so the slicing below has
        // the positions it expects.
        String date = getCurrentYMD();
        if (StringUtil.formatNULL(date) != null) {
            if (date.length() >= 10) {
                sbf.append(date.substring(0, 4)).append("年");
                sbf.append(date.substring(5, 7)).append("月");
                sbf.append(date.substring(8, 10)).append("日");
                date = sbf.toString();
            }
        }
        return date;
    }

    /**
     * 转换日期格式为yyyy年MM月
     *
     * @param date
     * @return 字符型日期yyyy年MM月
     */
    public static String formatYMCn(String date) {
        StringBuffer sbf = new StringBuffer();
        date = getFormatYMD(date);
        if (StringUtil.formatNULL(date) != null) {
            // For example "2020-03-15" gives "2020年03月".
            if (date.length() >= 7) {
                sbf.append(date.substring(0, 4)).append("年");
                sbf.append(date.substring(5, 7)).append("月");
                date = sbf.toString();
            }
        }
        return date;
    }

    /**
     * 转换日期格式为yyyy年
     *
     * @param date
     * @return 字符型日期yyyy年
     */
    public static String formatYearCn(String date) {
        StringBuffer sbf = new StringBuffer();
        date = getFormatYMD(date);
        if (StringUtil.formatNULL(date) != null) {
            if (date.length() >= 4) {
                // For example "2020-03-15" gives "2020年".
                sbf.append(date.substring(0, 4)).append("年");
                date = sbf.toString();
            }
        }
        return date;
    }

    /**
     * 判断给定的参数是否日期型
     *
     * @param str
     * @return
     */
    public static boolean isDate(String str) {
        String date = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Leniency makes rolled-over dates count as valid, so "2020-02-30" passes because it
            // becomes "2020-03-01". Trailing text after the day is accepted as well.
            date = df.format(df.parse(str));
        } catch (Exception ex) {
            date = null;
        }
        return StringUtil.formatNULL(date) != null;
    }

    /**
     * 判断给定的参数是否日期型
     *
     * @param str
     * @return
     */
    public static boolean isDate(String pattern, String str) {
        String date = null;
        try {
            // A malformed pattern throws from the constructor inside the try, so it gives false
            // and does not throw.
            DateFormat df = new SimpleDateFormat(pattern);
            date = df.format(df.parse(str));
        } catch (Exception ex) {
            date = null;
        }
        return StringUtil.formatNULL(date) != null;
    }

    /**
     * 根据一个日期返回其星期几的字符串。格式为yyyy-MM-dd
     *
     * @param date
     * @return星期几的字符串
     */
    public static String getWeekOfDate(String date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getFormatDate(date));
        // "EEEE" prints the full weekday name in the default locale, so the text depends on the
        // platform, for example "Sunday" in an English locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
        return formatter.format(cal.getTime());
    }

    public static int getMondayPlus() {
        return getMondayPlus(new Date());
    }

    /**
     * 返回周一到日期的偏移量
     */
    public static int getMondayPlus(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK does not depend on the locale, so Sunday..Saturday shift from 1..7 to 0..6,
        // making Monday 1.
        dayOfWeek -= 1; // Calendar.SUNDAY：Locale.CHINA -1
        // After the shift, Wednesday gives 1 - 3 = -2, two days back to Monday, and Monday
        // itself gives 0.
        if (dayOfWeek == 1) {
            return 0;
        } else {
            // Sunday becomes 0 and gives +1, so a Sunday moves to the following Monday. Saturday
            // becomes 6 and gives -5.
            return 1 - dayOfWeek;
        }
    }

    public static String getSunday() {
        return getSunday(new Date());
    }

    /**
     * 获得本周日的日期
     *
     * @return 当前周日的日期
     */
    public static String getSunday(Date date) {
        // Resets the shared week counter to 0, so a getPrevMonday call after this one counts from
        // the current week.
        weeks = 0;
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        // Monday plus six days. For Wednesday 2020-01-08 the Monday is 2020-01-06, giving
        // 2020-01-12. A Sunday such as 2020-01-05 gives 2020-01-12 too, because its Monday offset
        // is +1.
        currDate.add(GregorianCalendar.DATE, mondayPlus + 6);
        Date monday = currDate.getTime();
        // Output uses the locale's default date style, not yyyy-MM-dd, and the same holds for all
        // the week helpers.
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    /**
     * 获得本周一的日期
     *
     * @return 当前周一的日期
     */
    public static String getMonday() {
        return getMonday(new Date());
    }

    /**
     * 获得本周一的日期
     *
     * @return 当前周一的日期
     */
    public static String getMonday(Date date) {
        weeks = 0;
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        currDate.add(GregorianCalendar.DATE, mondayPlus);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    /**
     * 获得周六的日期
     *
     * @return 当前周周六的日期
     */
    public static String getSaturday(Date date) {
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        // Monday plus five days is the Saturday of the same week.
        currDate.add(GregorianCalendar.DATE, mondayPlus + 5);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    public static String getSaturday() {
        return getSaturday(new Date());
    }

    /**
     * 获得上周日的日期
     *
     * @return 上周日的日期
     */
    public static String getPrevSunday(Date date) {
        weeks = 0;
        // Leaves weeks at -1 afterwards, so a getPrevMonday that follows moves it to -2 and goes
        // back two weeks.
        weeks--; // 周数减一，即上周
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        // Monday minus one day is the Sunday before it. For Wednesday 2020-01-08 this gives
        // 2020-01-06 minus 1, which is 2020-01-05.
        currDate.add(GregorianCalendar.DATE, mondayPlus + weeks);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    public static String getPrevSunday() {
        return getPrevSunday(new Date());
    }

    /**
     * 获得下一周周一的日期
     *
     * @return 下一周周一的日期
     */
    public static String getNextMonday(Date date) {
        // Increments the shared counter but does not read it. The shift is a fixed seven days past
        // this week's Monday.
        weeks++;
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        currDate.add(GregorianCalendar.DATE, mondayPlus + 7);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    public static String getPrevMonday() {
        return getPrevMonday(new Date());
    }

    /**
     * 获得当前日期的前n周周一的日期
     *
     * @return 上一周周一的日期
     */
    public static String getPrevMonday(Date date) {
        weeks--; // 周数减一，即上周
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        // The counter scales the shift. Starting from weeks 0 on Wednesday 2020-01-08, the first
        // call gives -1 and 2019-12-30, and a second call gives -2 and 2019-12-23.
        currDate.add(GregorianCalendar.DATE, mondayPlus + 7 * weeks);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    public static String getNextMonday() {
        return getNextMonday(new Date());
    }

    /**
     * 获得下一周周日的日期
     *
     * @return 下一周周日的日期
     */
    public static String getNextSunday(Date date) {
        weeks++;
        int mondayPlus = getMondayPlus(date);
        GregorianCalendar currDate = new GregorianCalendar();
        currDate.setTime(date);
        // This week's Monday plus 13 days is the Sunday of the following week. For 2020-01-08 that
        // is 2020-01-19.
        currDate.add(GregorianCalendar.DATE, mondayPlus + 7 + 6);
        Date monday = currDate.getTime();
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday.getTime());
    }

    public static String getNextSunday() {
        return getNextSunday(new Date());
    }

    public static int getMonthPlus() {
        return getMonthPlus(new Date());
    }

    /**
     * 获得当前月第一天与当前日期相差的天数
     *
     * @return
     */
    public static int getMonthPlus(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Records the day before moving to day 1, because the roll below is measured from day 1.
        int monthOfNum = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // roll wraps inside the month without changing it, so day 1 minus one becomes the month's
        // last day. For March that gives maxDate 31.
        cal.roll(Calendar.DATE, -1);
        maxDate = cal.get(Calendar.DATE);
        if (monthOfNum == 1) {
            return -maxDate;
        } else {
            // For March 15 this gives -14, the shift back to March 1. For March 1 it gives
            // -maxDate, which is -31.
            return 1 - monthOfNum;
        }
    }

    /**
     * 判断闰年
     *
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 is not, because it divides by
        // 100 but not by 400.
        if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0))
            return true;
        else
            return false;
    }
}
