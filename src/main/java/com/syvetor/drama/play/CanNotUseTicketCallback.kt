/*
 * Handles the Boolean outcome of unlocking one episode: true only hides the loading indicator, and
 * false shows a self-hiding message and reports the reward failure for that episode to the
 * activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder

class CanNotUseTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
) : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
        if (unlocked) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            activity.dramaRewardArrivedFail(episode)
        }
    }
}
