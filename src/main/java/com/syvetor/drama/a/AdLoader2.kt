/*
 * Wraps one AdController for a single ad position. The primary constructor builds a preloading
 * request on the application context whose listener passes each successful load to the callback
 * and retries each failed load after a delay. The secondary constructor swaps in a controller for
 * a request the caller supplies. Callers attach an Activity before showing, and show() displays
 * the cached ad and at once starts loading the next one.
 */
package com.syvetor.drama.a

import android.app.Activity
import com.syvetor.drama.ad.AdController
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.ListenerAdapter
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.AdInfo
import com.syvetor.basis.utils.ApkInstaller

class AdLoader2(var position: String, var onAdLoadedCallback: (loader: AdLoader2) -> Unit) {

    /** A loader for the request as given: its context, position, container and listener. */
    constructor(request: AdRequest) : this(request.position ?: "", {}) {
        // Property initializers run before this body, so the default controller below is built
        // first and then replaced; the replacement has neither the retry nor the
        // onAdLoadedCallback hook.
        loader = AdController(request)
        if (request.listener == null) {
            // With no listener on the request, page events are forwarded to the listener property
            // through PageListener.
            setCallback(PageListener())
        }
    }

    companion object {
        private const val RELOAD_DELAY_MS = 60_000L
    }

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var loader: AdController = run {
        val config = AdRequest().apply {
            setContext(ApkInstaller.getApplication())
            setPosition(position)
            setPreload(true)
            setListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onAdLoadedCallback(this@AdLoader2)
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    // Each failure schedules one reload 60 s later on the main thread, so repeated
                    // failures keep retrying.
                    mainHandler.postDelayed({ load() }, RELOAD_DELAY_MS)
                }
            })
        }
        AdController(config)
    }
    private var adListener: AdListener? = null

    /** Hears the ad as a page: ready (loaded), shown, video finished, error, closed. */
    var listener: ListenerAdapter? = null

    fun setCallback(callback: AdListener) {
        adListener = callback
        loader.setListener(callback)
    }

    fun load(callback: AdListener) {
        setCallback(callback)
        load()
    }

    fun attach(activity: Activity) {
        loader.getRequest().context = activity
    }

    fun onResume(activity: Activity) {
        attach(activity)
        loader.resume()
    }

    fun playNow() {
        show()
    }

    fun playDelayed(delayMillis: Long) {
        mainHandler.postDelayed({ playNow() }, delayMillis)
    }

    fun load() {
        loader.loadAd()
    }

    /**
     * The default is the request's context when it is an Activity, as set by attach; otherwise it
     * is null.
     */
    fun show(activity: Activity? = loader.getRequest().context as? Activity) {
        loader.show(activity)
        // 展示后重新加载下一次广告
        loader.loadAd()
    }

    /**
     * Falls back to a new AdInfo when the controller has no data, so callers never receive null.
     */
    fun getAdInfo(): AdInfo = loader.getAdData() ?: AdInfo()

    private inner class PageListener : AdListener() {
        override fun onAdLoaded() {
            listener?.onReady()
        }

        override fun onAdFailed(message: String?) {
            listener?.onError(message)
        }

        override fun onAdShowed() {
            listener?.onAdShown()
        }

        override fun onVideoFinished() {
            listener?.onVideoFinish()
        }

        override fun onAdClosed() {
            listener?.onClose(null)
        }
    }
}
