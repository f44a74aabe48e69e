package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.BinaryCallback

class DramaBalanceAnimCallback : BinaryCallback<IntArray?, IntArray?, Unit> {
    private val activity: DramaPlayActivity
    private val movieTicketBalance: MovieTicketBalanceBean
    private val episode: DramaItem.DramaEpisode

    constructor(
        activity: DramaPlayActivity,
        movieTicketBalance: MovieTicketBalanceBean,
        episode: DramaItem.DramaEpisode
    ) {
        this.activity = activity
        this.movieTicketBalance = movieTicketBalance
        this.episode = episode
    }

    override operator fun invoke(p1: IntArray?, p2: IntArray?) {
        activity.dramaBalanceView.playBalanceAnim(
            activity.flAni,
            p1,
            p2,
            movieTicketBalance
        )

        DataCenter.getInstance().isLotteryAndLevelWithdraw(
            MaxWithdrawInfoCallback(
                movieTicketBalance, activity, episode
            )
        )
    }
}
