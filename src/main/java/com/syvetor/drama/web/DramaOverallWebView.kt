/*
 * Hosts a QuanWebView that loads either a debug URL or the history page and filters touches by
 * rectangles reported through a DisableTouchListener. That listener's callbacks write the area
 * list and isLoadingFinished, which are then read here. Each ACTION_DOWN decides whether the
 * gesture may pass, and later events reuse that decision. Until a first list arrives, touchEnabled
 * stays false and every touch is refused.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.debug.DebugMenu
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView
import unnamed.ResultCallback2

class DramaOverallWebView @JvmOverloads constructor(context: Context,
                                                    attributeSet: AttributeSet?=null
) : FrameLayout(context, attributeSet) {
    /**
     * Written by the onLoadingFinished callback, so it reflects the last value the web view
     * reported.
     */
    var isLoadingFinished = false

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * This init must run before the one below, because initializers run in declaration order and
     * the lookup needs the inflated layout.
     */
    init {
        FrameLayout.inflate(context, R.layout.gz_drama_overall_web, this)
    }

    /**
     * Declared above the second init so its null initializer runs first and does not overwrite the
     * view found there.
     */
    private var quanWebView: QuanWebView? = null
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    private var touchEnabled = false


    init {
        // Pull-to-refresh, the loading indicator and the error page are turned off before the
        // first load is started.
        quanWebView = findViewById<QuanWebView>(R.id.quan_web_view).also {
            it.enablePullToRefresh(false)
            it.initWebView(
                null,
                object : DisableTouchListener() {
                    override fun onDisableTouchAreasChanged(list: List<DisableTouchAreaBean>) {
                        disableTouchAreas = list
                    }

                    override fun onLoadingFinished(finished: Boolean) {
                        isLoadingFinished = finished
                    }
                })
            it.setShowLoading(false)
            it.setShowErrorPage(false)
            loadPage(it)
        }
    }

    /**
     * In debug builds a non-empty debug URL wins; otherwise, and in release builds, the history
     * page path is loaded.
     */
    private fun loadPage(webView: QuanWebView?) {
        if (AppContext.isDebug()) {
            val url = DebugMenu.getDebugUrl()
            if (url.isNotEmpty()) {
                webView?.loadUrl(url, true)
                return
            }
        }
        webView?.loadUrl(DramaPageUrls.historyPagePath, true)
    }

    /**
     * Reloads only after a failed load, so repeated calls leave a working page alone.
     */
    fun reloadIfNeeded() {
        quanWebView?.apply {
            if (isLoadFailed()) {
                loadPage(this)
            }
        }
    }

    /**
     * Null when the QuanWebView was not found.
     */
    val webView get() = quanWebView?.getWebView()

    fun setBooleanCallback(b: ResultCallback2<Boolean>) {
        quanWebView?.setResultCallback(b)
    }

    // Touches are let through only when the down event lands inside one of the areas reported by the page.
    private fun checkTouchInDisableArea(x: Float, y: Float) {
        // A null list leaves touchEnabled unchanged, and an empty list turns it off. Area values
        // are in dp and are converted before the strict comparison with raw screen coordinates.
        // With dp2px at density 3, x 10 and w 100 span 30 to 330 px, so rawX 30 is rejected and 31
        // accepted.
        disableTouchAreas?.apply {
            touchEnabled = false
            forEach {
                val startX = DensityUtils.dp2px(it.getX())
                val endX = startX + DensityUtils.dp2px(it.getW())
                val startY = DensityUtils.dp2px(it.getY())
                val endY = startY + DensityUtils.dp2px(it.getH())
                LogUtils.debug(
                    TAG,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startX + "-" + endX + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + startY + "-" + endY
                )
                if (x > startX && x < endX && y > startY && y < endY) {
                    LogUtils.debug(
                        TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startX + "-" + endX + StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        ) + startY + "-" + endY
                    )
                    touchEnabled = true
                    return
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val touchX = ev.rawX
        val touchY = ev.rawY
        if (MotionEvent.ACTION_DOWN == ev.actionMasked) {
            checkTouchInDisableArea(touchX, touchY)
        }
        // A false result on ACTION_DOWN means this view gets no more events from that gesture, so
        // the touch can reach views outside it.
        return if (touchEnabled) super.dispatchTouchEvent(ev) else false
    }

}
