/*
 * Decimal helpers that parse text through the private decimal function and then add, subtract,
 * multiply or round. null, blank or non-numeric input becomes zero, so bad input yields results
 * such as 0.00 instead of an exception.
 */
package com.syvetor.drama.util

import com.syvetor.vipgift.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额、数量的十进制运算与格式化
 */
object BigDecimalUtils {

    private const val TEN_THOUSAND = 10000L

    private fun decimal(value: String?): BigDecimal {
        return try {
            if (value.isNullOrBlank()) BigDecimal.ZERO else BigDecimal(value.trim())
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }

    /** a - b */
    @JvmStatic
    fun subtractDecimal(a: String?, b: String?): BigDecimal {
        return decimal(a).subtract(decimal(b))
    }

    /** a * b */
    @JvmStatic
    fun multiplyDecimal(a: String?, b: String?): BigDecimal {
        return decimal(a).multiply(decimal(b))
    }

    /** a + b，去掉末尾多余的 0 */
    @JvmStatic
    fun addFormatted(a: String?, b: String?): String {
        // Truncates, then strips zeros: "1.239" plus "2" is 3.239, cut to 3.23; "1.5" plus "1.5"
        // is 3.00, shown as 3.
        return decimal(a).add(decimal(b)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /** 保留两位小数（舍去） */
    @JvmStatic
    fun format2(value: Double): String {
        return format2(BigDecimal.valueOf(value))
    }

    @JvmStatic
    fun format2(value: BigDecimal): String {
        // DOWN cuts toward zero, so 1.999 becomes 1.99 and -1.999 becomes -1.99.
        return value.setScale(2, RoundingMode.DOWN).toPlainString()
    }

    /** 数字文本保留两位小数 */
    @JvmStatic
    fun formatString(value: String?): String {
        return format2(decimal(value))
    }

    /** 播放量/热度：一万以下原样，以上以万为单位保留一位小数 */
    @JvmStatic
    fun formatCount(count: Long): String {
        if (count < TEN_THOUSAND) {
            return count.toString()
        }
        // Truncating division: 12345 gives 1.2, and 20000 gives 2.0, which stripping turns into 2;
        // counts below the threshold, negatives included, return early.
        val value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(TEN_THOUSAND), 1, RoundingMode.DOWN)
        return value.stripTrailingZeros().toPlainString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
