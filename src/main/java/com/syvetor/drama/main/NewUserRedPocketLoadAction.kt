/*
 * Finishes the red pocket loading step: sends the award, replaces the loading view with the red
 * pocket dialog, then loads the compare ad for the same activity with true.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender

class NewUserRedPocketLoadAction(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {
        AwardSender.sendAward()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        presenter.loadCompareAd(
            activity,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            true
        )
    }
}
