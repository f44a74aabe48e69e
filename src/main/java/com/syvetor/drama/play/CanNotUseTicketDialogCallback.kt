/*
 * Runs the last step of the can-not-use-ticket dialog path. It takes the statistics result and the
 * Boolean from UserUtil.isWithdrawGuideTestGroup, may send a simple award, and then opens
 * activity.unlockDramaDialog for the episode with a mode number picked from the flags.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender

class CanNotUseTicketDialogCallback(
    private val userStatisticalData: AdPriceBean.ResultCode,
    private val activity: DramaPlayActivity,
    private val isTicketTest: Boolean,
    private val unLockEpisode: DramaRecord.EpisodeInfo?

) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The award is sent only when the group check passed and the statistics request returned
        // code 0; if either fails, the award is skipped but the dialog still opens.
        if (checked && userStatisticalData.code == 0) {
            AwardSender.sendSimpleAward(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), activity.dramaItem
            )
        }
        // Mode 3 is used whenever the ticket test flag is set, whatever the fragment or the remote
        // tag.
        if (isTicketTest) {
            activity.unlockDramaDialog.show(
                activity.dramaItem,
                unLockEpisode,
                3
            )
        } else {
            // Mode 1 needs both no ksDramaPlayFragment and no remote tag match; for example, a
            // fragment that is present with no tag match still gives mode 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance()
                    .matchesRemoteTag()
            )
                activity.unlockDramaDialog.show(
                    activity.dramaItem,
                    unLockEpisode,
                    1
                )
            else activity.unlockDramaDialog.show(
                activity.dramaItem,
                unLockEpisode,
                2
            )
        }
    }
}
