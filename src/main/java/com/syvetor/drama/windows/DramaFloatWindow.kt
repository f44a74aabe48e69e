package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

class DramaFloatWindow : FloatWindowController {
    private val layoutParams by lazy {
        WindowManager.LayoutParams()
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var windowManager: WindowManager? = null


    override fun reset() {
    }

    override fun show(activity: Activity) {
        try {

            this.activity = activity
            if (null == webView){
                webView = DramaOverallWebView(activity)
            }

            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                attachWindow()
            }, 100)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onEnter(activity: Activity) {
    }

    override fun onExit(activity: Activity) {
    }

    override fun onEvent(activity: Activity, event: String) {
    }

    override fun onMessage(message: String) {
    }

    override fun dismiss() {
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun canShowOn(activity: Activity): Boolean {
        return false
    }

    private var attached = false

    private fun attachWindow() {
        val windowToken = activity?.window?.decorView?.windowToken
        if (windowToken == null) {
            // the activity window is not attached yet, try again shortly
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                attachWindow()
            }, 100)
            return
        } else {
            this.windowManager =
                activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            layoutParams.token = windowToken
            addViewToWindow()
        }
    }

    private fun addViewToWindow() {
        try {
            if (attached) return
            attached = true
            windowManager?.addView(webView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var webView: DramaOverallWebView? = null
    private var activity: Activity? = null

    init {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.windowAnimations = android.R.style.Animation_Toast
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.or(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )

    }
}
