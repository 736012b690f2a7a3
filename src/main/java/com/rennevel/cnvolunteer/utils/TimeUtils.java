/*
 * Parses server time strings and formats dates for display, including relative times, weekdays and
 * sign-in ages. The string methods parse through getDate and, when parsing fails, return the input
 * text, so bad data is shown as it came. Each call builds its own SimpleDateFormat under
 * Locale.CHINA.
 */
package com.rennevel.cnvolunteer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class TimeUtils {
    /**
     * 服务器时间格式
     */
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0.
     */
    public static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * null 日期返回 ""
     */
    public static String getDateStr(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * The input is a server time ("yyyy-MM-dd HH:mm:ss") or epoch milliseconds. Text that is
     * neither is returned as it is.
     */
    public static String getDateStr(String time, String format) {
        Date date = getDate(time, SERVER_FORMAT);
        if (date == null) {
            try {
                // Digits only, such as "1500", are read as epoch milliseconds; a null time throws
                // here and is caught, giving "".
                date = new Date(Long.parseLong(time.trim()));
            } catch (Exception e) {
                return StringUtils.getValue(time);
            }
        }
        return getDateStr(date, format);
    }

    /**
     * 按inFormat解析，再按outFormat输出："20301231","yyyyMMdd","yyyy-MM-dd" → "2030-12-31".
     * Text that does not fit inFormat is returned as it is.
     */
    public static String getDateStr(String time, String inFormat, String outFormat) {
        Date date = getDate(time, inFormat);
        if (date == null) {
            return StringUtils.getValue(time);
        }
        return getDateStr(date, outFormat);
    }

    /**
     * 解析失败或为空时返回null
     */
    public static Date getDate(String time, String format) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and may ignore trailing characters, so text
            // with extra characters after the pattern can still parse.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 动态、评论、消息的时间：刚刚、N分钟前、今天的N小时前、昨天，更早的显示日期
     */
    public static String getDynamicTimeCh(String time) {
        Date date = getDate(time, SERVER_FORMAT);
        if (date == null) {
            return StringUtils.getValue(time);
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A negative difference, from a time in the future, also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Past an hour, only times on the current calendar day get the hour count, truncated: 90
        // minutes ago gives 1小时前.
        if (isToday(date)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is checked after the minute branch, so 23:30 yesterday seen at 00:20 still
        // shows 50分钟前.
        if (isSameDay(date, yesterday.getTime())) {
            return "昨天";
        }
        return getDateStr(date, "yyyy-MM-dd");
    }

    /**
     * 星期几：周日…周六；null 返回 ""
     */
    public static String getWeekOfDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isToday(Date date) {
        return date != null && isSameDay(date, new Date());
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Compares year and day of year in the default time zone, so midnight, not 24 hours,
        // separates days.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 签到到现在多久：不足1小时为"N分钟前签到"，否则"N小时前签到"；null 返回 ""
     */
    public static String getSignDiffHour(Date signTime) {
        if (signTime == null) {
            return "";
        }
        // Future times clamp to 0 minutes; 125 minutes gives 2小时前签到 by integer division.
        long minutes = Math.max(0, System.currentTimeMillis() - signTime.getTime()) / (60 * 1000L);
        if (minutes < 60) {
            return minutes + "分钟前签到";
        }
        return minutes / 60 + "小时前签到";
    }

    /**
     * 活动日期（yyyy-MM-dd）加星期："2021-11-07","MM月dd日" → "11月07日(周日)"
     */
    public static String getDateWeekStr(String date, String format) {
        // The input must be yyyy-MM-dd whatever the output format is.
        Date d = getDate(date, "yyyy-MM-dd");
        if (d == null) {
            return StringUtils.getValue(date);
        }
        return getDateStr(d, format) + "(" + getWeekOfDate(d) + ")";
    }
}
