/*
 * Checks a movie-ticket key and, only when it is valid and the balance holds tickets, opens the
 * success dialog with UserStatisticalDataCallback, which starts the statistics-to-dialog chain.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance

class MovieTicketKeyCallback : Function1<String?, Unit> {
    private val movieTicketBalance: MovieTicketBalance
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        movieTicketBalance: MovieTicketBalance,
        activity: DramaPlayActivity,
        episode: DramaRecord.EpisodeInfo
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.activity = activity
        this.episode = episode
    }

    override operator fun invoke(key: String?) {
        // The nullable key goes to DataCenter as it is. Either a rejected key or a ticket count of
        // exactly zero returns silently, with no dialog.
        if (!DataCenter.getInstance().isMovieTicketKeyValid(key)
            || movieTicketBalance.ticketCount == 0
        ) return

        activity.successMovieTicketDramaDialog(
            UserStatisticalDataCallback(
                movieTicketBalance,
                activity, episode
            )
        )
    }
}
