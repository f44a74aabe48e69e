/*
 * Decides, gesture by gesture, whether this frame layout takes touch events away from its
 * children. Down records the start point and resets the swipe flag. Each move reclassifies the
 * latest step as horizontal or vertical but never intercepts. Up judges the whole gesture from the
 * start point: long or vertical swipes go on to the children, while horizontal swipes and taps are
 * intercepted, and a tap also runs tapAction. The flag is set during moves and read only on up, so
 * the down, move, up order matters.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs

class CsjPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    // 滑动状态暂存 真为水平 假为垂直
    private var horizontalSwipe = false
    // 滑动距离阈值
    private var touchSlop = 0
    /**
     * Starts at a quarter of the screen height and is replaced by a quarter of this view's height
     * on each layout; a 2000 px tall view gives 500.
     */
    private var verticalLimit = ScreenUtils.getScreenHeight() / 4
    var tapAction: Runnable? = null

    init {
        // The system slop in pixels, scaled for the device density; every distance check below
        // compares against it.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        verticalLimit = height / 4
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared so that a flag left over from the previous gesture never decides this
                // gesture's up event.
                horizontalSwipe = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val xd = ev.x - lastX
                val yd = ev.y - lastY
                // Horizontal distance is halved, so a sideways step must travel twice as far to
                // count. With a slop of 16, a 30 px step gives an absX of 15 and does not pass.
                val absX = abs(xd) * 0.5f
                val absY = abs(yd) * 1f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xd
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yd
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absY
                // Move deltas are measured per event from the previous move, not from the down
                // point.
                lastX = ev.x
                lastY = ev.y
                if (absX > touchSlop || absY > touchSlop) {
                    // Ratio bands: more than 5 times vertical means vertical, less than 3 times
                    // means horizontal, and between 3 and 5 times the horizontal size decides. For
                    // example, with a slop of 16, absX 20 and absY 80 falls to the last branch,
                    // because 20 is neither under 16 nor over 24.
                    if (absY > 5 * absX) {
                        // 垂直
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    } else if (absY < 3 * absX) {
                        // 水平
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    } else if (absY < absX) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    } else if (absX < touchSlop) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    } else if (absX > touchSlop * 1.5) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = true
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        horizontalSwipe = false
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    horizontalSwipe = true
                }

            }
            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Up measures the whole gesture from the down point, halving the x distance in the
                // same way.
                val xd = ev.x - downX
                val yd = ev.y - downY
                val absX = abs(xd) * 0.5f
                val absY = abs(yd) * 1f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xd
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yd
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absY
                // Example with a slop of 16 and a verticalLimit of 500: a dy of 600 is returned as
                // false. A dx of 100 with a dy of 20 gives an absX of 50 over an absY of 20 and is
                // intercepted. A dx of 10 with a dy of 10 stays inside the slop and counts as a
                // tap.
                if (absX > touchSlop || absY > touchSlop) {
                    if (absY > absX) { // 垂直
                        if (absY > verticalLimit) { // 垂直滑动距离较大
                            return false
                        }
                        // For a shorter gesture that leans vertical, the flag from the last move
                        // decides.
                        if (horizontalSwipe) { // 水平
                            return true
                        } else { // 垂直
                            return false
                        }
                    } else { // 水平
                        return true
                    }
                } else { // 单击
                    // Runs before returning true; when no tapAction is set, the tap is still
                    // intercepted.
                    tapAction?.run()
                    return true
                }
            }
        }
        // Move, cancel, any other action, or a null event is never intercepted.
        return false
    }
}
