package com.syvetor.drama.main

import unnamed.Action
import unnamed.TaskScheduler

class NewUserRedPocketShownAction(
    private val presenter: DramaMainPresenter
) : Action<Unit> {

    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        TaskScheduler.postDelayed({
            presenter.checkAndShowAd()
        }, 200L)
    }
}
