/*
 * Handles a movie ticket unlock outcome, taking the same three steps for either Boolean. It
 * reports an event with the screen's context, posts TicketEvent(1), then asks the presenter to
 * watch the unlock of this episode with the balance bean.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter2

class MovieTicketUnlockCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
    private val movieTicketBalanceBean: MovieTicketBalance
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The event is posted before the unlock request, so subscribers are notified first.
        EventBus.getDefault().post(TicketEvent(1))
        activity.presenter.observeDramaUnlock(episode, movieTicketBalanceBean)
    }
}
