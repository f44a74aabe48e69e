/*
 * Decides on each call whether the movie-ticket success flow opens a web page or goes to the
 * normal success-dialog handler. The Ref.BooleanRef is read only when invoke runs, so a change to
 * its element after construction still picks the branch. Both branches log the click, with the
 * first label chosen by unLockDramaDialogOptimizeGroup.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.AwardSender
import unnamed.ClickTracker

class DramaPlayActivityAddMovieTicketSuccessWebCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode:DramaRecord.EpisodeInfo?,
    private val movieTicketBalanceBean: MovieTicketBalance?,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>,

    ) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isWithdrawGuideTest3.element) {
            //测试3，在此处跳转web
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
            // The award is sent with the activity's drama item only in the web branch.
            AwardSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem)
            // The episode and balance are stored on the activity before the page opens. Either may
            // be null here, and p1 and p2 are not used in this branch.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            DramaCommonWebView.Companion.getInstance().openWebPage(
                3,0,activity.dramaId)
        }else{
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

            // Forwards the two IntArray arguments unchanged to the supplied handler.
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }
}
