/*
 * Takes two nullable int arrays from a balance animation step, passes them with the balance to the
 * activity's balance view to show an ad over flAni, then asks DataCenter about lottery and level
 * withdraw and continues in MaxWithdrawInfoCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance

class DramaBalanceAnimCallback : Function2<IntArray?, IntArray?, Unit> {
    private val activity: DramaPlayActivity
    private val movieTicketBalance: MovieTicketBalance
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        activity: DramaPlayActivity,
        movieTicketBalance: MovieTicketBalance,
        episode: DramaRecord.EpisodeInfo
    ) {
        this.activity = activity
        this.movieTicketBalance = movieTicketBalance
        this.episode = episode
    }

    /**
     * The ad call runs before the withdraw check starts, and p1 and p2 are passed on unchecked, so
     * null arrays reach showAd as null.
     */
    override operator fun invoke(p1: IntArray?, p2: IntArray?) {
        activity.dramaBalanceView.showAd(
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
