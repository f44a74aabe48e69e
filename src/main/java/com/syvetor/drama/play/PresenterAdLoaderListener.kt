/*
 * Chains two ad loads for the unlock splash. When the first load succeeds, it loads a CPOnSPage ad
 * for the current placement and relays that inner loader's events to the wrapped listener. Before
 * each relayed load, show or failure, the listener's adLoader is replaced with the loader that
 * reported it. A failure of either load, or closing the inner ad, schedules a new preload through
 * the presenter.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AdPlacement
import unnamed.DelayedRunner

/**
 * 开屏预加载 AdLoaderListener
 *
 * 加载成功后再加载一次 CPOnSPage 广告，并把结果转发给 listener；
 * 失败或关闭时重新预加载。
 */
internal class PresenterAdLoaderListener(
    private val activity: Activity,
    private val listener: CPOnSPage.AdLoaderListener,
    private val presenter: DramaPlayPresenter
) : CPOnSPage.AdLoaderListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.loadAd(activity, AdPlacement.getPlacement(), object : CPOnSPage.AdLoaderListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The adLoader is assigned before onAdLoaded, so the listener already holds the
                // inner loader when it is notified.
                listener.adLoader = adLoader
                listener.onAdLoaded()
            }

            override fun onAdShown() {
                super.onAdShown()
                listener.adLoader = adLoader
                listener.onAdShown()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                listener.adLoader = adLoader
                listener.onAdFailed(msg)
                DelayedRunner.post {
                    presenter.preloadUnLockShowKPA(activity)
                }
            }

            // The close is not forwarded to the listener; only a new preload is queued.
            override fun onAdClosed() {
                super.onAdClosed()
                DelayedRunner.post {
                    presenter.preloadUnLockShowKPA(activity)
                }
            }
        })
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        listener.adLoader = adLoader
        listener.onAdFailed(msg)
        DelayedRunner.post {
            presenter.preloadUnLockShowKPA(activity)
        }
    }
}
