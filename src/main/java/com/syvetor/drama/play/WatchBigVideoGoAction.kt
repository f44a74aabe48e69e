/*
 * Go callback for the success dialog; it differs from the close callback only by reporting through
 * onProgress before closing the radar dialog and calling onDoubleItDone with the rewards and
 * amount.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class WatchBigVideoGoAction(
    private val redPacketsView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(rewards: IntArray?) {
        this.redPacketsView.run { onProgress }
            ?.invoke(validCache.cacheValue.toString(), active)
        this.showRadarRedPacketsDialogCloseFun.invoke()
        this.redPacketsView.onDoubleItDone(rewards, addBalance)
    }
}
