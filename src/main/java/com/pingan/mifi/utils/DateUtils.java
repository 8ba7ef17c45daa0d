package com.pingan.mifi.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.pingan.mifi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的文字
 */
public class DateUtils {

    private static final int PERIOD_COLOR = 0xFFFD7A00;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒 -> 2017.01.31
     */
    public static String DateToStr4(long ms) {
        return format("yyyy.MM.dd", new Date(ms));
    }

    /**
     * 毫秒 -> 2017-01-31
     */
    public static String DateToStr2(long ms) {
        return format("yyyy-MM-dd", new Date(ms));
    }

    /**
     * Milliseconds, the unit of the player position, as 00:25:08.
     */
    public static String durationToStr(int ms) {
        int sec = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }

    /**
     * Milliseconds as 1小时5分8秒, or 5分8秒 under an hour.
     */
    public static String dirationToStrCN(int ms) {
        int sec = ms / 1000;
        String text = (sec / 60 % 60) + "分" + (sec % 60) + "秒";
        return sec >= 3600 ? (sec / 3600) + "小时" + text : text;
    }

    /**
     * 立即生效: today to the end of the month period - 1 months from now.
     */
    public static SpannableString nowPeriod(Context context, int period) {
        return period(context, nowTime(), monthLast(period - 1));
    }

    /**
     * 次月生效: the first of next month to the end of the month period months from now.
     */
    public static SpannableString nextPeriod(Context context, int period) {
        return period(context, monthFirst(1), monthLast(period));
    }

    private static SpannableString period(Context context, String start, String end) {
        String text = context.getString(R.string.foundation_period_date, start, end);
        SpannableString span = new SpannableString(text);
        int s = text.indexOf(start);
        span.setSpan(new ForegroundColorSpan(PERIOD_COLOR), s, s + start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int e = text.lastIndexOf(end);
        span.setSpan(new ForegroundColorSpan(PERIOD_COLOR), e, e + end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 本月之后第month个月的第一天, e.g. 1 = next month.
     */
    public static String monthFirst(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, month);
        return format("yyyy.MM.dd", c.getTime());
    }

    /**
     * 本月之后第month个月的最后一天, e.g. 0 = the end of this month.
     */
    public static String monthLast(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format("yyyy.MM.dd", c.getTime());
    }

    /**
     * Months from this month to the month of the given time in milliseconds: 0 for this month.
     */
    public static int monthGap(String expiryDate) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(Long.parseLong(expiryDate));
        Calendar now = Calendar.getInstance();
        return (end.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    public static String nowTime() {
        return format("yyyy.MM.dd", new Date());
    }

    public static String nowTimeDetail() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }
}
