/*
 * Handles the reward-failure path after the statistics and group checks. It may send an award,
 * then posts a ticket event, resumes red packet scanning, records a click and reports the failed
 * reward for the episode to the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender
import unnamed.ClickTracker

class CanNotUseTicketRewardCallback(
    private val userStatisticalData: AdPriceBean.ResultCode,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaRecord.EpisodeInfo?
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // Uses the same gate as the dialog path, so the award goes out only for a passed check and
        // result code 0.
        if (checked && userStatisticalData.code == 0) {
            AwardSender.sendAward(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), activity.dramaItem
            )
        }
        // This step and those after it run whether or not the award was sent.
        EventBus.getDefault().post(MovieTicketEvent(1))
        activity.resumeScanRedPacked()
        ClickTracker.trackClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // unLockEpisode must be non-null here, because otherwise the !! throws before
        // dramaRewardArrivedFail is reached.
        activity.dramaRewardArrivedFail(unLockEpisode!!)
    }
}
