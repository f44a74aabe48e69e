/*
 * Follows an unlock ad's lifecycle for one episode. A load or an error is reported through the
 * boolean callback, a reward grants tickets through the presenter, and closing the ad preloads the
 * next unlock ad. On load, the operate mode decides, through WatchUnlockOnAdLoadedCallback, how
 * innerScreenAd is shown.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AdCallbackAdapter
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.InnerScreenAd
import unnamed.StringDecoder

/**
 * 观看广告解锁短剧广告监听
 */
class WatchUnlockMovieSkitAdListener(
    private val callback: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int,
    private val episode: DramaRecord.EpisodeInfo,
    private val innerScreenAd: InnerScreenAd,
    private val dramaItem: DramaRecord
) : AdCallbackAdapter() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The caller learns of the load before the operate mode request starts.
        callback.invoke(true)
        OperateModeUtil.getInstance().getOperateMode(
            WatchUnlockOnAdLoadedCallback(
                innerScreenAd, presenter
            )
        )
    }

    override fun onAdRewarded() {
        super.onAdRewarded()
        // The episode's awardCount is passed as an Int ticket count for this drama and episode.
        presenter.addMovieTicketWithAward(dramaItem, episodeIndex, episode.awardCount.toInt())
    }

    override fun onAdError(message: String?) {
        super.onAdError(message)
        // An error reports false and passes the failing episode and its index to the view.
        callback.invoke(false)
        presenter.view?.addMovieTicketError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            episodeIndex,
            episode
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Preloading after the ad closes keeps an unlock ad ready for the next attempt.
        presenter.preloadUnlockSkitAd()
    }
}
