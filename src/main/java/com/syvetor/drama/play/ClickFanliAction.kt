/*
 * Prepares and shows the double-it dialog for one reward amount, setting the amount and both
 * dialog callbacks before showing it, so the dialog opens already bound to that amount.
 */
package com.syvetor.drama.play

internal class ClickFanliAction(
    private val redPacketsView: RadarRedPacketsView
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        this.redPacketsView.doubleItDialog.addBalance = addBalance
        this.redPacketsView.doubleItDialog.closeRunnable = ClickFanliCloseAction(redPacketsView, addBalance)
        this.redPacketsView.doubleItDialog.watchVideoRunnable = ClickFanliWatchAction(redPacketsView, addBalance)
        // When awardSetter is null, this step is skipped.
        this.redPacketsView.run { awardSetter }?.invoke(addBalance)
        this.redPacketsView.pauseWithEvent()
        this.redPacketsView.doubleItDialog.show()
    }
}
