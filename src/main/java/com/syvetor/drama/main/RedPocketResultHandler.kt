/*
 * Reacts to a Boolean result. In both branches it dismisses the loading view, loads a compare ad
 * at the current placement and preloads two compare ad slots for the activity. A false result also
 * shows the red pocket dialog and passes an extra true to loadCompareAd. That makes the false
 * branch match RedPocketFallbackCallback, except that no award is sent here.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AdPlacement
import unnamed.ByteStringDecoder

internal class RedPocketResultHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(conditionMet: Boolean) {
        // When true, no dialog is shown and loadCompareAd gets only two arguments, so its third
        // parameter keeps whatever default the presenter declares.
        if (conditionMet) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.loadCompareAd(activity, AdPlacement.currentPosition())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            // In both branches the two preloads run only after loadCompareAd has been called, each
            // with its own decoded key and the same activity.
            ACompareLoadCenter.instance.preLoad(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
            ACompareLoadCenter.instance.preLoad(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
        } else {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.loadCompareAd(
                activity,
                AdPlacement.currentPosition(),
                true
            )
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preLoad(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
            ACompareLoadCenter.instance.preLoad(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
        }
    }
}
