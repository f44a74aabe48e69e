/*
 * Zero-argument callback that reopens the new-user red pocket dialog. DelayedRunner then asks the
 * presenter to check and show the ad again 200 ms later.
 */
package com.syvetor.drama.main

import kotlin.jvm.internal.Lambda
import unnamed.DelayedRunner

internal class MainFlowRetryCallback(private val presenter: DramaMainPresenter): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        showRetry()
    }

    private fun showRetry() {
        presenter.view?.showNewUserRedPocketDialog(true)
        DelayedRunner.postDelayed({
            presenter.checkAndShowAd()
        }, 200L)
    }
}
