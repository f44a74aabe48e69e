/*
 * Starts the dialog path once the ticket test flag arrives, by requesting user statistics from
 * DataCenter and passing the flag and episode on to CanNotUseTicketDialogStatisticsCallback, so
 * the dialog depends on both async answers.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord

class CanNotUseTicketRequestCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaRecord.EpisodeInfo?
) : (Boolean) -> Unit {
    override fun invoke(isTicketTest: Boolean) {
        DataCenter.getInstance()
            .requestUserStatisticalData(
                CanNotUseTicketDialogStatisticsCallback(
                    activity,
                    isTicketTest,
                    unLockEpisode
                )
            )
    }
}
