/*
 * Acts as a no-argument fallback that sends the award and replaces the loading view with the red
 * pocket dialog. It then loads a compare ad at the current placement and preloads two compare ad
 * slots through ACompareLoadCenter. Its steps match the timer action in the 1005 flow of
 * MainFlowCaseHandler.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AdPlacement
import unnamed.AwardSender
import unnamed.ByteStringDecoder

internal class RedPocketFallbackCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        AwardSender.send()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        // The trailing true is also passed on the false path of RedPocketResultHandler, where the
        // dialog is shown, and is left out on its true path.
        presenter.loadCompareAd(activity, AdPlacement.currentPosition(), true)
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
