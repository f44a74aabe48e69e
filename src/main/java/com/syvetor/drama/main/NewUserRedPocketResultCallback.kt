/*
 * Handles the outcome of the new user inner screen ad; both branches dismiss the loading view and
 * then load a compare ad.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.vipgift.StringDecoder

class NewUserRedPocketResultCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.loadCompareAd(
                activity,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            // On false, the red pocket dialog is shown and loadCompareAd gets the extra true
            // argument, as in NewUserRedPocketLoadAction.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.loadCompareAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
        }
    }
}
