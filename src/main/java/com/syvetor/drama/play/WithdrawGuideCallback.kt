package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil
import unnamed.IntArrayCallback

class WithdrawGuideCallback : IntArrayCallback<AdPriceBean.ResultCode, Unit> {
    private val movieTicketBalance: MovieTicketBalanceBean
    private val successDialog: SuccessMovieTicketDramaDialog
    private val activity: DramaPlayActivity
    private val episode: DramaItem.DramaEpisode

    constructor(
        movieTicketBalance: MovieTicketBalanceBean,
        successDialog: SuccessMovieTicketDramaDialog, activity: DramaPlayActivity,
        episode: DramaItem.DramaEpisode
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.successDialog = successDialog
        this.activity = activity
        this.episode = episode
    }

    override fun invoke(userStatisticalData: AdPriceBean.ResultCode) {
        UserUtil.needShowNewUserRedPocket(
            UserStatisticsCallback(
                userStatisticalData, movieTicketBalance, successDialog, activity, episode
            )
        )
    }
}
