/*
 * Implements the play activity's callback by turning player events into changes on that activity
 * and into EventBus MovieTicketEvent posts. The lock, progress and play-status callbacks show or
 * hide the lock-episode icon and set onVideoStatus to 1 or 0. onRadarRedpackClosed later reads
 * that flag to choose which event to post and whether to open a page. Reward and unlock callbacks
 * wait on DataCenter checks, whose results drive the activity's presenter or a callback object.
 * The companion shows the drama-over dialog; its close action posts event 1, and its open action
 * routes to another page and finishes the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender

class DramaPlayCallBackImpl(private val activity: DramaPlayActivity) :
    DramaPlayActivity.DramaPlayCallback {

    companion object {
        /**
         * onRadarRedpackClosed posts this same code directly when onVideoStatus is 0.
         */
        private fun postCloseEvent() {
            EventBus.getDefault().post(MovieTicketEvent(1))
        }

        /**
         * Public entry point for the drama-over dialog; it only delegates.
         */
        fun showDramaOverDialog(activity: DramaPlayActivity) {
            showOverDialogAndPost(activity)
        }

        private fun showOverDialogAndPost(activity: DramaPlayActivity) {
            // Code 0 is posted before the dialog shows. Code 1 is posted only if the dialog's
            // close action runs.
            EventBus.getDefault().post(MovieTicketEvent(0))
            // Both runnables are assigned before show(), replacing any earlier ones, so the dialog
            // acts on this call's activity.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                postCloseEvent()
            }

            activity.dramaOverDramaDialog.openRunnable = Runnable {
                openDramaOverPage(activity)
            }

            activity.dramaOverDramaDialog.show()
        }

        /**
         * Navigates through ARouter with one string extra, then finishes the play activity so it
         * does not stay under the new page.
         */
        private fun openDramaOverPage(activity: DramaPlayActivity) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .navigation()

            activity.finish()
        }
    }

    override fun onPlayStarted() {
        activity.pauseScanRedPacked()
    }

    override fun onDramaSwitched(drama: DramaRecord) {
        // Keeps dramaItem current, because receiveAward, AwardSender and the background tracker
        // read it later.
        activity.dramaItem = drama
    }

    override fun onDramaLoaded(drama: DramaRecord) {
        // The user mode is delivered to a DramaOverCallback bound to this drama and activity.
        DataCenter.getInstance().getUserMode(DramaOverCallback(drama, activity))
    }


    override fun onEpisodeChanged(episodeIndex: Int) {
        // Both results of the version check are ignored; it only gates the red-pocket check that
        // runs inside its callback.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { _, _ ->
            UserUtil.needShowNewUserRedPocket { fl, _, _ ->
                if (fl) {
                    // The flag is cleared before receiveAward runs. If dramaItem is null, neither
                    // step happens.
                    activity.dramaItem?.let {
                        UserUtil.setRedPocketFlag(false)
                        activity.presenter.receiveAward(it, episodeIndex)
                    }
                }

            }
        }

    }

    override fun onProgressUpdated(progress: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Hides the lock icon and sets onVideoStatus to 1, the value onRadarRedpackClosed treats
        // as the branch that may open a page.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1

        // Only the withdraw-guide test group triggers the statistics request, and the award is
        // sent only when that request returns code 0.
        UserUtil.isWithdrawGuideTestGroup { isTest ->
            if (isTest) {
                DataCenter.getInstance().requestUserStatisticalData { statistical ->
                    if (statistical.code == 0) {
                        AwardSender.sendAward(activity.dramaItem)
                    }
                }
            }
        }
    }

    override fun onLockStateChanged(lockState: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same view and state change as onProgressUpdated, without the award path.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onEpisodeUnlocked(episode: DramaRecord.EpisodeInfo) {
        // When checkCanWithdraw reports true, the reward is applied at once. Otherwise a loading
        // indicator shows while the presenter observes the unlock.
        DataCenter.getInstance().checkCanWithdraw { isShowFreeView ->
            if (isShowFreeView) {
                activity.dramaRewardArrived(episode, null)
            } else {
                activity.showLoading("")
                activity.presenter.observeDramaUnlock(episode, null)
            }
        }

    }

    override fun onRadarRedpackClosed() {
        // Any onVideoStatus other than 0 or 1 does nothing.
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(MovieTicketEvent(1))
            }
            1 -> {
                EventBus.getDefault().post(MovieTicketEvent(0))
                DataCenter.getInstance().getWithdrawGuideTest { testGroup ->
                    if (testGroup != 1005) return@getWithdrawGuideTest

                    if (activity.isDestroyed) return@getWithdrawGuideTest

                    if (DramaDebug.isSwitchEnabled()) return@getWithdrawGuideTest

                    val hasRecords = !ComponentManager.getInstance().getComponentProvider()
                        .queryList(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 5).isEmpty()
                    // A non-empty query opens the page for a result from the top activity, with a
                    // PlayerEventListener. An empty one starts the page from the play activity.
                    if (hasRecords) {
                        CPOnSPage.openPageForResult(ActivityUtils.getTopActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), PlayerEventListener(activity))
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        CPOnSPage.start(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                }
            }
        }

    }

    override fun onRewardArrived(episode: DramaRecord.EpisodeInfo) {
        // The withdraw check result goes to a CheckUseMovieTicketCallback bound to this activity
        // and episode.
        DataCenter.getInstance().checkCanWithdraw(CheckUseMovieTicketCallback(activity, episode))
    }

    override fun onDialogDismissed() {
        // Dismissing a dialog and claiming a movie ticket both resume the red-packet scan that
        // onPlayStarted pauses.
        activity.resumeScanRedPacked()
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onPlayStatusChanged(status: Int) {
        // Shows the lock icon and sets onVideoStatus to 0, so a later radar red-packet close only
        // posts event 1.
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onMovieTicketClaimed() {
        activity.resumeScanRedPacked()
    }
}
