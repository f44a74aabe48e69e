/*
 * Shows the new user red pocket dialog, then asks the presenter to check and show an ad after a
 * 200 ms delay.
 */
package com.syvetor.drama.main

import unnamed.DelayedRunner

internal class RedPocketDelayedDismiss(
    private val presenter: DramaMainPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        DelayedRunner.postDelayed(
            { presenter.checkAndShowAd() },
            200L
        )
    }
}
