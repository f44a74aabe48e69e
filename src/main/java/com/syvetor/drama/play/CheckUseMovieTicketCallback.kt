package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem

class CheckUseMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.DramaEpisode?
) : (Boolean) -> Unit {
    override fun invoke(interceptMovieTicketUse: Boolean) {
        if (interceptMovieTicketUse) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.pauseScanRedPacked()
            activity.checkUseMovieTicket(episode)
        }
    }
}
