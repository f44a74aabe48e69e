/*
 * Starts the big red packet animation for a received amount, passing the negation of active as the
 * first flag. It also hands over a double-it action bound to that amount and a reset action that
 * restores the pocket image.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartBalanceAction(
    private val redPacketsView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        this.redPacketsView.playBigRedPacket(
            !active,
            StartDoubleItAction(
                redPacketsView,
                addBalance,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun
            ),
            StartPocketResetAction(redPacketsView)
        )
    }
}
