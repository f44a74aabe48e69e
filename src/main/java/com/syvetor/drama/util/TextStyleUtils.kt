/*
 * Sets a horizontal gradient shader on a TextView's paint; a null view is ignored.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字样式
 */
object TextStyleUtils {

    /**
     * 给 [textView] 的文字加上从 [startColor] 到 [endColor] 的横向渐变；颜色解析不了时保持原样
     */
    @JvmStatic
    fun applyGradient(textView: TextView?, startColor: String, endColor: String) {
        val view = textView ?: return
        val colors = try {
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        } catch (e: IllegalArgumentException) {
            return
        }
        // The gradient spans only the measured width of the current text, so a later text change
        // needs another call, and CLAMP keeps the end color for any width past it.
        val width = view.paint.measureText(view.text.toString())
        view.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
        view.invalidate()
    }
}
