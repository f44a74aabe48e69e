/*
 * Picks the next step of the main flow from a red pocket result. The generic two-argument invoke
 * unboxes its arguments and forwards them to the typed overload. For type 1 with normalShow, that
 * overload clears the show flag and continues the main flow. For types 5 and 6 with normalShow,
 * once the main service is ready, it shows a loading view, records the load time, starts the red
 * pocket load and starts a timer. Otherwise it calls showNewUserTip with false.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.util.UserUtil
import unnamed.ByteStringDecoder

class MainFlowRedPocketCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) :
    Function2 {
    /**
     * The casts throw if the arguments are not a Boolean and a Number; toInt truncates, so 5.9
     * becomes 5.
     */
    override operator fun invoke(normalShow: Any?, redPocketType: Any?): Any? {
        invoke(normalShow as Boolean, (redPocketType as Number).toInt())
        return Unit.INSTANCE
    }

    operator fun invoke(normalShow: Boolean, redPocketType: Int) {


        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketType
        // If normalShow is false, every type falls through to the tip branch.
        if (normalShow && redPocketType == 1) {
            UserUtil.setRedPocketShowFlag(false)
            presenter.continueMainFlow()
        } else if (normalShow && (redPocketType == 5 || redPocketType == 6)) {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            val service: IMainService = ComponentManager.Companion.getInstance().getMainService()
            // The red pocket is loaded once the main service lets the action run
            service.runAfterReady {
                // With no view attached, the loading view is skipped but the load still runs.
                presenter.view?.showNewUserRedPocketLoadingView()

                presenter.updateRedPocketLoadTime(System.currentTimeMillis())

                presenter.loadRedPocket(
                    activity,
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    RedPocketLoadCallback(presenter, activity),
                    RedPocketFailCallback(presenter)
                )
                presenter.startRedPocketTimer(RedPocketTimerCallback(presenter, activity))

            }
        } else {
            presenter.view?.showNewUserTip(false)
        }

    }
}
