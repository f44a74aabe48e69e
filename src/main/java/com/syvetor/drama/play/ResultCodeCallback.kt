/*
 * Handles the result code of an ad for unlocking an episode. UserUtil.isWithdrawGuideTestGroup
 * supplies a flag. AwardSender.send runs only when that flag is true and the code is 0, while a
 * detail event is tracked every time. If the activity holds a drama item, the presenter's
 * addMovieTicketByAd runs with loading shown. On an ad message error its callback only hides
 * loading; otherwise it shows an auto-hiding message and reports the reward as failed.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender
import unnamed.ClickTracker

class ResultCodeCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaRecord.EpisodeInfo
) :
    Function1<AdPriceBean.ResultCode, Unit> {

    override fun invoke(resultCode: AdPriceBean.ResultCode) {
        UserUtil.isWithdrawGuideTestGroup {
            // Both conditions must hold: a test-group user with code 1, or any other user with
            // code 0, gets no award.
            if (it && resultCode.code == 0) {
                AwardSender.send(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    activity.dramaItem
                )
            }
            ClickTracker.trackEventDetail(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // A null dramaItem skips the ticket request, and no loading is shown.
            activity.dramaItem?.let { item ->
                activity.showLoadingWithAni()
                (activity.presenter as DramaPlayPresenter).addMovieTicketByAd(
                    item,
                    item.dramaDetail(),
                    unLockEpisode
                ) { isAdMsgError ->
                    if (isAdMsgError) {
                        // On an ad message error no message is shown and no failure is reported.
                        activity.hideLoading()
                    } else {
                        activity.showLoadingAutoHide(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        activity.dramaRewardArrivedFail(unLockEpisode)
                    }
                }
            }
        }
    }
}
