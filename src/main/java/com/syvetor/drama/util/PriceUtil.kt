/*
 * Turns an ecpm value into a Double: any Number converts directly, and text that does not parse,
 * such as "abc", yields defaultValue.
 */
package com.syvetor.drama.util

/**
 * 广告价格（ecpm）的读取
 */
object PriceUtil {

    /** ecpm 可能是数字或数字文本；都不是时返回 [defaultValue] */
    @JvmStatic
    fun getPriceFromEcpmObject(ecpm: Any?, defaultValue: Int): Double {
        return when (ecpm) {
            is Number -> ecpm.toDouble()
            is String -> ecpm.toDoubleOrNull() ?: defaultValue.toDouble()
            else -> defaultValue.toDouble()
        }
    }
}
