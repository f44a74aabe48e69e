/*
 * Receives the result of the new-user red pocket check, then asks DataCenter whether the current
 * balance can be withdrawn, continuing in SuccessDialogShowCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalance

class UserStatisticsCallback : Function3<Boolean, Int, Int, Unit> {
    private val userStatisticalData: AdPriceBean.ResultCode
    private val movieTicketBalance: MovieTicketBalance
    private val successDialog: SuccessMovieTicketDramaDialog
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        userStatisticalData: AdPriceBean.ResultCode,
        movieTicketBalance: MovieTicketBalance,
        successDialog: SuccessMovieTicketDramaDialog, activity: DramaPlayActivity,
        episode: DramaRecord.EpisodeInfo
    ) {
        this.userStatisticalData = userStatisticalData
        this.movieTicketBalance = movieTicketBalance
        this.successDialog = successDialog
        this.activity = activity
        this.episode = episode
    }


    /**
     * enoughWithDraw and nRank are ignored. Only nTotal is forwarded, and
     * SuccessDialogShowCallback treats it as withdrawGuideTest, so a total of 3 is what allows the
     * withdraw guide.
     */
    override operator fun invoke(
        enoughWithDraw: Boolean,
        nRank: Int,
        nTotal: Int
    ) {
        // The statistics from the previous step are passed along unchanged so that the next step
        // can check withdrawTimes.
        DataCenter.getInstance().currentBalanceCouldWithDraw(
            SuccessDialogShowCallback(
                userStatisticalData,
                nTotal, movieTicketBalance, successDialog, activity, episode
            )
        )
    }
}
