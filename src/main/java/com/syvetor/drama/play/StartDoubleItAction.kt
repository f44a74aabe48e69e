/*
 * Runs once the big red packet reports its reward array and two animation callbacks. It binds the
 * big dialog's go and close callbacks to this amount, passes the rewards to xy, reports onSuccess,
 * pauses the view and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartDoubleItAction(
    private val redPacketsView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (IntArray, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(rewards: IntArray, endAni: () -> Unit, onGo: () -> Unit) {
        this.redPacketsView.bigDialog.addBalance = addBalance
        this.redPacketsView.bigDialog.goRunnable =
            StartGoAction(
                onGo,
                redPacketsView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        // Only the close path receives endAni, so the ending animation runs when the dialog is
        // closed, while onGo is handed only to the go path.
        this.redPacketsView.bigDialog.closeRunnable =
            StartCloseAction(
                endAni, redPacketsView,
                showRadarRedPacketsDialogCloseFun, addBalance, validCache, active
            )
        this.redPacketsView.bigDialog.xy(rewards)
        this.redPacketsView.run { onSuccess }
            ?.invoke(addBalance, validCache.cacheValue.toString(), active)
        this.redPacketsView.pauseWithEvent()
        this.redPacketsView.bigDialog.show()
    }
}
