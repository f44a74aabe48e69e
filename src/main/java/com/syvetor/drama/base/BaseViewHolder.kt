/*
 * A base RecyclerView holder that reports a module-show event for its bound DramaRecord once the
 * item is fully on screen. onBind, onScrollStop and onResume all call trackModuleShow, which posts
 * the check to the view's queue. The callOnBindTrackModuleShow flag is reset only when a different
 * record object is bound, which limits reporting to once per record. The visibility check needs
 * the owner to set recyclerView and use a LinearLayoutManager.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var recyclerView: RecyclerView? = null

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    protected var dramaItem: DramaRecord? = null

    /**
     * onBind 对同一部剧只调用一次统计，暂停态切换的时候不再调用统计
     */
    private var callOnBindTrackModuleShow = true

    protected var moduleName: String? = null

    protected var moduleOrder: Int = 0


    open fun onBind(dramaItem: DramaRecord, position: Int) {
        // This is an identity comparison: rebinding the same object keeps the flag cleared, so
        // there is no second report.
        if (this.dramaItem !== dramaItem) callOnBindTrackModuleShow = true
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    fun trackModuleShow() {
        // Posting defers the check until the view has been laid out, so the measured height and
        // position are current.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    EventReporter2.reportBasic(dramaItem, moduleName, moduleOrder)
                }
                // The flag clears only after the full-visibility check passes, so a partly visible
                // item is tried again on the next scroll stop or resume.
                callOnBindTrackModuleShow = false
            }

        }
    }


    /**
     * 滚动停止之后再一次检查当前是否完全可见
     */
    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    /**
     * 在view完全可见的情况下才进行统计
     */
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val visibleRect = Rect()
        // 获取本地可见区域矩形
        val visible = itemView.getLocalVisibleRect(visibleRect)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visible)
        if (visible) {
            visibleRect.height()
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibleRect.bottom)
            val viewHeight2 = itemView.measuredHeight
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + viewHeight2)
            // Height 300 with visible bottom 300 passes, while visible bottom 250 fails; an
            // unmeasured view of height 0 never passes.
            if (viewHeight2 > 0 && visibleRect.bottom >= viewHeight2) {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return true
            }
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false;
    }


    /**
     * 检查view是否在列表内可见
     */
    fun checkViewInListVisible(): Boolean {
        // Without an attached recyclerView, or with a layout manager that is not linear, the item
        // never counts as visible.
        val layoutManager = recyclerView?.layoutManager ?: return false
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val position = this.layoutPosition
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiblePosition)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiblePosition)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + position)
            // -1 is RecyclerView.NO_POSITION, meaning the holder is not laid out.
            if (position == -1) {
                return false
            }
            if (lastVisiblePosition > position) {
                return true
            }
            return if (position < firstVisiblePosition || position > lastVisiblePosition) {
                // 说明当前 view 在可见区域的上面或者下面
                false
            } else {
                // 在可见区域内
                true
            }
        }
        return false
    }
}
