/*
 * ViewPager2 transformer that keeps the current page at full size and shrinks neighbours linearly
 * toward mMinScale as they move one page away. Each side page scales about its edge nearest the
 * centre. Pages farther than one width stay at the minimum.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {
    /** 最小缩小倍数 */
    private val mMinScale = 0.9f
    private val mDefaultScale = 1f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width

        val pageHeight = view.height
        // The vertical pivot is always the middle; only pivotX changes with the side.
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) {
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            // 越靠近中间缩放越接近 1，越靠边越接近 mMinScale
            if (position < 0) {
                // At position -0.5 the scale is 0.5 * 0.1 + 0.9 = 0.95; at -1 it reaches 0.9.
                val scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth.toFloat()
            } else {
                // At position 0 the scale is 1; at 1 it reaches 0.9, pivoting on the left edge.
                val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = 0f
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
