/*
 * Scales ViewPager2 pages from 1 at the centered page down to 0.7 one page away, keeping
 * off-screen pages at 0.7. The X pivot sits on the edge facing the center page, so neighbours
 * shrink toward the current page; Y stays centered.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {

    private val mMinScale = 0.7f
    private val mDefaultScale = 1f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat() //设置缩放中心点的Y轴坐标
        view.pivotX = (pageWidth / 2).toFloat() //设置缩放中心点的X轴坐标
        // More than one page to the left: fixed minimum scale, pivoting on the right edge.
        if (position < -1) {
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { //往左滑动
                // Linear in distance: position -0.5 gives 0.5 * 0.3 + 0.7 = 0.85, and -1 gives
                // 0.7.
                val scaleX = (position + 1) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleX
                view.scaleY = scaleX
                view.pivotX = pageWidth.toFloat()
            } else { //往右滑动
                // Mirror of the left case: position 0 gives 1.0, position 1 gives 0.7.
                val scaleX = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleX
                view.scaleY = scaleX
                view.pivotX = 0F
            }
        } else { // (1,+Infinity]
            view.pivotX = 0F
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
