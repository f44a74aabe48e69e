/*
 * Reacts to the success dialog's Boolean result in three steps. It logs a click with the
 * activity's drama item, module and search context. It posts MovieTicketEvent(1), then has the
 * presenter observe the episode's unlock with the given balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ClickTracker

class DramaPlayActivityAddMovieTicketSuccessDialogCallback(private val activity: DramaPlayActivity,private val episode: DramaRecord.EpisodeInfo,private val movieTicketBalanceBean: MovieTicketBalance) :
    Function1<Boolean, Unit> {
    /**
     * p1 is never read, so true and false lead to the same steps.
     */
    override fun invoke(p1: Boolean) {
        ClickTracker.trackClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(MovieTicketEvent(1))
        (activity.presenter as DramaPlayPresenter).observeDramaUnlock(episode,movieTicketBalanceBean)
    }
}
