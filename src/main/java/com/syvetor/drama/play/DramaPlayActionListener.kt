/*
 * Routes player events from the play activity to actions. Red-packet scanning is paused when the
 * fragment is ready and resumed on pause or callback close. Reward, selection and episode events
 * go to DramaDataCenter with callbacks bound to the activity, and play errors hide the lock icon.
 * The companion object drives the drama-over dialog: it posts TicketEvent(0) when the dialog is
 * shown and TicketEvent(1) when it closes, and its open action opens a routed page and then
 * finishes the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaPlayActionListener(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayCallBack {
    override fun onFragmentReady() {
        activity.pauseScanRedPacked()
    }

    override fun onPlayerPaused() {
        activity.resumeScanRedPacked()
    }

    override fun onCallBackClosed() {
        activity.resumeScanRedPacked()
    }

    override fun onRewardRequested(episode: DramaRecord.EpisodeInfo) {
        // Reward requests and reward failures both call checkWithdrawAll; only the callback class
        // differs, and each is bound to the episode.
        DramaDataCenter.get().checkWithdrawAll(RewardRequestCallback(activity, episode))
    }

    override fun onDramaFinished() {
        activity.onBackPressed()
    }

    override fun onDramaSelected(drama: DramaRecord) {
        DramaDataCenter.get().fetchStoredString(DramaSelectedCallback(drama, activity))
    }

    override fun onRewardFailed(episode: DramaRecord.EpisodeInfo) {
        DramaDataCenter.get().checkWithdrawAll(RewardFailedCallback(activity, episode))
    }

    override fun onDramaChanged(drama: DramaRecord) {
        // Only replaces the activity's drama; the analytics reports read this field, so later
        // events carry the new drama.
        activity.dramaItem = drama
    }

    override fun onPlayError() {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
    }

    override fun onEpisodeChanged(index: Int) {
        DramaDataCenter.get().observeWithdrawableWithLevel(EpisodeChangedCallback(activity, index))
    }

    companion object {
        fun onDramaOver(activity: DramaPlayActivity) {
            showDramaOverDialog(activity)
        }

        private fun showDramaOverDialog(activity: DramaPlayActivity) {
            EventBus.getDefault().post(TicketEvent(0))
            // Both runnables are set before show(), so the dialog's close and open actions are
            // wired by the time it appears.
            activity.dramaOverDramaDialog.closeRunnable = Runnable { postDialogClosed() }
            activity.dramaOverDramaDialog.openRunnable = Runnable { openWithdrawPage(activity) }
            activity.dramaOverDramaDialog.show()
        }

        private fun postDialogClosed() {
            EventBus.getDefault().post(TicketEvent(1))
        }

        private fun openWithdrawPage(activity: DramaPlayActivity) {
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
                .navigation()
            activity.finish()
        }
    }
}
