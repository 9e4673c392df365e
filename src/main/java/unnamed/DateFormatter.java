/*
 * Turns millisecond timestamps into chat-style display text and picks the form by how far the date
 * lies from now: today, yesterday, this year, or older. The localized words for today, yesterday
 * and the AM/PM markers are read from app resources when the singleton is built, and
 * refreshStrings re-reads them. Day checks format both instants with the yyyy/MM/dd formatter and
 * parse them back. They therefore compare calendar days in the default time zone rather than raw
 * milliseconds.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期格式化
 *
 */
public class DateFormatter {

    private String fullDatePattern = "yyyy/MM/dd";
    private String monthDayPattern = "MM/dd";
    private String timePattern = "HH:mm";

    /**
     * These strings are read once at construction through the application instance, so that
     * instance must exist before the first getInstance call.
     */
    private String todayText = MyApplication.getInstance().getString(R.string.util_today);
    private String yesterdayText = MyApplication.getInstance().getString(R.string.util_yesterday);
    private String amText = MyApplication.getInstance().getString(R.string.util_am);
    private String pmText = MyApplication.getInstance().getString(R.string.util_pm);
    private String[] weekdayNames = {
            MyApplication.getInstance().getString(R.string.util_week_0),
            MyApplication.getInstance().getString(R.string.util_week_1),
            MyApplication.getInstance().getString(R.string.util_week_2),
            MyApplication.getInstance().getString(R.string.util_week_3),
            MyApplication.getInstance().getString(R.string.util_week_4),
            MyApplication.getInstance().getString(R.string.util_week_5),
            MyApplication.getInstance().getString(R.string.util_week_6)};


    private static DateFormatter instance;

    /**
     * Lazily creates the single shared formatter; the method is synchronized so concurrent first
     * calls cannot create two.
     */
    public static synchronized DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    private SimpleDateFormat fullDateFormat;
    private SimpleDateFormat monthDayFormat;
    private SimpleDateFormat timeFormat;

    {
        // Each pattern is bound to the default locale captured when the singleton is constructed.
        fullDateFormat = new SimpleDateFormat(fullDatePattern, Locale.getDefault());
        monthDayFormat = new SimpleDateFormat(monthDayPattern, Locale.getDefault());
        timeFormat = new SimpleDateFormat(timePattern, Locale.getDefault());
    }

    /**
     * 把时间毫秒数字符串转化为展示字符串，为空时使用当前时间
     */
    public String formatTimestamp(String time) throws ParseException {
        // Null or empty input means the current time. Any other text must be a decimal long, or
        // Long.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(time)) {
            return formatTimestamp(System.currentTimeMillis());
        }
        return formatTimestamp(Long.valueOf(time));
    }

    /**
     * 把时间毫秒数转化为字符串
     */
    public String formatTimestamp(long time) throws ParseException {
        // The checks run from nearest to oldest, so a time from today or yesterday never falls
        // through to the date forms.
        if (isToday(time)) {
            // A timestamp later today than now yields only the today word, with no time of day.
            if (System.currentTimeMillis() - time < 0) {
                return todayText;
            }
            // For example, 15:30 earlier today becomes the PM text followed by 3:30.
            return formatTimeOfDay(timeFormat.format(time));
        }

        if (isYesterday(time))
            return yesterdayText + " " + formatTimeOfDay(timeFormat.format(time));

        // A date in the same calendar year gives MM/dd plus the time, e.g. 03/07 then the AM text
        // and 09:05. Older dates fall to the full yyyy/MM/dd form below.
        if (isSameYear(time)) {
            return monthDayFormat.format(time) + " " + formatTimeOfDay(timeFormat.format(time));
        }

        return formatFullDate(time) + " " + formatTimeOfDay(timeFormat.format(time));
    }

    /**
     * Compares the YEAR fields of the timestamp and of now, both in the default time zone.
     */
    private boolean isSameYear(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        Calendar todayCal = Calendar.getInstance();
        int todayYear = todayCal.get(Calendar.YEAR);
        int year = cal.get(Calendar.YEAR);

        return todayYear == year;
    }

    private boolean isToday(long time) throws ParseException {
        return compareDates(formatFullDate(time), todayDateString()) == 0;
    }

    private boolean isYesterday(long time) throws ParseException {
        return compareDates(formatFullDate(time), yesterdayDateString()) == 0;
    }

    /**
     * Parses two yyyy/MM/dd strings back to dates at the start of their day and compares them;
     * zero means the same day.
     */
    private int compareDates(String date1, String date2) throws ParseException {
        Date d1 = fullDateFormat.parse(date1);
        Date d2 = fullDateFormat.parse(date2);
        return d1.compareTo(d2);
    }

    private String todayDateString() {
        return fullDateFormat.format(System.currentTimeMillis());
    }

    private String yesterdayDateString() {
        // Yesterday is the date of the instant exactly 86,400,000 ms (24 hours) before now; that
        // int product fits without overflow.
        return fullDateFormat.format(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
    }

    private String formatFullDate(long dateLong) {
        return fullDateFormat.format(dateLong);
    }

    /**
     * Expects HH:mm with a two-digit hour. Hours 13 to 23 lose 12 and their leading zero, so 15:30
     * gives PM 3:30. Hour 12 stays as PM 12:xx. Hours 00 to 11 keep their zero padding under AM,
     * so 09:05 gives AM 09:05 and 00:15 gives AM 00:15.
     */
    private String formatTimeOfDay(String timeOfDay) {
        String result = "";
        int hour = Integer.valueOf(timeOfDay.substring(0, 2));
        String tail = timeOfDay.substring(2, timeOfDay.length());
        if (hour > 12) {
            hour -= 12;
            result = pmText + " " + hour + tail;
        } else if (hour == 12) {
            result = pmText + " " + timeOfDay;
        } else {
            result = amText + " " + timeOfDay;
        }
        return result;
    }

    /**
     * Reloads the localized words from resources so later formatting uses current values, and
     * returns the shared instance for chaining.
     */
    public DateFormatter refreshStrings() {
        todayText = MyApplication.getInstance().getString(R.string.util_today);
        yesterdayText = MyApplication.getInstance().getString(R.string.util_yesterday);
        amText = MyApplication.getInstance().getString(R.string.util_am);
        pmText = MyApplication.getInstance().getString(R.string.util_pm);
        weekdayNames = new String[]{
                MyApplication.getInstance().getString(R.string.util_week_0),
                MyApplication.getInstance().getString(R.string.util_week_1),
                MyApplication.getInstance().getString(R.string.util_week_2),
                MyApplication.getInstance().getString(R.string.util_week_3),
                MyApplication.getInstance().getString(R.string.util_week_4),
                MyApplication.getInstance().getString(R.string.util_week_5),
                MyApplication.getInstance().getString(R.string.util_week_6)};
        return instance;
    }

    /**
     * 获取更新当前的时间时分
     */
    public String formatTime(String sTime) throws ParseException {
        long time;
        if (TextUtils.isEmpty(sTime)) {
            time = System.currentTimeMillis();
        } else {
            time = Long.valueOf(sTime);
        }
        // Unlike formatTimestamp, this keeps 24-hour HH:mm. Today gives just the time, and any
        // other day gives MM/dd HH:mm with no year, even for past years.
        if (isToday(time)) {
            return timeFormat.format(time);
        }
        return monthDayFormat.format(time) + " " + timeFormat.format(time);
    }
}
