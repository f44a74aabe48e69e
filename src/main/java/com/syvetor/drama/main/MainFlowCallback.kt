/*
 * Routes the main page's new-user flow: invoke(step) picks which result callback
 * UserUtil.needShowNewUserRedPocket gets for codes 1001 to 1005, and calls
 * presenter.checkNewUserTip() for any other code. Step 1001 passes a new instance of this class,
 * and its three-argument invoke then shows a loading view, requests an inner-screen ad and starts
 * a timer, with each path ending in the red-pocket dialog.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender
import com.syvetor.drama.util.UserUtil

/**
 * 主页面流程结果回调
 */
internal class MainFlowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : Function3<Boolean, Int, Int, Unit>, Function1<Int, Unit> {

    override fun invoke(success: Boolean, from: Int, releaseTime: Int) {
        if (success) {
            // Runs the whole sequence as a task on the main service, so the view calls happen
            // inside that task rather than directly in this call.
            ComponentManager.getInstance().getMainService().run {
                execute {
                    presenter.also {
                        it.view?.showNewUserRedPocketLoadingView()
                        // Stamped just before the ad request starts.
                        it.startTime = System.currentTimeMillis()
                        // In the first lambda `it` is the ad result: true only dismisses the
                        // loading view, and false also shows the red-pocket dialog. The trailing
                        // lambda shows the dialog alone.
                        it.loadAndShowNewUserInnerScreenAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()), {
                            if (it) {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                            } else {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                                presenter.view?.showNewUserRedPocketDialog(true)
                            }
                        }) {
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                        // Started after the ad request. Its callback sends the award, then
                        // dismisses the loading view and shows the dialog.
                        it.startNewUserInnerScreenAdTimber {
                            AwardSender.sendAward()
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(step: Int) {
        // The decoded strings in each step are not used further
        when (step) {
            1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(MainFlowCallback(presenter, activity))
            }
            1002 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallback(presenter))
            }
            1003 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallbackB(presenter))
            }
            1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(NewUserTipFlowCallback(presenter, activity))
            }
            1005 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(NewUserRedPocketFlowCallback(presenter, activity))
            }
            else -> {
                // Any other code, such as 0 or 1006, goes straight to presenter.checkNewUserTip()
                // without a red-pocket check.
                presenter.checkNewUserTip()
            }
        }
    }

}
