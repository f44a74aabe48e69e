/*
 * Shows a DramaOverallWebView over an activity as a full-screen, translucent, dimmed window of the
 * attached-dialog type. show stores the activity, creates the web view once and posts an attach
 * attempt after 100 ms on a main-looper handler. The attempt reads the activity's decor view
 * window token and reposts itself every 100 ms until one exists. It then gets the WindowManager
 * and adds the view once. Each post first clears the handler's queue, so at most one attempt is
 * pending.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

class FloatWindow1 : FloatWindowController {

    private var windowManager: WindowManager? = null
    /**
     * Makes addFloatView add the web view at most once per instance. It is set before addView, so
     * it stays true even if that call throws.
     */
    private var viewAdded: Boolean = false
    private val windowParams : WindowManager.LayoutParams by lazy { WindowManager.LayoutParams() }
    private var webView: DramaOverallWebView? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private var activity : Activity? = null

    private companion object {
        private fun postShowWindow(window: FloatWindow1) {
            window.attachWindowToken()
        }
        private fun postRetryWindow(window: FloatWindow1) {
            window.attachWindowToken()
        }
    }

    init {
        // An attached-dialog window needs its parent window's token, which attachWindowToken
        // supplies. The flags keep key focus with the activity, pass outside touches to the
        // windows behind and dim what lies underneath.
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = android.R.style.Animation_Toast
        windowParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
    }

    private fun attachWindowToken() {
        val token: IBinder? = activity?.window?.decorView?.windowToken
        // The token is also null while activity is null. Attempts have no limit and repeat until a
        // token appears.
        if (null == token) {
            // Not attached yet, try again shortly
            handler.run {
                removeCallbacksAndMessages(null)
                postDelayed({ postRetryWindow(this@FloatWindow1) }, 100)
            }
        } else {
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(),
                byteArrayOf(
                )
            )) as WindowManager?
            windowParams.token = token
            addFloatView()
        }
    }

    private fun addFloatView() {
        try {
            if (viewAdded) {
                return
            }
            viewAdded = true
            windowManager?.addView(webView, windowParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show(activity: Activity) {
        try {
            this.activity = activity
            // Later calls reuse this web view, which keeps the context of the activity it was
            // first built with.
            if (null == webView) {
                webView = DramaOverallWebView(activity)
            }

            handler.run {
                removeCallbacksAndMessages(null)
                postDelayed({ postShowWindow(this@FloatWindow1) }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showWithUrl(activity: Activity, url: String) {
    }

    override fun hide() {
    }

    override fun canShowOn(activity: Activity): Boolean {
        return false
    }

    override fun onDismiss() {
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun onMessage(
        code: Int,
        extra: Int,
        message: String
    ) {
    }

    override fun onPayload(payload: String) {
    }

    override fun onActivityCreated(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
