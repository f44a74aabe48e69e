/*
 * Takes the rewarded-ad request result, settles the loading indicator, then forwards the result to
 * the caller's callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.AdLoader2
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda

/**
 * 广告请求结果的回调。
 */
internal class RadarRedpackFetchResultCallback(
    private val playActivity: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: Function1<in AdLoader2?, Unit>,
) : Lambda<Unit>(1), Function1<AdLoader2?, Unit> {
    override fun invoke(adLoader2: AdLoader2?) {
        // A null loader means no ad. The loading view switches to a self-hiding message, and the
        // callback still runs with null, so the caller hears back in both cases.
        if (adLoader2 == null) {
            playActivity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            // With an ad loaded, the loading view is closed before the caller's callback receives
            // it.
            playActivity.hideLoading()
            radarRedReadyShowAdFunCallBack.invoke(adLoader2)
        }
    }
}
