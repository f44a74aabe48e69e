/*
 * Extends RecyclerView and logs the touch-intercept decision and the nested-scrolling calls under
 * TAG. Every override returns exactly what the RecyclerView implementation returns and passes its
 * arguments on unchanged. Scrolling and interception therefore behave as in a plain RecyclerView,
 * and the overrides only add log output. Each logged argument or result is appended to a message
 * decoded by StringDecoder at the call.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

class NestedRecyclerView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Used as the tag on every log call in this class.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * A pixel value computed from gz_dp_84 by DimenUtils.toPx when the view is created.
     */
    private var minTop = DimenUtils.toPx(R.dimen.gz_dp_84)

    /**
     * super runs first, so the log reports the real intercept decision. Only DOWN, MOVE and UP are
     * logged; CANCEL and pointer events pass through with no output.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val interceptTouchEvent = super.onInterceptTouchEvent(ev)
        if (ev != null) {
            when(ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + interceptTouchEvent)
                }

                MotionEvent.ACTION_MOVE -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + interceptTouchEvent)
                }

                MotionEvent.ACTION_UP -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + interceptTouchEvent)
                }
            }
        }
        return interceptTouchEvent
    }

    /**
     * The requested flag is logged before it is applied.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled)
        super.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        var result =  super.isNestedScrollingEnabled()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
        return result
    }

    /**
     * Logs the axes bitmask, the type (touch or non-touch) and the result. A false result means no
     * nested-scrolling parent accepted the scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val startNestedScroll = super.startNestedScroll(axes, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startNestedScroll)
        return startNestedScroll
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        // consumed is logged before super because the dispatch can overwrite it. This log shows
        // the values as the caller passed them in.
        if (consumed != null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[1])
        }
        // When this returns true, consumed holds what the parent took of dx and dy.
        var dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedPreScroll)
        return dispatchNestedPreScroll
    }

    /**
     * The overload without type logs the same four deltas, then delegates.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed)
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
        return dispatchNestedScroll
    }

    /**
     * This overload carries type and adds it to the same log format.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        val dispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
        return dispatchNestedScroll
    }

    /**
     * Fling dispatch is only delegated and is not logged.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        var dispatchNestedFling = super.dispatchNestedFling(velocityX, velocityY, consumed)
        return dispatchNestedFling
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        var dispatchNestedPreFling = super.dispatchNestedPreFling(velocityX, velocityY)
        return dispatchNestedPreFling
    }


}
