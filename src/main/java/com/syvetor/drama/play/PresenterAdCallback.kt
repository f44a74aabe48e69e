/*
 * Bridges ad load events to a callback. A successful load hands over the ad given at construction.
 * A failure hands over null and queues another unlock ad preload through DelayedRunner.
 */
package com.syvetor.drama.play

import unnamed.AdCallbackAdapter
import unnamed.DelayedRunner
import unnamed.InnerScreenAd

/**
 * 预加载广告的回调
 *
 * 广告加载成功后将 InnerScreenAd 传递给回调，
 * 失败时传 null 并触发下一轮预加载。
 */
internal class PresenterAdCallback(
    private val callback: Function1<InnerScreenAd?, Unit>,
    private val presenter: DramaPlayPresenter,
    private val ad: InnerScreenAd
) : AdCallbackAdapter() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(ad)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        callback.invoke(null)
        DelayedRunner.post {
            presenter.preloadUnlockSkitAd()
        }
    }
}
