/*
 * Handles the same two-IntArray callback as DramaPlayActivityAddMovieTicketSuccessWebCallback, but
 * its true branch unlocks in place instead of opening a page. The click is always logged first,
 * with its label depending on unLockDramaDialogOptimizeGroup. After that, the Ref.BooleanRef read
 * at call time picks the branch.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender
import unnamed.ClickTracker

class DramaPlayActivityAddMovieTicketSuccessWithdrawCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup:Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaRecord.EpisodeInfo,
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>,

    ) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        ClickTracker.trackClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // On true, p1 and p2 are dropped: an award is sent, MovieTicketEvent(1) is posted, and the
        // presenter observes the unlock. The presenter must be a DramaPlayPresenter, or the cast
        // throws.
        if (isWithdrawGuideTest3.element) {
            AwardSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem)
            EventBus.getDefault().post(MovieTicketEvent(1))
            (activity.presenter as DramaPlayPresenter).observeDramaUnlock(episode,movieTicketBalanceBean)
        }else{
            // Otherwise the arguments go unchanged to the supplied handler.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }
}
