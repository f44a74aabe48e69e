/*
 * Splits on the flag. On true, it preloads one decoded key through ACompareLoadCenter, starts
 * CPOnSPage with the current placement id and schedules a tab-switch ad preload after a delay of
 * 30000. On false, it schedules that preload after 3000 instead. Both scheduled helpers notify the
 * activity with a decoded message before calling TabSwitchUtil. Either branch therefore ends in
 * exactly one delayed tab-switch preload per invocation.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import unnamed.ActivityNotifier
import unnamed.AdPlacement
import unnamed.ByteStringDecoder
import unnamed.DelayedRunner

class CheckPreLoadDramaA114(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(it: Boolean, opt: Int) {
        if (it){
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            val loadSuc = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            loadSuc + AdPlacement.placementId()
            
            ACompareLoadCenter.getInstance()
                .preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            
            // Starts CPOnSPage after the preload request, passing the same placement id that
            // AdPlacement returned above.
            CPOnSPage.start(activity, AdPlacement.placementId())
            DelayedRunner.postDelayed({ preloadTabSwitchDelayed(activity) }, 30000)

        } else {
            DelayedRunner.postDelayed({ preloadTabSwitchRetry(activity) }, 3000)
        }
    }
    
    private fun preloadTabSwitchDelayed(activity: Activity) {
        ActivityNotifier.notifyActivity(activity, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }
    
    /**
     * Takes the same steps as preloadTabSwitchDelayed. The two differ only in the delay at which
     * invoke schedules them.
     */
    private fun preloadTabSwitchRetry(activity: Activity) {
        ActivityNotifier.notifyActivity(activity, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }
}
