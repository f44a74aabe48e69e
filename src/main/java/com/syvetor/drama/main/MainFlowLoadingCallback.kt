/*
 * Two-argument callback that, on success, shows the second loading view and starts an inner-screen
 * ad. It wires that ad to the MainFlowLoading success, failure and next-step callbacks.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import kotlin.jvm.internal.Lambda
import unnamed.ByteStringDecoder

internal class MainFlowLoadingCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
): Lambda<Unit>(2), Function2<Boolean, Int, Unit> {

    override fun invoke(success: Boolean, type: Int) {
        if (success) {
            // The type argument is never read, and a false result does nothing; all work is queued
            // through the main service's post.
            ComponentManager.instance.getMainService().post {
                presenter.view?.showNewUserRedPocketLoadingView2()
                // startTime is stamped just before startInnerScreenAd, so it marks when this ad
                // attempt began.
                presenter.startTime = System.currentTimeMillis()
                presenter.startInnerScreenAd(activity, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), MainFlowLoadingSuccess(presenter), MainFlowLoadingFailure(presenter))
                presenter.startInnerScreenAdTimerFor(MainFlowLoadingNextStep(presenter))
            }
        }
    }
}
