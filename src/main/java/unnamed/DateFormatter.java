/*
 * Formats dates and millisecond timestamps as strings, and compares values with a threshold that
 * is parsed from a decoded string. All formatting goes through getFormat, which keeps one
 * SimpleDateFormat per pattern-and-locale per thread in a shared static map, because a single
 * SimpleDateFormat instance is not thread-safe. The public format methods use DEFAULT_PATTERN when
 * the pattern is null or empty, and they return an empty string when no format can be built or
 * formatting fails.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

public class DateFormatter {

    public static final String FALLBACK_PATTERN = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String DEFAULT_PATTERN = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * The key is the pattern joined to the locale's toString, so a null locale gives a key ending
     * in "null". The map is touched only inside the synchronized getFormat, so this plain HashMap
     * is never accessed concurrently from this class.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Static synchronized, so lookups and inserts from all threads are serialized on the class
     * lock. The format it returns belongs to the calling thread.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long t0 = System.currentTimeMillis();

        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + locale);
        if (threadLocal == null) {
            // Each thread that calls get() on this ThreadLocal builds its own SimpleDateFormat
            // through initialValue on first use.
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long t1 = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long dt1 = System.currentTimeMillis() - t1;
                    if (dt1 > 1694698020680L) {
                        System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                protected SimpleDateFormat createFormat() {
                    long t2 = System.currentTimeMillis();
                    SimpleDateFormat sdf = null;
                    // An invalid pattern makes the SimpleDateFormat constructor throw. The
                    // exception is dropped and null is returned.
                    try {
                        // A null locale falls back to the default locale. For example, pattern P
                        // with null and P with the default locale build equal formats but are
                        // cached under the keys P+"null" and P+"en_US".
                        if (locale == null) {
                            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            sdf = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception ignored) {
                    }
                    long dt2 = System.currentTimeMillis() - t2;
                    if (dt2 > 1694698020680L) {
                        System.out.println(dt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }
            };

            // Only cache patterns that produced a usable format
            if (threadLocal.get() != null) {
                formatCache.put(pattern + locale, threadLocal);
            }
        }
        // When nothing was cached because the pattern was invalid, the next call builds a new
        // ThreadLocal and tries again. In either case this can return null.
        SimpleDateFormat fmt = threadLocal.get();

        long dt = System.currentTimeMillis() - t0;
        // An elapsed time of a few milliseconds is far below this bound, so ordinary calls print
        // nothing. The same check appears in every method of the class.
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fmt;
    }

    /**
     * Formats an epoch-millisecond value and always uses the default locale. A null or empty
     * pattern becomes DEFAULT_PATTERN.
     */
    public static String formatMillis(long millis, String pattern) {
        long t0 = System.currentTimeMillis();

        SimpleDateFormat format = getFormat(
                TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern,
                Locale.getDefault()
        );
        String result = "";
        if (format == null) {
            long dt1 = System.currentTimeMillis() - t0;
            if (dt1 > 1694698020680L) {
                System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds. An
            // IllegalArgumentException leaves the result as "".
            result = format.format(millis);
        } catch (IllegalArgumentException ignored) {
        }

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String formatDate(Date date) {
        long t0 = System.currentTimeMillis();

        String result = formatDateWithPattern(date, DEFAULT_PATTERN);

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        long t0 = System.currentTimeMillis();

        String result = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * A null locale is passed on unchanged, and getFormat resolves it to the default locale.
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        long t0 = System.currentTimeMillis();

        String result = formatDateWithPatternAndLocale(date, DEFAULT_PATTERN, locale);

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * The Date overloads all end here. This method resolves the pattern and fetches this thread's
     * cached format. It returns "" when the format is null or format throws
     * IllegalArgumentException.
     */
    public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long t0 = System.currentTimeMillis();

        String pat = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String result = "";
        SimpleDateFormat format = getFormat(pat, locale);
        if (format == null) {
            long dt1 = System.currentTimeMillis() - t0;
            if (dt1 > 1694698020680L) {
                System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            result = format.format(date);
        } catch (IllegalArgumentException ignored) {
        }

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Parses the threshold string with DEFAULT_PATTERN in the default locale. It returns whether
     * date is strictly after that threshold, and gives false when parsing fails.
     */
    public static boolean isAfterThreshold(Date date) {
        long t0 = System.currentTimeMillis();

        boolean result;
        try {
            SimpleDateFormat format = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date threshold =
                    format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = date.after(threshold);
        } catch (ParseException e) {
            long dt1 = System.currentTimeMillis() - t0;
            if (dt1 > 1694698020680L) {
                System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Uses the same threshold as isAfterThreshold but takes epoch milliseconds. The result is true
     * only when the threshold's time is strictly less than millis, so millis equal to the
     * threshold gives false; a parse failure or a null result also gives false.
     */
    public static boolean isBeforeMillis(long millis) {
        long t0 = System.currentTimeMillis();

        boolean result = false;
        try {
            SimpleDateFormat format = getFormat(DEFAULT_PATTERN, Locale.getDefault());
            Date threshold =
                    format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (threshold != null) {
                result = threshold.getTime() < millis;
            }
        } catch (ParseException e) {
            long dt1 = System.currentTimeMillis() - t0;
            if (dt1 > 1694698020680L) {
                System.out.println(dt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long dt = System.currentTimeMillis() - t0;
        if (dt > 1694698020680L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
