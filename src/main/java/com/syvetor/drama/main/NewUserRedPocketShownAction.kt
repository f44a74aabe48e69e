/*
 * Shows the red pocket dialog, then schedules checkAndShowAd through TaskScheduler.postDelayed
 * with a 200L delay.
 */
package com.syvetor.drama.main

import unnamed.TaskScheduler

class NewUserRedPocketShownAction(
    private val presenter: DramaMainPresenter
) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        TaskScheduler.postDelayed({
            presenter.checkAndShowAd()
        }, 200L)
    }
}
