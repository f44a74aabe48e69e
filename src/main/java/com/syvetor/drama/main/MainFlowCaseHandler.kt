package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdPlacement
import unnamed.AwardSender
import unnamed.ByteStringDecoder

internal class MainFlowCaseHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit {

    override fun invoke(loginFlowNum: Int) {
        // Each known flow number hands its own callback to the new-user red pocket check
        when (loginFlowNum) {
            1001 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(Case1001Callback(presenter, activity))
            }
            1002 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(Case1002Callback(presenter))
            }
            1003 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(Case1003Callback(presenter))
            }
            1004 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(Case1004Callback(presenter, activity))
            }
            1005 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket { show, _ ->
                    if (show) {
                        ComponentManager.instance
                            .mainService.reportRewardAd {
                                presenter.view?.showNewUserRedPocketLoadingView()
                                presenter.redPocketLoadStartTime = System.currentTimeMillis()
                                presenter.loadMainDramaData(
                                    activity,
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    RedPocketAdLoadedCallback(presenter, activity),
                                    RedPocketAdFailedCallback(presenter)
                                )
                                // Fallback run when the red pocket loading does not finish in time
                                presenter.registerRedPocketLoadingTimer {
                                    AwardSender.send()
                                    presenter.view?.dismissNewUserRedPocketLoadingView()
                                    presenter.view?.showNewUserRedPocketDialog(true)
                                    presenter.loadRedPocketAd(
                                        activity,
                                        AdPlacement.currentPosition(),
                                        true
                                    )
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ACompareLoadCenter.instance().loadSingle(
                                        ByteStringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                        ),
                                        activity
                                    )
                                    ACompareLoadCenter.instance().loadSingle(
                                        ByteStringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                        ),
                                        activity
                                    )
                                }
                            }
                    }
                }
            }
            else -> {
                presenter.checkNewUserTip()
            }
        }
    }
}
