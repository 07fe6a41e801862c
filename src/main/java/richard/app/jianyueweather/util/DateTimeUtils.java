package richard.app.jianyueweather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time, date and weekday as the desk widgets show them, e.g. "08:05", "12月12日", "星期六".
 */
public class DateTimeUtils {

    public static String getTime() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. HH is
        // 24-hour: 8:05 pm gives "20:05".
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getDate() {
        // M and d are unpadded, so 5 March gives "3月5日".
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }

    public static String getWeekday() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
