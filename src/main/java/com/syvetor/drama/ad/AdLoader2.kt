package com.syvetor.drama.a

import android.app.Activity
import com.syvetor.drama.ad.AdController
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.AdInfo
import com.syvetor.basis.utils.ApkInstaller

class AdLoader2(var position: String, var onAdLoadedCallback: (loader: AdLoader2) -> Unit) {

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
                    mainHandler.postDelayed({ load() }, RELOAD_DELAY_MS)
                }
            })
        }
        AdController(config)
    }
    private var adListener: AdListener? = null

    fun load() {
        loader.loadAd()
    }

    fun show(activity: Activity) {
        loader.show(activity)
        // 展示后重新加载下一次广告
        loader.loadAd()
    }

    fun getAdInfo(): AdInfo = loader.getAdData()
}
