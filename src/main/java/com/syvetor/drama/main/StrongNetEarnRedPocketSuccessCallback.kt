/*
 * Sets up the new-user red pocket success dialog for one drama and reward amount, then hands the
 * showing to the main service's task runner. The show step runs the withdraw guide group check,
 * which may send an award for that drama, and then shows the dialog. It also schedules a float
 * window shown event on the default EventBus for 300 ms later.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender
import unnamed.FloatWindowShownEvent
import unnamed.TaskScheduler

internal class StrongNetEarnRedPocketSuccessCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : Lambda<Any?>(2), Function2 {

    /**
     * Generic two-argument entry point that casts its arguments to DramaItem and String, so other
     * argument types throw ClassCastException; it always returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        invoke(first as DramaItem, second as String)
        return Unit
    }

    fun invoke(dramaItem: DramaItem, rewardAmount: String) {
        // Both callbacks are set synchronously before the show task is queued below, so the dialog
        // already holds them whenever it appears.
        fragment.newUserRedPocketSuccessDialog.setDramaClickCallback(DramaClickCallback(dramaItem))
        fragment.newUserRedPocketSuccessDialog.setWithdrawClickCallback(
            WithdrawClickCallback(isCanWithdraw, dramaItem, fragment, rewardAmount)
        )
        val service: IMainService = ComponentManager.getInstance().getMainService()
        val dramaMainFragment = fragment
        service.runTask(Runnable { showSuccessDialog(dramaMainFragment, dramaItem) })
    }

    companion object {
        private fun showSuccessDialog(fragment: DramaMainFragment, firstDrama: DramaItem) {
            // Only users in the withdraw guide test group get the award for the first drama
            UserUtil.isWithdrawGuideTestGroup(object : Lambda<Any?>(1), Function1 {
                override fun invoke(value: Any?): Any? {
                    invoke(value as Boolean)
                    return Unit
                }

                fun invoke(inGroup: Boolean) {
                    if (inGroup) {
                        AwardSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
                    }
                }
            })
            fragment.newUserRedPocketSuccessDialog.show()
            // The event is posted 300 ms after show is requested, not when the dialog finishes
            // appearing.
            TaskScheduler.runDelayed(Runnable { postFloatWindowShownEvent() }, 300L)
        }

        private fun postFloatWindowShownEvent() {
            EventBus.getDefault().post(FloatWindowShownEvent())
        }
    }
}
