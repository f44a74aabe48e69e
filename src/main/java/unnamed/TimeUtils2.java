/*
 * Turns times into display strings: how long ago a timestamp was, bucketed as under a minute,
 * minutes, hours, or a SimpleDateFormat output beyond a day; and a positive duration split into
 * hours, minutes and seconds. Every pattern and fixed text comes from the decoder, so only the
 * arithmetic is visible here. formatDuration passes each field through padTwoDigits, and both
 * formatters use the millisecond constants at the end.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils2 {

    public static String formatRelativeTime(long timestamp) {
        final long _startTime = System.currentTimeMillis();
        // A future timestamp gives a negative diff, which lands in the under-a-minute branch.
        final long diff = System.currentTimeMillis() - timestamp;

        String _res;
        if (diff < MINUTE_MILLIS) {
            _res = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        } else if (diff < HOUR_MILLIS) {
            // Integer division truncates: 150,000 ms is 2.5 minutes and yields 2.
            int minutes = (int) (diff / 1000 / 60);
            _res = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        } else if (diff < DAY_MILLIS) {
            // Likewise 5,400,000 ms, 1.5 hours, yields 1.
            int hours = (int) (diff / 1000 / 60 / 60);
            _res = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        } else {
            // Past a day the absolute timestamp is formatted, not diff; a new SimpleDateFormat
            // with the default locale is built on every call.
            _res = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timestamp);
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        }
    }

    public static String padTwoDigits(int value) {
        final long _startTime = System.currentTimeMillis();
        String _res;
        // Any value below 10, negatives included, goes through the decoded format; 10 and above
        // are printed with Integer.toString.
        if (value < 10) {
            _res = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        }
        _res = Integer.toString(value);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    public static String formatDuration(long millis) {
        final long _startTime = System.currentTimeMillis();
        // Zero and negative durations return a fixed decoded string without going through the
        // arithmetic.
        if (millis <= 0) {
            final String _res = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        }
        // Example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2, seconds 5,000 / 1,000
        // = 5. Hours do not wrap at 24, so 90,000,000 ms gives 25.
        int hours = (int) (millis / HOUR_MILLIS);
        int minutes = (int) ((millis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((millis % MINUTE_MILLIS) / 1000);
        final String _res = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020379L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    /**
     * Compile-time constants, so the methods above can use them although they are declared last.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;  // 一分钟的毫秒数
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;   // 一小时的毫秒数
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;  // 一天的毫秒数
}
