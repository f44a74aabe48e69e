/*
 * Invoked with the success dialog by successMovieTicketDramaDialog. It requests user statistics
 * from DataCenter and hands the result to WithdrawGuideCallback together with the balance,
 * activity and episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance

class UserStatisticalDataCallback : Function1<SuccessMovieTicketDramaDialog, Unit> {
    private val movieTicketBalance: MovieTicketBalance
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        movieTicketBalance: MovieTicketBalance,
        activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.activity = activity
        this.episode = episode
    }

    /**
     * Does not show the dialog itself; showing waits until the chain reaches
     * SuccessDialogShowCallback.
     */
    override fun invoke(successDialog: SuccessMovieTicketDramaDialog) {
        DataCenter.getInstance().requestUserStatisticalData(
            WithdrawGuideCallback(movieTicketBalance, successDialog, activity, episode)
        )
    }
}
