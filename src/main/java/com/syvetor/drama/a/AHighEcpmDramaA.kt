/*
 * Wraps one preloading ad loader for a single slot. It reports each successful load to the
 * callback and retries a failed load on the main thread after a fixed delay. The request is built
 * once in init, so a later reassignment of slotId does not change the position already passed to
 * it.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.AdInfo
import com.syvetor.basis.utils.AppContext

class AHighEcpmDramaA(var slotId: String, var onLoadedCallback: (AHighEcpmDramaA) -> Unit) {

    private val adLoader: AdLoader2
    private var adListener: AdListener? = null

    /**
     * Bound to the main looper so retries run on the main thread; it is created on first failure
     * only.
     */
    private val checkEcpmHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        val config = AdRequest()
        config.setContext(AppContext.getContext())
        config.setPosition(slotId)
        config.setPreload(true)
        config.setListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The property is read at call time, so a reassigned onLoadedCallback is the one
                // invoked.
                onLoadedCallback.invoke(this@AHighEcpmDramaA)
            }

            // There is no attempt limit, so a slot that keeps failing is reloaded every delay
            // period.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // Retry loading after a delay when the ad fails
                checkEcpmHandler.postDelayed({ this@AHighEcpmDramaA.load() }, checkDelayMillis)
            }
        })
        adLoader = AdLoader2(config)
    }

    fun getAdInfo():AdInfo? = adLoader.getAdInfo()

    fun load(){
        adLoader.load()
    }

    /**
     * The activity is attached before load so that this load runs with it in place.
     */
    fun attachAndLoad(activity: Activity) {
        adLoader.attach(activity)
        adLoader.load()
    }

    companion object {
        private const val checkDelayMillis = 60000L
    }
}
