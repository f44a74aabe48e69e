/*
 * Branches on the answer from DataCenter.isLotteryAndLevelWithdraw. True looks up the current max
 * withdraw info and continues in WithdrawInfoCallback. False skips the withdraw dialog and goes
 * straight to the unlock flow for this episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import org.greenrobot.eventbus.EventBus

class MaxWithdrawInfoCallback : Function1<Boolean, Unit> {
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo
    private val movieTicketBalance: MovieTicketBalance

    constructor(
        movieTicketBalance: MovieTicketBalance,
        activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.activity = activity
        this.episode = episode
    }

    override operator fun invoke(p1: Boolean) {
        if (p1) {
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(
                movieTicketBalance,
                WithdrawInfoCallback(activity, episode, movieTicketBalance)
            )
        } else {
            // Same fallback as a null reward item in WithdrawInfoCallback: post
            // MovieTicketEvent(1), then have the presenter observe unlocking. The cast throws
            // ClassCastException if the presenter is not a DramaPlayPresenter.
            EventBus.getDefault().post(MovieTicketEvent(1))
            (activity.presenter as DramaPlayPresenter).observeDramaUnlock(
                episode,
                movieTicketBalance
            )
        }
    }
}
