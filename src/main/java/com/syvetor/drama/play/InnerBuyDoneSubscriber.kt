/*
 * Opens an in-app purchase screen and reacts when a DramaInnerBuyDestroyEvent arrives. run
 * registers this object on the default EventBus and navigates with ARouter. eventInnerBuyDone then
 * dismisses the unlock dialog, unregisters and asks DataCenter whether withdrawal is possible. It
 * reports the episode reward as arrived or failed, then resumes red packet scanning.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.innerbuy.DramaInnerBuyDestroyEvent
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InnerBuyDoneSubscriber(private val activity: DramaPlayActivity, private val unLockEpisode: DramaRecord.EpisodeInfo) : Runnable {
    @Subscribe
    fun eventInnerBuyDone(event: DramaInnerBuyDestroyEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // The isRegistered check means a repeated event does not try to unregister a subscriber
        // that is already gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        DataCenter.getInstance().checkCanWithdraw {
            if (it) {
                activity.dramaRewardArrived(unLockEpisode, null)
            } else {
                // MovieTicketEvent(1) is posted before the failure path runs.
                EventBus.getDefault().post(MovieTicketEvent(1))
                activity.dramaRewardArrivedFail(unLockEpisode)
            }
            // Scanning resumes whichever way the check went.
            activity.resumeScanRedPacked()
        }
    }

    override fun run() {
        // The guard lets run be called again without a second register, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation(activity)
    }
}
