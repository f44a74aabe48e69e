/*
 * NestedScrollView that turns scroll position changes into start and stop callbacks with a
 * debounce: each change reschedules the stop check 100 ms ahead, so stop fires only after 100 ms
 * without movement.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 能通知滚动开始、停止的 ScrollView：滚动位置变化时算作开始，位置一段时间不再变化时算作停止
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface ScrollStateListener {
        fun onScrollStop()
        fun onScrollStart()
    }

    companion object {
        private const val STOP_DELAY_MS = 100L
    }

    private var scrollStateListener: ScrollStateListener? = null
    private var scrolling = false

    private val stopCheck = Runnable {
        scrolling = false
        scrollStateListener?.onScrollStop()
    }

    fun setScrollStateListener(listener: ScrollStateListener?) {
        scrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The scrolling flag makes onScrollStart fire once per burst of changes, not on every
        // change.
        if (!scrolling) {
            scrolling = true
            scrollStateListener?.onScrollStart()
        }
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending stop check so it cannot run after the view leaves the window; in that
        // case onScrollStop is not reported and scrolling stays true.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }
}
