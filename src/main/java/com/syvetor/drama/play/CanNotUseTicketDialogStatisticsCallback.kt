/*
 * Receives the user statistics result from DataCenter.requestUserStatisticalData. It passes that
 * result, with the ticket test flag and episode captured by CanNotUseTicketRequestCallback, to a
 * CanNotUseTicketDialogCallback, which runs once UserUtil.isWithdrawGuideTestGroup reports its
 * Boolean.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.UserUtil

class CanNotUseTicketDialogStatisticsCallback(
    private val activity: DramaPlayActivity,
    private val isTicketTest: Boolean,
    private val unLockEpisode: DramaRecord.EpisodeInfo?
) : (AdPriceBean.ResultCode) -> Unit {
    override fun invoke(userStatisticalData: AdPriceBean.ResultCode) {
        val callback: (Boolean) -> Unit = CanNotUseTicketDialogCallback(
            userStatisticalData, activity, isTicketTest,
            unLockEpisode
        )
        UserUtil.isWithdrawGuideTestGroup(callback)
    }
}
