package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender
import unnamed.TernaryCallback

/**
 * 主页面流程结果回调
 */
internal class MainFlowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : TernaryCallback {

    override fun invoke(success: Boolean, from: Int, releaseTime: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().run {
                execute {
                    presenter.also {
                        it.view?.showNewUserRedPocketLoadingView()
                        it.startTime = System.currentTimeMillis()
                        it.callLoadAndShowNewUserAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()), {
                            if (it) {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                            } else {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                                presenter.view?.showNewUserRedPocketDialog(true)
                            }
                        }) {
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                        it.startInnerScreenTimer {
                            AwardSender.sendAward()
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            presenter.view?.showNewUserRedPocketDialog(true)
                        }
                    }
                }
            }
        }
    }

}
