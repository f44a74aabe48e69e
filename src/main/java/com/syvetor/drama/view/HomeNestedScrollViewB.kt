/*
 * Turns a ScrollView into a nested-scrolling parent for the list container inside it, so that a
 * header above the list scrolls away before the list itself scrolls. onMeasure sizes the list
 * container to this view's own height, so the list can fill the viewport once the header is gone.
 * Upward scrolls from the child are offered to this view first in onNestedPreScroll, and the tab
 * strip gets its background once this view cannot scroll further. Downward leftovers, once the
 * child is at its top, scroll this view back and clear the tab background. onInterceptTouchEvent
 * takes only vertical drags that start on the header area above the list.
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
import com.syvetor.vipgift.ExtraFunction

/**
 * Accepts every nested scroll, but only vertical motion is acted on, through consumed[1] and
 * scrollBy(0, dy).
 */
class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr:Int=0,
) : ScrollView(context,attrs,defStyleAttr), NestedScrollingParent3 {
   val TAG = ExtraFunction.decode(byteArrayOf(),
       byteArrayOf())
    /**
     * Created on first use by getScrollingParentHelper.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper?=null
    private var dramaTotalListLl:View?=null
    private var mTopMargin = DimenUtils.getDimen(R.dimen.gz_dp_88)
    private var dramaTabLayout:TabLayout?=null
    private var dramaTabLayoutHeight = 0
    private var dramaTabLl:View?=null
    /**
     * Reused buffer for getLocationInWindow, so no array is allocated on each call.
     */
    private val tabOutLocation=IntArray(2)
    private var mDownY = 0
    private var mDownX = 0
    private var scaledTouchSlop = 0

    /**
     * Set after the first ACTION_MOVE of a gesture has been checked, and reset on DOWN and UP, so
     * each gesture's intercept choice is made once.
     */
    private var isInSameEvent = false
    /**
     * Remembers the last tab state, so setTabOnTheTop changes the background only on a transition.
     */
    private var isTabOnTheTop = false
    init {
        val viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop= viewConfiguration.scaledTouchSlop
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl=findViewById(R.id.drama_total_list_ll)
        dramaTabLayout=findViewById(R.id.drama_tab_layout)
        dramaTabLl=findViewById(R.id.drama_tab_ll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.apply {
            val layoutParams = this.layoutParams
            // Layout params are reassigned only when the height differs, because assigning them
            // requests another layout and would repeat on every measure. For example, if this view
            // measures 1800 px, the list container becomes 1800 px tall once.
            if(layoutParams.height!=this@HomeNestedScrollViewB.measuredHeight){
                layoutParams.height=this@HomeNestedScrollViewB.measuredHeight
                this.layoutParams=layoutParams
                LogUtils.log(TAG, ExtraFunction.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) +this@HomeNestedScrollViewB.measuredHeight)
            }
        }
        dramaTabLayout?.apply {
            dramaTabLayoutHeight=this.measuredHeight
        }
        LogUtils.log(TAG, ExtraFunction.decode(byteArrayOf(), byteArrayOf()))
    }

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
                    // ScrollView's own touch tracking still sees the down event, but its return
                    // value is ignored, so DOWN is never intercepted.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = y - mDownY
                        val dx = x - mDownX
                        //纵向滑动且触点在列表上方时拦截
                        if (Math.abs(dy) > Math.abs(dx)) {
                            dramaTotalListLl?.let { totalList ->
                                LogUtils.log(TAG, ExtraFunction.decode(byteArrayOf(), byteArrayOf()) + scrollY
                                        + ExtraFunction.decode(byteArrayOf(), byteArrayOf())
                                        + y + ExtraFunction.decode(byteArrayOf(), byteArrayOf())
                                        + totalList.top)
                                // scrollY + y turns the touch point into content coordinates, the
                                // same space as totalList.top. With scrollY 200 and y 300, the
                                // point is 500; if the list top is 600, the touch is on the header
                                // and the drag is taken.
                                if (scrollY + y < totalList.top) {
                                    intercept = true
                                }
                            }
                        }
                        // Set even for horizontal or below-list drags, so later moves in the same
                        // gesture keep returning false and go to the children.
                        isInSameEvent = true
                    }
                }
            }
        }
        return intercept
    }

    /**
     * Accepts every nested scroll from any descendant, whatever its axes or type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        this.getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        this.getScrollingParentHelper()?.onStopNestedScroll(target,type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
       //空实现
    }

    /**
     * Runs after the child has scrolled; a negative dyUnconsumed is downward scroll the child
     * could not use.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if(isScrollDown(dyUnconsumed)){
            // Acts only once the child is at its top, so the header reappears only after the list
            // has been scrolled back fully.
            if(!viewCanScrollDown(target)){
                //目标view不能往下滚动了
                onNestedScrollInternal(dyUnconsumed,consumed)
                // Clears the tab background as soon as any downward leftover reaches this view.
                setTabOnTheTop(false)
            }

        }
    }



    private fun setTabOnTheTop(onTheTop:Boolean){
        if(isTabOnTheTop != onTheTop){
            isTabOnTheTop=onTheTop
            LogUtils.log(TAG, ExtraFunction.decode(
                byteArrayOf(),
                byteArrayOf()
            ) +isTabOnTheTop)
            if(onTheTop){
                dramaTabLl?.apply {
                    this.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
                }

            }else{
                dramaTabLl?.apply {
                    this.background = null
                }

            }

        }


    }
    /**
     * Returning false leaves flings entirely to the child.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Runs before the child scrolls; a positive dy means content moving up, which collapses the
     * header first.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if(dramaTotalListLl==null){
            return
        }
        if(isScrollUp(dy)){
            // stage is what this view actually scrolled. At max scroll 500 with scrollY 490 and dy
            // 20, it consumes 10 and the child gets 10. At 500 it consumes 0, so the tab is marked
            // as on top and the child gets all 20.
            var  stage= onNestedScrollInternal(dy,consumed)
            if(stage <= 0){
                setTabOnTheTop(true)

            }
        }
    }

    private fun isScrollDown(dy:Int):Boolean{
        return dy < 0
    }
    private fun isScrollUp(dy:Int):Boolean{
        return dy > 0
    }
    /**
     * The result is measured from scrollY before and after, because ScrollView clamps scrollBy to
     * its range. It is added into consumed[1] rather than overwriting it, so earlier consumption
     * is kept.
     */
    private fun onNestedScrollInternal(dy:Int,consumed:IntArray?):Int{
        val scrollY = scrollY

        scrollBy(0,dy)
        val myConsumed = this.scrollY - scrollY
        consumed?.apply {
            consumed[1]+=myConsumed
        }
        return myConsumed
    }

    private fun viewCanScrollUp(view: View):Boolean{
        return view.canScrollVertically(1)
    }
    private fun viewCanScrollDown(view: View):Boolean{
        return view.canScrollVertically(-1)
    }
    /**
     * tab是发已经下移顶部了
     */
    private fun isTabScrolledTop():Boolean{
        return dramaTotalListLl?.run {
            getTabTopToWindow()<=mTopMargin
        }?:false
    }
    private fun getTabCanScrollY():Int{
        val tabTopToWindow=getTabTopToWindow()
        val max = tabTopToWindow-mTopMargin
        return Math.max(max,0)
    }
    /**
     * Returns the list container's top in window coordinates, or 0 when there is no container.
     */
    private fun getTabTopToWindow():Int{
        //获取tab距离屏幕顶部的距离
        dramaTotalListLl?.run {
            this.getLocationInWindow(tabOutLocation)
            LogUtils.log(TAG, ExtraFunction.decode(byteArrayOf(), byteArrayOf()) +tabOutLocation[1])
            return tabOutLocation[1]
        }
        return 0
    }

    private fun getScrollingParentHelper():NestedScrollingParentHelper?{
        if(mScrollingParentHelper==null){
            mScrollingParentHelper= NestedScrollingParentHelper(this)

        }
        return mScrollingParentHelper
    }


}
