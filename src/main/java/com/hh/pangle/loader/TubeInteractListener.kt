/*
 * Bridges the KS tube page's interaction callbacks to the host. A channel click becomes a KsSource
 * carrying the episode info, plus the tube id and name when that info exists. The lock check and
 * the ad unlock read loader.interactListener on each call, so a listener set later takes effect.
 * With no listener, no episode is blocked and the reward is granted at once.
 */
package com.hh.pangle.loader

import android.app.Activity
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource

/**
 * 快手短剧列表页的交互：点中一部剧交给接入方的 [GZKsContentPage.TubeInteract]；
 * 剧集是否上锁、解锁（看广告）交给加载器当前的 [GZKsContentPage.InteractListener]，没有时不拦截。
 */
class TubeInteractListener(
    private val tubeInteract: GZKsContentPage.TubeInteract,
    private val loader: DramaKSLoader
) : KsTubePage.InteractListener {

    override fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean {
        // A null listener means nothing is locked, so the item plays without a block.
        val listener = loader.interactListener ?: return false
        return listener.isEpisodeLocked(KsDrama.from(DramaKSLoader.fromContentItem(item)))
    }

    override fun onTubeChannelClick(channelData: KSTubeChannelData?) {
        val episodeInfo = DramaKSLoader.fromChannelData(channelData)
        val source = KsSource()
        // When the channel data yields no episode info, the source keeps its default id and title
        // and its episodeInfo is set to null.
        if (episodeInfo != null) {
            source.id = episodeInfo.tubeId
            source.titleText = episodeInfo.tubeName
        }
        source.episodeInfo = episodeInfo
        tubeInteract.onTubeClick(source)
    }

    override fun showAdIfNeeded(activity: Activity?, item: KsContentPage.ContentItem?, callback: KsTubePage.RewardCallback?) {
        val listener = loader.interactListener
        if (listener == null) {
            // With no listener, the reward is reported as arrived so the episode plays unlocked.
            callback?.onRewardArrived()
            return
        }
        listener.onUnlockEpisode(activity, KsDrama.from(DramaKSLoader.fromContentItem(item)),
            object : GZKsContentPage.InteractListener.RewardCallback {
                override fun onRewardSuccess() {
                    callback?.onRewardArrived()
                }

                override fun onRewardFail(code: Int) {
                    // The failure code is forwarded unchanged. A null callback drops both success
                    // and failure.
                    callback?.onRewardFail(code)
                }
            })
    }
}
