/*
 * Scrolls a header region above a list container as the nested-scrolling parent of that list, and
 * marks a tab as pinned once the header has scrolled away. The list container and tab are looked
 * up by id in onFinishInflate; the measure, touch and scroll callbacks all depend on those
 * lookups. Each measure pass forces the container's height to equal this view's height. Upward
 * drags from the child scroll this view first, and only the leftover reaches the child. Downward
 * leftovers the child cannot use scroll this view back, clearing the pinned state.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * List container found in onFinishInflate; while null, pre-scroll handling and the intercept
     * check do nothing.
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the container's window y.
     */
    private val tabOutLocation = IntArray(2)
    /**
     * Current pinned state, so setTabOnTheTop only touches the background when the state changes.
     */
    private var isTabOnTheTop = false
    /**
     * Pixel offset compared against the container's window y in isTabScrolledTop and
     * getTabCanScrollY.
     */
    private var mTopMargin: Int = DimenUtils.dimenToPixel(R.dimen.gz_dp_88)
    private var dramaTabLayoutHeight = 0
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var scaledTouchSlop: Int

    /**
     * Becomes true after the first ACTION_MOVE of a gesture is evaluated, so later moves skip the
     * check and return false.
     */
    private var isInSameEvent = false
    private var mDownX = 0
    private var mDownY = 0

    init {
        val configuration = ViewConfiguration.get(context)
        scaledTouchSlop = configuration.scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.apply {
            val layoutParams = layoutParams
            // Comparing first avoids resetting layout params, which requests another layout, on
            // every measure pass.
            if (layoutParams.height != this@HomeNestedScrollView.measuredHeight) {
                layoutParams.height = this@HomeNestedScrollView.measuredHeight
                setLayoutParams(layoutParams)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollView.measuredHeight)
            }
        }
        dramaTabLayout?.apply {
            dramaTabLayoutHeight = dramaTabLayout?.measuredHeight ?: 0
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 在同一手势中只判断一次：竖向滑动且按下位置在列表上方时拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        if (ev != null) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isInSameEvent = false
                    mDownY = y
                    mDownX = x
                    // Lets ScrollView record its own down state; its return value is discarded, so
                    // ACTION_DOWN never intercepts.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_UP -> isInSameEvent = false
                MotionEvent.ACTION_MOVE -> if (!isInSameEvent) {
                    val deltaY = y - mDownY
                    val deltaX = x - mDownX
                    // Vertical when the y change dominates, e.g. down at (100,500) and move to
                    // (110,540) gives deltaY 40 over deltaX 10.
                    if (abs(deltaY) > abs(deltaX)) {
                        dramaTotalListLl?.let { totalList ->
                            LogUtils.log(
                                TAG,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + totalList.top
                            )
                            // scrollY + y turns the touch into content coordinates: scrollY 200
                            // and y 300 give 500, above a container top of 600, so this view takes
                            // the gesture; at 700 the list keeps it.
                            if (scrollY + y < totalList.top) {
                                intercept = true
                            }
                        }
                    }
                    // Set for any first move, so a mostly horizontal first move gives up
                    // interception for the rest of the gesture.
                    isInSameEvent = true
                }
            }
        }
        return intercept
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, axes:Int, type: Int): Boolean {
        // Accepts every nested scroll on any axis and of any type.
        return true
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // A negative dyUnconsumed means the child is at its top and a downward drag is left over;
        // this view scrolls by it and reports what it used in consumed[1].
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {  // 往下滑，并且子view 也不能再往下滑
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) return  // 此view 不存在，不响应滑动

        // This view scrolls first by an upward dy; e.g. dy 30 with only 12 pixels left adds 12 to
        // consumed[1] and the child gets 18, while a move of 0 means the header is gone and the
        // tab is pinned.
        if ((isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0)) {
            setTabOnTheTop(true)
        }

    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    /**
     * Swaps the tab background between the pinned drawable and none, only on a real transition.
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
            if (isTabOnTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.setBackground(null)
            }
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        // The actual movement after ScrollView clamps to its range, which can be less than dy or
        // zero.
        val myConsumed = scrollY - oldScrollY
        if (consumed != null) {
            consumed[1] += myConsumed
        }

        return myConsumed
    }

    /**
     * 子view 是否具有能继续往上滑动的能力
     */
    private fun viewCanScrollUp(view: View): Boolean {
        // Direction 1 asks whether the view's content can still move upward to show more below.
        return view.canScrollVertically(1)

    }

    /**
     * 子view 是否具有能继续往下滑动的能力
     */
    private fun viewCanScrollDown(view: View): Boolean {
        // Direction -1 asks whether the view can still reveal content above.
        return view.canScrollVertically(-1)
    }

    /**
     * tab 是否滑动到顶部了
     */
    private fun isTabScrolledTop(): Boolean {
        if (dramaTotalListLl != null) {
            val tabTopToWindow = getTabTopToWindow()
            // True once the container's window y is at or above mTopMargin.
            return tabTopToWindow <= mTopMargin
        }
        return false

    }

    /**
     * tab 还可以滑动的距离
     */
    private fun getTabCanScrollY(): Int {
        var tabTopToWindow = getTabTopToWindow()
        // Distance left before the container reaches mTopMargin, floored at 0; a window y of 300
        // with a margin of 264 gives 36.
        return max((tabTopToWindow - mTopMargin), 0)
    }

    /**
     * tab 距离窗口的顶部距离
     */
    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.apply {
            getLocationInWindow(tabOutLocation)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
            return tabOutLocation[1]
        }
        // Returns 0 when no container was found.
        return 0
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            // Created lazily on the first accept or stop callback and kept afterwards.
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * 内容区是否向下滑动
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 内容区是否向上滑动
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }
}
