/*
 * For a new user, runs the red pocket ad flow as a task on the main service from ComponentManager;
 * other users get nothing. The task passes the presenter into three callbacks:
 * NewUserRedPocketResultCallback and NewUserRedPocketShownAction go to the ad load, and
 * NewUserRedPocketLoadAction goes to startNewUserInnerScreenAdTimber.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.vipgift.StringDecoder

class NewUserRedPocketFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function3<Boolean, Int, Int, Unit> {

    override fun invoke(isNew: Boolean, a: Int, b: Int) {
        if (isNew) {
            val service: IMainService =
                ComponentManager.getInstance().getMainService()
            service.runTask {

                presenter.view?.showNewUserRedPocketLoadingView()
                // startTime is set just before the ad request, so it marks when this load began.
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    NewUserRedPocketResultCallback(presenter, activity),
                    NewUserRedPocketShownAction(presenter)
                )
                presenter.startNewUserInnerScreenAdTimber(
                    NewUserRedPocketLoadAction(presenter, activity)
                )
            }
        }
    }
}
