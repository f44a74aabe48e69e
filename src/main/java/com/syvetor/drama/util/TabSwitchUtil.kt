/*
 * Decides whether to show an ad when the user switches to the welfare or mine tab, and shows it.
 * checkShowSwitchAd applies a minimum interval, builds a load request with a listener, and
 * registers it with ACompareLoadCenter either at once or after the target fragment reports it has
 * loaded. When the ad loads, the interval is checked again and the ad is shown only while
 * switchAdEnabled is true. Closing the ad resets the timestamp and chains showAd. All state shared
 * between calls lives in the companion.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.JsContainerAware
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.vipgift.StringDecoder

class TabSwitchUtil private constructor() {

    companion object {
        /**
         * Time in milliseconds when a switch ad was last closed. The starting value of 0 lets the
         * first check pass, because the current time minus 0 far exceeds any interval.
         */
        var lastSwitchAdTime: Long = 0
        /**
         * Minimum gap between switch ads, 60000 ms by default. It is checked before registering a
         * request and again when the ad loads.
         */
        var switchAdIntervalMs: Long = 60000
        // While false, a loaded switch ad is not shown
        var switchAdEnabled = true

        /**
         * Set when a deferred registration is queued for a tab that has not finished loading, so
         * repeated checks queue only one callback. Nothing here resets these flags.
         */
        private var mineAdRequested = false
        private var fuliAdRequested = false

        fun getInstance(): TabSwitchUtil = SingletonHolder.instance

        /**
         * Runs once, on first access to the companion, so the config request is made a single time
         * and may replace the interval after earlier checks have already used the default.
         */
        init {
            initAdIntervalSec()
        }

        // Takes the switch ad interval (in seconds) from the config
        private fun initAdIntervalSec() {
            DataCenter.instance.requestFastAdConfig {
                it?.let { it1 ->
                    if (it1.intervalSec > 0.0) {
                        // Example: intervalSec 2.5 becomes 2500 ms. A null config or a
                        // non-positive value keeps the current interval.
                        switchAdIntervalMs = (it1.intervalSec * 1000).toLong()
                        StringDecoder.decode("", "")+it1.intervalSec+""
                    }
                }
            }
        }
    }

    /**
     * Holder object whose instance is created on first use of getInstance.
     */
    private object SingletonHolder {
        val instance = TabSwitchUtil()
    }

    /**
     * Called from onAdClosed, after lastSwitchAdTime has been updated. It opens CPOnSPage and
     * starts another preload.
     */
    fun showAd(activity: Activity){
        StringDecoder.decode("", "")
        CPOnSPage.start(activity, StringDecoder.decode("", ""))
        ACompareLoadCenter.instance.preLoad(StringDecoder.decode(
            "",
            ""
        ),activity)
    }
    fun preLoadTabSwitchAd(activity: Activity) {
        ACompareLoadCenter.instance.preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
    }

    /**
     * Only onAdLoaded reads this flag, so turning it off still lets registered requests load but
     * stops them from being shown.
     */
    fun setSwitchAdEnabled(isOpen : Boolean){
        switchAdEnabled = isOpen
    }

    //    1005是开，否则不开
    fun isNeedShowSwitchAd(isNeedShow: (Boolean) -> Unit){
        DataCenter.instance.getWithdrawGuideTest { it ->
            isNeedShow(it == 1005)
        }
    }

    /**
     * name must equal the simpleName of DramaFuliFragment or DramaMineFragment. For any other
     * name, the request is built but never registered.
     */
    fun checkShowSwitchAd(activity: Activity, name: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val fuliFragmentName = StringDecoder.decode("", "")+name
        val fuliClassName = StringDecoder.decode("", "") + DramaFuliFragment::class.simpleName
        val mineFragmentName = StringDecoder.decode("", "") + DramaMineFragment::class.simpleName
        val currentTime = System.currentTimeMillis()
        // Example: the last close was at 100000 and now is 130000. The gap of 30000 is less than
        // 60000, so the method returns without requesting an ad.
        val timeSinceLastShow = currentTime - lastSwitchAdTime
        if (timeSinceLastShow < switchAdIntervalMs) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")+timeSinceLastShow+StringDecoder.decode("", "")+switchAdIntervalMs+StringDecoder.decode("", "")
            return
        }

        val request = ACompareLoadCenter.LoadRequest().apply {
            this.activity = activity
            options = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadOption>().apply {
                put(StringDecoder.decode("", ""), ACompareLoadCenter.LoadRequest.LoadOption().apply {
                    type = 1
                    value = 1.0
                })
                put(StringDecoder.decode("", ""), ACompareLoadCenter.LoadRequest.LoadOption().apply {
                    value = 1.0
                })
            }
            listener = object : AdListener() {
                override fun onAdShowFailed(error: JsContainerAware?) {
                    super.onAdShowFailed(error)
                    StringDecoder.decode("", "")+error?.message
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Timestamping on close, not on show, means the interval counts from when the
                    // user dismisses the ad.
                    lastSwitchAdTime = System.currentTimeMillis()
                    showAd(activity)
                }

                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    StringDecoder.decode("", "") + message
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode("", "")
                    val currentTime = System.currentTimeMillis()
                    // Rechecked because time passes between registration and load, and another ad
                    // may have closed in between.
                    val timeSinceLastShow = currentTime - lastSwitchAdTime
                    if (timeSinceLastShow < switchAdIntervalMs) {
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")+timeSinceLastShow+StringDecoder.decode("", "")+switchAdIntervalMs+StringDecoder.decode("", "")
                        return
                    }

                    if (!switchAdEnabled) {
                        StringDecoder.decode("", "")
                    }else{
                        // this@apply is the request built above, so the same request that was
                        // loaded is passed to show.
                        ACompareLoadCenter.instance.show(this@apply)
                    }
                }
            }
        }
        when (name) {
            DramaFuliFragment::class.simpleName -> {
                // If the tab is already loaded, the request registers right away. Otherwise
                // registration waits for the fragment's load callback.
                if (DramaFuliFragment.fragmentLoadFinish.get()) {
                    ACompareLoadCenter.instance.register(request)
                } else {
                    if (!fuliAdRequested) {
                        fuliAdRequested = true
                        DramaFuliFragment.whenFragmentLoaded {
                            ACompareLoadCenter.instance.register(request)
                        }
                    }
                }
            }

            DramaMineFragment::class.simpleName -> {
                if (DramaMineFragment.fragmentLoadFinish.get()) {
                    ACompareLoadCenter.instance.register(request)
                } else {
                    if (!mineAdRequested) {
                        mineAdRequested = true
                        DramaMineFragment.whenFragmentLoaded {
                            ACompareLoadCenter.instance.register(request)
                        }
                    }
                }
            }

        }
    }

}
