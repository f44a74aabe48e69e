/*
 * Reacts to the Boolean result of a main-flow ad step. It closes the new-user red pocket loading
 * view, asks the presenter for a compare ad at the current placement, and preloads two compare-ad
 * entries through ACompareLoadCenter with the same activity. As a one-argument function object it
 * can be passed wherever a (Boolean) -> Unit callback is expected.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import kotlin.jvm.internal.Lambda
import unnamed.AdPlacement
import unnamed.ByteStringDecoder

internal class MainFlowAdResultCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
): Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // View calls go through a null-safe presenter.view, so they are skipped once the view
            // is detached, while the ad loading below still runs.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.loadCompareAd(activity, AdPlacement.getPlacementId())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
        else {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            // On failure the red pocket dialog is reopened with true, and loadCompareAd gets an
            // extra true argument; the preloads match the success branch.
            presenter.loadCompareAd(activity, AdPlacement.getPlacementId(), true)
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
