/*
 * Static numeric helpers: a digit-only check, file-size formatting that steps through powers of
 * 1024, an array maximum, three String.format wrappers and half-up rounding to one decimal place.
 * The rounding paths build a BigDecimal from Double.toString, so they round the value's shortest
 * decimal form rather than its exact binary expansion. Each method prints its elapsed time only
 * above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Null returns false, but "" returns true because the loop never runs. Signs, decimal points
     * and spaces fail. Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String text) {
        long time = System.currentTimeMillis();
        if (text == null) {
            time = System.currentTimeMillis() - time;
            if (time > 1694698020609L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            for(int index = 0; index < text.length(); ++index) {
                if (!Character.isDigit(text.charAt(index))) {
                    time = System.currentTimeMillis() - time;
                    if (time > 1694698020609L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }
            }

            time = System.currentTimeMillis() - time;
            if (time > 1694698020609L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }


    /**
     * Divides by 1024 up to four times and formats the last quotient that is still at least 1,
     * using BigDecimal rounding mode 4 (ROUND_HALF_UP) at the given scale. For example, size 1536
     * with scale 2 gives first = 1.5 and second ≈ 0.0015 < 1, so the result is "1.50" plus the
     * second suffix. Values below 1024 are concatenated unrounded, so 512 gives "512.0" plus a
     * suffix. Anything at least 1024 times the fourth level stays in the last unit.
     */
    public static String formatFileSize(double size, int scale) {
        long time = System.currentTimeMillis();
        String result;
        double first = size / 1024.0D;
        if (first < 1.0D) {
            result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            time = System.currentTimeMillis() - time;
            if (time > 1694698020609L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            double second = first / 1024.0D;
            if (second < 1.0D) {
                result = (new BigDecimal(Double.toString(first))).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                time = System.currentTimeMillis() - time;
                if (time > 1694698020609L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            } else {
                size = second / 1024.0D;
                if (size < 1.0D) {
                    result = (new BigDecimal(Double.toString(second))).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    time = System.currentTimeMillis() - time;
                    if (time > 1694698020609L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
                } else {
                    second = size / 1024.0D;
                    if (second < 1.0D) {
                        result = (new BigDecimal(Double.toString(size))).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1694698020609L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return result;
                    } else {
                        result = (new BigDecimal(Double.toString(second))).setScale(scale, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1694698020609L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return result;
                    }
                }
            }
        }
    }

    /**
     * Starts from values[0], so an empty array throws ArrayIndexOutOfBoundsException and a null
     * array throws NullPointerException. Index 0 is compared again in the loop with no effect. For
     * {3, 9, 2}, max goes 3 → 9 and stays 9.
     */
    public static int findMax(int[] values) {
        long time = System.currentTimeMillis();
        int max = values[0];
        int[] array = values;
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            int value = array[index];
            if (value > max) {
                max = value;
            }
        }

        time = System.currentTimeMillis() - time;
        if (time > 1694698020609L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return max;
    }

    /**
     * The format string comes from StringDecoder. String.format without a Locale uses the device's
     * default locale, so the decimal separator follows it. The same applies to formatAmount and
     * formatRate.
     */
    public static String formatNumber(double value) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        time = System.currentTimeMillis() - time;
        if (time > 1694698020609L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String formatAmount(double value) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        time = System.currentTimeMillis() - time;
        if (time > 1694698020609L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static String formatRate(double value) {
        long time = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        time = System.currentTimeMillis() - time;
        if (time > 1694698020609L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Rounds half-up at one decimal place: 2.25 gives 2.3, 2.24 gives 2.2, and -2.25 gives -2.3,
     * since half-up rounds away from zero.
     */
    public static double roundToOneDecimal(double value) {
        long time = System.currentTimeMillis();
        value = (new BigDecimal(Double.toString(value))).setScale(1, 4).doubleValue();
        time = System.currentTimeMillis() - time;
        if (time > 1694698020609L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

}
