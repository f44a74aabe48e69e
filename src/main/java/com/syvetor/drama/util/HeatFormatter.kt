/*
 * Decimal helpers that accept any value: decimal turns a BigDecimal, a Number or text into a
 * BigDecimal and falls back to zero for null, blank or unparseable input. Every other function
 * here goes through it.
 */
package com.syvetor.drama.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额、价格的十进制比较、运算与格式化；数字或数字文本都可传入，不能解析的按 0 算
 */
object HeatFormatter {

    private fun decimal(value: Any?): BigDecimal {
        return try {
            when (value) {
                null -> BigDecimal.ZERO
                is BigDecimal -> value
                is Number -> BigDecimal(value.toString())
                else -> if (value.toString().isBlank()) BigDecimal.ZERO else BigDecimal(value.toString().trim())
            }
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }

    /** a + b */
    @JvmStatic
    fun add(a: Any?, b: Any?): BigDecimal = decimal(a).add(decimal(b))

    /** a * b */
    @JvmStatic
    fun compute(a: Any?, b: Any?): BigDecimal = decimal(a).multiply(decimal(b))

    /** a * b，保留 scale 位小数 */
    @JvmStatic
    fun calculate(a: Any?, b: Any?, scale: Int): BigDecimal =
        decimal(a).multiply(decimal(b)).setScale(scale, RoundingMode.HALF_UP)

    /** a > b */
    @JvmStatic
    fun isGreaterThan(a: Any?, b: Any?): Boolean = decimal(a) > decimal(b)

    /** a < b */
    @JvmStatic
    fun isBelow(a: Any?, b: Any?): Boolean = decimal(a) < decimal(b)

    /** value 为空时用 default */
    @JvmStatic
    fun withDefault(value: String?, default: String): String = if (value.isNullOrBlank()) default else value

    /** 保留两位小数（舍去），去掉末尾的 0 */
    @JvmStatic
    fun format(value: Any?): String =
        decimal(value).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    /** 保留四位小数（舍去），去掉末尾的 0 */
    @JvmStatic
    fun formatValue(value: Any?): String =
        decimal(value).setScale(4, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
