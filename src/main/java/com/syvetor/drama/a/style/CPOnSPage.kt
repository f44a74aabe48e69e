/*
 * Shows an ad in a transparent, full-screen activity with a centred container at 77% of its
 * laid-out size, and reports ad events back to a caller. A caller starts it through start or open,
 * which store a listener in the companion object and pass the position ID in the launch intent.
 * initView then builds an AdRequest for that position, attaches an AdLoader2 and forwards each
 * callback to the stored listener, closing the page on error, close, background tap or video end.
 * preload runs the same request against an off-screen container so the ad can be fetched before
 * the page opens.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.ListenerAdapter
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.JsContainerAware
import com.syvetor.basis.utils.ImmersiveUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.AdLoader2
import com.syvetor.vipgift.StringDecoder

class CPOnSPage : BaseTransparentActivity() {

    private val ivClose by lazy { findViewById<View>(R.id.iv_close) }

    /**
     * Set to true once the ad is shown. The next onVideoFinish only clears it and leaves the page
     * open; a later onVideoFinish closes the page.
     */
    private var callOnVideoFinish = false
    private var dramaA: AdLoader2? = null



    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ImmersiveUtils.setImmersive(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    /**
     * The back key is ignored. The page closes only through the ad callbacks, or through a
     * background tap once the ad is ready.
     */
    override fun onBackPressed() {
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit transition, which matches the
        // zero-transition launch in start.
        overridePendingTransition(0, 0)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)
        // The close icon stays hidden until onAdShown makes it visible.
        ivClose.visibility = View.INVISIBLE
        // Posting waits for the first layout so width and height are real. For example, a
        // 1080×1920 container is resized to 831×1478, because toInt truncates 831.6 and 1478.4.
        flContainer.post {
            val containerWidth = flContainer.width * 0.77
            val containerHeight = flContainer.height * 0.77
            flContainer.layoutParams.width = containerWidth.toInt()
            flContainer.layoutParams.height = containerHeight.toInt()
            flContainer.requestLayout()
            val positionId = intent.getStringExtra(POSITION_ID)
            val params = AdRequest()
            params.context = this
            params.position = positionId
            params.container = flContainer
            dramaA = AdLoader2(params)
            dramaA?.listener = object : ListenerAdapter() {

                override fun onResumed() {
                    super.onResumed()
                    dramaA?.onResume(this@CPOnSPage)
                }

                override fun onReady() {
                    super.onReady()
                    // Once the ad is ready, a tap on the page background closes it and reports the
                    // tap to the listener as onVideoFinish.
                    baseContentMain.setOnClickListener {
                        finish()
                        aListenerAdapter?.onVideoFinish()
                    }
                    aListenerAdapter?.onReady()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false
                        return
                    }
                    callOnVideoFinish = false
                    finish()
                    aListenerAdapter?.onVideoFinish()
                }

                override fun onError(msg: String?) {
                    super.onError(msg)
                    finish()
                    aListenerAdapter?.onError(msg)
                }

                override fun onAdShown() {
                    super.onAdShown()
                    callOnVideoFinish = true
                    ivClose.visibility = View.VISIBLE
                    aListenerAdapter?.onAdShown()
                }

                // Closing from the ad's own container also finishes the page before the listener
                // is told.
                override fun onClose(container: JsContainerAware?) {
                    super.onClose(container)
                    finish()
                    aListenerAdapter?.onClose(container)
                }
            }
            dramaA?.show()
        }
    }

    companion object {

        /**
         * This is shared by every instance of the page. Each start call replaces it, so only the
         * most recently started page's listener receives events.
         */
        private var aListenerAdapter: ListenerAdapter? = null

        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun start(
            context: Context,
            positionId: String,
            listener: ListenerAdapter? = null
        ) {
            aListenerAdapter = listener
            val it = Intent(context, CPOnSPage::class.java)
            it.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), positionId)
            context.startActivity(it)
            // The calling activity's open animation is removed as well, so the overlay appears at
            // once.
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /** Opens the page for [positionId]; [listener] hears the page's ad: shown, video finished, failed, closed. */
        fun open(context: Context, positionId: String, listener: AdListener?) {
            // This adapts ListenerAdapter callbacks to AdListener. onReady and onResumed are not
            // forwarded.
            start(context, positionId, object : ListenerAdapter() {
                override fun onAdShown() {
                    listener?.onAdShowed()
                }

                override fun onVideoFinish() {
                    listener?.onVideoFinish()
                }

                override fun onError(message: String?) {
                    listener?.onAdFailed(message)
                }

                override fun onClose(container: JsContainerAware?) {
                    listener?.onAdClosed()
                }
            })
        }

        /**
         * preload calls load instead of show, with no listener and no activity. It uses the
         * application screen size because no container has been laid out yet.
         */
        fun preload(context: Context, positionId: String) {
            val params = AdRequest()
            params.context = context
            params.position = positionId
            // The FrameLayout is never attached to a window. Its bounds are set directly to 77% of
            // the screen, so on a 1080-pixel-wide screen right becomes 831.
            val container = FrameLayout(context)
            container.left = 0
            container.right = (ScreenUtils.getScreenWidth() * 0.77).toInt()
            container.top = 0
            container.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            params.container = container
            AdLoader2(params).load()
        }
    }
}
