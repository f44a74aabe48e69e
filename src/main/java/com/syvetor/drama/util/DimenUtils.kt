/*
 * Reads dimension resources from the context AppContext returns. Every Int alias below delegates
 * to getDimensionPixelSize, so they all give the same value.
 */
package com.syvetor.drama.util

import androidx.annotation.DimenRes
import com.syvetor.basis.utils.AppContext

/**
 * 读取尺寸资源。调用方用了多个名字取同一个像素值，都落到 [getDimensionPixelSize]。
 */
object DimenUtils {

    /** 尺寸资源的像素值（取整） */
    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int {
        // getDimensionPixelSize rounds to a whole pixel and makes a nonzero size at least 1 pixel;
        // an unknown id throws Resources.NotFoundException.
        return AppContext.getContext().resources.getDimensionPixelSize(id)
    }

    /** 尺寸资源的像素值（不取整） */
    @JvmStatic
    fun dimenFloat(@DimenRes id: Int): Float {
        // Not rounded: 1.5dp at 3x density gives 4.5 here and 5 from getDimensionPixelSize.
        return AppContext.getContext().resources.getDimension(id)
    }

    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimen(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenInt(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenToPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenToPixel(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getPixels(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getPixelSize(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun toPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)
}
