/*
 * Static helpers that turn numbers into display text, with a fallback to String.valueOf whenever
 * formatting cannot be applied.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额文本格式化。
 */
public class FormatUtils {

    private FormatUtils() {
    }

    /** 按 pattern（DecimalFormat 格式）格式化数值；pattern 为空或格式化失败时原样输出 */
    public static CharSequence formatText(Object value, String pattern) {
        // Null values render as an empty string rather than "null".
        if (value == null) {
            return "";
        }
        if (!TextUtils.isEmpty(pattern)) {
            try {
                // A bad pattern, or a value DecimalFormat cannot format (not a Number), throws
                // IllegalArgumentException and falls through to plain String.valueOf.
                return new DecimalFormat(pattern).format(value);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return String.valueOf(value);
    }

    /** value / divisor，保留两位小数（舍去），去掉末尾的 0 */
    public static String formatValue(double value, double divisor) {
        // A zero divisor skips division and returns the raw double text, e.g. 1234 gives "1234.0".
        if (divisor == 0) {
            return String.valueOf(value);
        }
        // Example: 1999 / 1000 = 1.999, truncated to 1.99. 500 / 100 = 5.00, which
        // stripTrailingZeros and toPlainString turn into "5". DOWN truncates toward zero for
        // negatives too.
        return BigDecimal.valueOf(value)
                .divide(BigDecimal.valueOf(divisor), 2, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();
    }
}
