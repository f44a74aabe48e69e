/*
 * Handles the result of watching the big video. A null amount posts a PlayItem event and resumes
 * playback, while a non-null amount shows the success dialog with close and go callbacks bound to
 * that amount.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class WatchBigVideoAwardAction(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val redPacketsView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : (String?) -> Unit {
    override fun invoke(addBalance: String?) {
        // With no amount, the posted PlayItem carries episodeIndex -1, and the radar dialog is
        // closed before playback resumes.
        if (addBalance == null) {
            EventBus.getDefault().post(
                PlayItem().apply {
                    this.episodeIndex = -1
                    this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            )
            this.showRadarRedPacketsDialogCloseFun.invoke()
            this.redPacketsView.resumeWithEvent()
        } else {
            // On success, onBalanceChanged gets the cache value and the active flag, and the view
            // is paused before the success dialog opens.
            this.redPacketsView.successDialog.awardNumber = addBalance
            this.redPacketsView.successDialog.closeRunnable =
                WatchBigVideoCloseAction(
                    redPacketsView,
                    validCache,
                    active,
                    showRadarRedPacketsDialogCloseFun,
                    addBalance
                )
            this.redPacketsView.successDialog.goRunnable =
                WatchBigVideoGoAction(redPacketsView, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance)
            redPacketsView.run { onBalanceChanged }
                ?.invoke(validCache.cacheValue.toString(), active)
            this.redPacketsView.pauseWithEvent()
            this.redPacketsView.successDialog.show()

        }
    }
}
