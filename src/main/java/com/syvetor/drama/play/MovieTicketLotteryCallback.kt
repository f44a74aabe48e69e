/*
 * Switches the ticket-use area between two layouts by version group. For a lottery-withdraw group
 * it shows the lottery container, hides the common one, and requests the global ad award ticket
 * range so that MovieTicketRangeCallback can fill in the text.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance

class MovieTicketLotteryCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
    private val movieTicketBalance: MovieTicketBalance?
) : (String?) -> Unit {
    override fun invoke(versionGroup: String?) {
        // isLotteryWithdrawVersion receives the group exactly as given, null included.
        if (DataCenter.getInstance().isLotteryWithdrawVersion(versionGroup)) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
            DataCenter.getInstance()
                .getGlobalAdAwardTicket(
                    MovieTicketRangeCallback(
                        activity,
                        episode,
                        movieTicketBalance
                    )
                )
        } else {
            // INVISIBLE, unlike GONE, keeps the hidden container's space in the layout.
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }
    }
}
