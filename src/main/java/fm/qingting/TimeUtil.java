/*
 * Converts schedule times with Calendar in the default time zone. Duration strings become seconds,
 * and a weekday plus seconds-of-day becomes a timestamp in the current week. That timestamp then
 * becomes a compact date code. Local midnight is cached in a static field shared by these helpers.
 */
package fm.qingting;

import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {
    /**
     * One day in milliseconds (86,400,000), used both for the cache expiry and for weekday
     * offsets.
     */
    private static long dayMillis=1000*60*60*24;
    private static long cachedDayStart=0;

    /**
     * "time": "0:10:0",
     * "time": "13:30:0",
     *
     * @param time
     * @return 秒数
     */
    public static int parseDuration(String time) {
        String[] s = time.split(":");
        int duration = 0;
        // Two fields are read as hours and minutes, and three as hours, minutes and seconds.
        // "0:10:0" gives 600, "13:30:0" gives 48600 and "1:30" gives 5400. Any other field count
        // gives 0, and a non-numeric field throws NumberFormatException.
        if (s.length == 2) {
            duration += Integer.parseInt(s[0]) * 3600;
            duration += Integer.parseInt(s[1]) * 60;
        } else if (s.length == 3) {
            duration += Integer.parseInt(s[0]) * 3600;
            duration += Integer.parseInt(s[1]) * 60;
            duration += Integer.parseInt(s[2]);
        }
        return duration;
    }

    /**
     * 当天零点时间戳。
     */
    public static long getDayStart() {
        // Midnight is recomputed when unset or once a full day has passed since the cached
        // midnight; otherwise the cached value is returned.
        if (cachedDayStart==0||cachedDayStart + dayMillis <= System.currentTimeMillis()) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            cachedDayStart = today.getTimeInMillis();
        }
        return cachedDayStart;
    }

    /**
     * 给定某周某时刻的时间戳。(这周)
     */
    public static long getTimeOfWeekday(int weekday, long secondsOfDay) {
        long timeMillis;
        int curWeekday = getDayOfWeek();
        // Calendar numbers days from Sunday 1 to Saturday 7, so a plain difference would put
        // Saturday six days after Sunday; these two pairs are treated as neighbouring days
        // instead. Example: on Wednesday (4), Monday (2) with 3600 seconds gives midnight minus
        // two days plus 3,600,000 ms.
        if (curWeekday == Calendar.SUNDAY && weekday == Calendar.SATURDAY) {
            // 今天是周日，选的是周六。
            timeMillis = getDayStart() - dayMillis + secondsOfDay * 1000;
        } else if (curWeekday == Calendar.SATURDAY && weekday == Calendar.SUNDAY) {
            // 今天是周六，选的是周日。
            timeMillis = getDayStart() + dayMillis + secondsOfDay * 1000;
        } else {
            // 按与今天相差的天数计算。
            timeMillis = getDayStart() + (weekday - curWeekday) * dayMillis + secondsOfDay * 1000;
        }
        return timeMillis;
    }

    /**
     * 生成dateCode
     */
    public static String formatDateCode(int weekday, int secondsOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeOfWeekday(weekday, secondsOfDay));
        String code = "";
        // The year is cut to two digits, and month and day are unpadded, so code length varies.
        // Hour and minute are padded to two digits, and seconds are always written as 0.
        code += "" + calendar.get(Calendar.YEAR) % 100;
        code += "M" + (calendar.get(Calendar.MONTH) + 1);
        code += "D" + calendar.get(Calendar.DAY_OF_MONTH);
        code += "h" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
        code += "m" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MINUTE));
        code += "s0";
        return code;
    }

    /**
     * 返回当天经过了多少秒了
     */
    public static int getSecondsOfDay() {
        int secondsOfDay = 0;
        Calendar calendar = Calendar.getInstance();
        // Example: at 13:30:15 this gives 46800 + 1800 + 15 = 48615 seconds.
        secondsOfDay += calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
        secondsOfDay += calendar.get(Calendar.MINUTE) * 60;
        secondsOfDay += calendar.get(Calendar.SECOND);
        return secondsOfDay;
    }

    // 周日为1
    public static int getDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_WEEK);
    }
}
