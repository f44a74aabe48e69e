/*
 * Handles the result of watching a big video. A null balance posts a PlayItem with episodeIndex -1
 * on EventBus, closes the dialog and resumes the view. A non-null balance fills the success dialog
 * and wires its close and go buttons. It then reports the packet and pauses the view before
 * showing the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

/**
 * 看大广告结果回调
 */
internal class WatchBigVideoResultCallback(
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : Function1<String?, Unit> {
    override fun invoke(addBalance: String?) {
        if (addBalance == null) {
            EventBus.getDefault().post(PlayItem().apply {
                episodeIndex = -1
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun.invoke()
            view.resumeWithEvent()
        } else {
            view.successDialog.awardNumber = addBalance

            // Both buttons close the dialog and finish through onDoubleItDone with the same
            // balance. They differ only in which view callback receives the cache id and the
            // active flag.
            view.successDialog.closeRunnable = { it: IntArray? ->
                view.redPacketSuccess?.invoke(validCache.id.toString(), active)
                showRadarRedPacketsDialogCloseFun.invoke()
                view.onDoubleItDone(it, addBalance)
            }
            view.successDialog.goRunnable = { it: IntArray? ->
                view.balanceCallback?.invoke(validCache.id.toString(), active)
                showRadarRedPacketsDialogCloseFun.invoke()
                view.onDoubleItDone(it, addBalance)
            }
            view.packetAction?.invoke(validCache.id.toString(), active)
            view.pauseCirque()
            view.successDialog.show()
        }
    }
}
