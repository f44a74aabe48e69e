/*
 * Decides how an episode unlock goes on: an intercept result passes the episode straight to
 * dramaRewardArrived, otherwise red packet scanning pauses and the activity checks ticket use.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord

class CheckUseMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo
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
