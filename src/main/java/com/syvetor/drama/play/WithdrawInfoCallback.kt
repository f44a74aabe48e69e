/*
 * Takes the current max withdraw reward item. When there is none, it falls back to the unlock
 * flow. Otherwise it gives the activity's upgrade dialog its close and acknowledge handlers and
 * the item, then schedules upLevelDramaDialogRunnable on the UI thread after 800 ms.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalance
import org.greenrobot.eventbus.EventBus
import unnamed.TaskScheduler

class WithdrawInfoCallback : Function1<AdPriceBean.RewardItem?, Unit> {
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo
    private val movieTicketBalance: MovieTicketBalance

    constructor(
        activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo,
        movieTicketBalance: MovieTicketBalance
    ) {
        this.activity = activity
        this.episode = episode
        this.movieTicketBalance = movieTicketBalance
    }

    override fun invoke(item: AdPriceBean.RewardItem?) {
        // A null item posts MovieTicketEvent(1) and observes the unlock, just as a false lottery
        // check does in MaxWithdrawInfoCallback.
        if (item == null) {
            EventBus.getDefault().post(MovieTicketEvent(1))
            (activity.presenter as DramaPlayPresenter).observeDramaUnlock(
                episode,
                movieTicketBalance
            )
            return
        }
        // The handlers are set before refreshWithdrawInfo and before scheduling, so the dialog
        // already holds them when upLevelDramaDialogRunnable runs.
        activity.upLevelDramaDialog.closeRunnable =
            SuccessDialogCloseRunnable(
                activity,
                episode, movieTicketBalance
            )

        activity.upLevelDramaDialog.iSeeRunnable =
            SuccessDialogISeeCallback(
                activity,
                episode, movieTicketBalance
            )
        activity.upLevelDramaDialog.refreshWithdrawInfo(item)
        // Removing any pending run first means repeated calls leave a single run, 800 ms after the
        // latest call.
        TaskScheduler.removeFromUiThread(activity.upLevelDramaDialogRunnable)
        TaskScheduler.runInUiThreadDelayed(activity.upLevelDramaDialogRunnable, 800L)
    }
}
