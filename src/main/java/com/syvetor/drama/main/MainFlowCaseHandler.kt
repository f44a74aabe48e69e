/*
 * Routes a login flow number to one of several callbacks handed to
 * UserUtil.needShowNewUserRedPocket, and sends any other number to presenter.checkNewUserTip
 * instead. The class is itself a function of Int, so it can be passed wherever an (Int) -> Unit is
 * expected. Flow 1005 builds its callback inline: when the check reports show, it runs a task on
 * the main service. That task shows a loading view, records a start time on the presenter and
 * starts loading an inner screen ad, while also starting a timer whose action shows the dialog and
 * loads compare ads.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdPlacement
import unnamed.AwardSender
import unnamed.ByteStringDecoder

/**
 * Holds the presenter and activity only to pass them on to callbacks and presenter calls; it keeps
 * no state of its own between invocations.
 */
internal class MainFlowCaseHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit {

    override fun invoke(loginFlowNum: Int) {
        // Each known flow number hands its own callback to the new-user red pocket check
        when (loginFlowNum) {
            // Flows 1001 to 1004 differ only in which callback class receives the check result;
            // for example, 1002 and 1003 pass the presenter alone, while 1001 and 1004 also pass
            // the activity.
            1001 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(MainFlowCallback(presenter, activity))
            }
            1002 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallback(presenter))
            }
            1003 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallbackB(presenter))
            }
            1004 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(NewUserTipFlowCallback(presenter, activity))
            }
            1005 -> {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Only the first lambda argument is read and the other two are ignored; when show
                // is false this flow does nothing at all, not even checkNewUserTip.
                UserUtil.needShowNewUserRedPocket { show, _, _ ->
                    if (show) {
                        // The view and ad calls are not made directly in the check callback but
                        // are wrapped in a task given to the main service.
                        ComponentManager.instance
                            .mainService.runTask {
                                presenter.view?.showNewUserRedPocketLoadingView()
                                // Set just before the ad load begins, so it marks the start of
                                // this particular attempt.
                                presenter.startTime = System.currentTimeMillis()
                                presenter.loadAndShowNewUserInnerScreenAd(
                                    activity,
                                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    NewUserRedPocketResultCallback(presenter, activity),
                                    NewUserRedPocketShownAction(presenter)
                                )
                                // Fallback run when the red pocket loading does not finish in time
                                presenter.startNewUserInnerScreenAdTimber {
                                    // The timer body repeats the steps of
                                    // RedPocketFallbackCallback: send the award, swap the loading
                                    // view for the dialog, load the compare ad with the extra true
                                    // argument, then preload two slots.
                                    AwardSender.send()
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
                                    // preLoad is called twice, each time with its own decoded key
                                    // and the same activity.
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
                }
            }
            else -> {
                // Any number outside 1001 to 1005, including zero or a negative value, skips the
                // red pocket check entirely.
                presenter.checkNewUserTip()
            }
        }
    }
}
