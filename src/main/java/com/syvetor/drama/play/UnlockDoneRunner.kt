/*
 * Opens a routed page for unlocking an episode and waits for DramaInnerBuyDestroyEvent on the
 * default EventBus. When that event arrives, it dismisses the unlock dialog without animation,
 * unregisters itself and rechecks withdraw state through DramaDataCenter with a callback for the
 * same episode.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.innerbuy.DramaInnerBuyDestroyEvent
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UnlockDoneRunner(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
) : Runnable {

    override fun run() {
        // Listen for the inner-buy page closing before opening it
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            .withString(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            .navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(event: DramaInnerBuyDestroyEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // Unregistering here makes the handler fire once per run(); later destroy events are
        // ignored until run() registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DramaDataCenter.get().checkWithdrawAll(CheckUseMovieTicketCallback(activity, episode))
    }
}
