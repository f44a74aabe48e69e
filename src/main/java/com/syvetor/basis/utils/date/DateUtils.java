package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calendar-day arithmetic in the local time zone.
 */
public class DateUtils {

    public static String formatDate(Date date) {
        return DateHelper.format(date, DateStyle.YYYY_MM_DD);
    }

    /** Whole calendar days from the second date to the first (dates as {@link #formatDate}); -1 when one cannot be read. */
    public static int daysBetween(String date, String earlierDate) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            Date to = format.parse(date);
            Date from = format.parse(earlierDate);
            return (int) daysBetween(from.getTime(), to.getTime());
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** Whole calendar days from the first time to the second. */
    public static long daysBetween(long fromMillis, long toMillis) {
        return Math.round((double) (startOfDay(toMillis) - startOfDay(fromMillis)) / TimeUnit.DAYS.toMillis(1));
    }

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        return startOfDay(firstMillis) == startOfDay(secondMillis);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
