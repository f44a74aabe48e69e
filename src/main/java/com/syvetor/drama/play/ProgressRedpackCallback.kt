package com.syvetor.drama.play

import unnamed.Action

class ProgressRedpackCallback(
    private val activity: DramaPlayActivity
) :
    Action<Unit> {

    override fun invoke() {
        refreshRedpack()
    }


    fun refreshRedpack() {
        (activity.presenter as DramaPlayPresenter).observeRedpackUpdates()
    }
}
