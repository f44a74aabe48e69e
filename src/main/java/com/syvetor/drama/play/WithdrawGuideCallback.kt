/*
 * Receives user statistics from requestUserStatisticalData and runs the new-user red pocket check
 * through UserUtil, keeping the statistics for UserStatisticsCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.UserUtil

class WithdrawGuideCallback : Function1<AdPriceBean.ResultCode, Unit> {
    private val movieTicketBalance: MovieTicketBalance
    private val successDialog: SuccessMovieTicketDramaDialog
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        movieTicketBalance: MovieTicketBalance,
        successDialog: SuccessMovieTicketDramaDialog, activity: DramaPlayActivity,
        episode: DramaRecord.EpisodeInfo
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.successDialog = successDialog
        this.activity = activity
        this.episode = episode
    }

    /**
     * The chain runs in this order: statistics, then the red pocket check, then the balance check,
     * then showing the dialog. Each step carries the same balance, dialog, activity and episode
     * forward.
     */
    override fun invoke(userStatisticalData: AdPriceBean.ResultCode) {
        UserUtil.needShowNewUserRedPocket(
            UserStatisticsCallback(
                userStatisticalData, movieTicketBalance, successDialog, activity, episode
            )
        )
    }
}
