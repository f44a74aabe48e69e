package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.IntArrayCallback

class MovieTicketKeyCallback : IntArrayCallback<String?, Unit> {
    private val movieTicketBalance: MovieTicketBalanceBean
    private val activity: DramaPlayActivity
    private val episode: DramaItem.DramaEpisode

    constructor(
        movieTicketBalance: MovieTicketBalanceBean,
        activity: DramaPlayActivity,
        episode: DramaItem.DramaEpisode
    ) {
        this.movieTicketBalance = movieTicketBalance
        this.activity = activity
        this.episode = episode
    }

    override operator fun invoke(key: String?) {
        if (!DataCenter.getInstance().isMovieTicketKeyValid(key)
            && movieTicketBalance.ticketCount == 0
        ) return

        activity.successMovieTicketDramaDialog(
            UserStatisticalDataCallback(
                movieTicketBalance,
                activity, episode
            )
        )
    }
}
