/*
 * Shows an animated loading indicator, then asks the play presenter for a rewarded ad and hands
 * the caller's callback to the result handler.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.AdLoader2
import kotlin.jvm.internal.Lambda

/**
 * 显示加载框并请求广告（雷达红包用）。
 */
internal class RadarRedpackFetchCallback(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(1), Function1<Function1<in AdLoader2?, Unit>, Unit> {
    override fun invoke(p1: Function1<in AdLoader2?, Unit>) {
        // Loading is shown first so that RadarRedpackFetchResultCallback can hide it or replace it
        // when the result arrives.
        playActivity.showLoadingWithAni()
        (playActivity.presenter as DramaPlayPresenter).fetchRewardAd(RadarRedpackFetchResultCallback(playActivity, p1))
    }
}
