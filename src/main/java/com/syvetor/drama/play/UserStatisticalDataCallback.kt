package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.IntArrayCallback

class UserStatisticalDataCallback : IntArrayCallback<SuccessMovieTicketDramaDialog, Unit> {
    private val movieTicketBalance: MovieTicketBalanceBean
    private val activity: DramaPlayActivity
    private val episode: DramaItem.DramaEpisode

    constructor(
        movieTicketBalance: MovieTicketBalanceBean,
        activity: DramaPlayActivity, episode: DramaItem.DramaEpisode
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.activity = activity
        this.episode = episode
    }

    override fun invoke(successDialog: SuccessMovieTicketDramaDialog) {
        DataCenter.getInstance().requestUserStatisticalData(
            WithdrawGuideCallback(movieTicketBalance, successDialog, activity, episode)
        )
    }
}
