/*
 * Handles the red-pocket check result for the new-user tip path, which is step 1004 in
 * MainFlowCallback. On success it runs the same loading, ad and timer sequence as
 * MainFlowCallback. It uses the second loading view instead and ends by showing the new-user tip
 * rather than the red-pocket dialog.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender

/**
 * 新手引导流程回调
 */
internal class NewUserTipFlowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : Function3<Boolean, Int, Int, Unit> {

    override fun invoke(success: Boolean, from: Int, releaseTime: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().run {
                execute {
                    presenter.also {
                        it.view?.showNewUserRedPocketLoadingView2()
                        it.startTime = System.currentTimeMillis()
                        // A false ad result dismisses the loading view and shows the tip; true
                        // only dismisses it.
                        it.loadAndShowNewUserInnerScreenAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()), {
                            if (it) {
                                presenter.view?.dismissNewUserRedPocketLoadingView2()
                            } else {
                                presenter.view?.dismissNewUserRedPocketLoadingView2()
                                presenter.view?.showNewUserTip(true)
                            }
                        }) {
                            presenter.view?.showNewUserTip(true)
                        }
                        // The timer callback sends the award before dismissing the loading view
                        // and showing the tip.
                        it.startNewUserInnerScreenAdTimber {
                            AwardSender.sendAward()
                            presenter.view?.dismissNewUserRedPocketLoadingView2()
                            presenter.view?.showNewUserTip(true)
                        }
                    }
                }
            }
        }
    }

}
