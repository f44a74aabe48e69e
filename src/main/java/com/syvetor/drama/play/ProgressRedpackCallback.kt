/*
 * A no-argument callback that asks the activity's presenter, cast to DramaPlayPresenter, to
 * observe redpack updates.
 */
package com.syvetor.drama.play


class ProgressRedpackCallback(
    private val activity: DramaPlayActivity
) :
    Function0<Unit> {

    override fun invoke() {
        refreshRedpack()
    }


    fun refreshRedpack() {
        (activity.presenter as DramaPlayPresenter).observeRedpackUpdates()
    }
}
