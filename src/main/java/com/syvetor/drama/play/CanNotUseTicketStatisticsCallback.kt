/*
 * Receives the statistics result for the reward path, wraps it in a CanNotUseTicketRewardCallback,
 * and lets UserUtil.isWithdrawGuideTestGroup supply the Boolean that decides whether an award is
 * sent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.UserUtil

class CanNotUseTicketStatisticsCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaRecord.EpisodeInfo?
) : (AdPriceBean.ResultCode) -> Unit {
    override fun invoke(userStatisticalData: AdPriceBean.ResultCode) {
        val callback: (Boolean) -> Unit =
            CanNotUseTicketRewardCallback(userStatisticalData, activity, unLockEpisode)
        UserUtil.isWithdrawGuideTestGroup(callback)
    }
}
