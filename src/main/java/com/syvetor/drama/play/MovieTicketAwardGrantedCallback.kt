/*
 * Reports an analytics event with the play activity's drama context and two decoded labels, then
 * posts TicketEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter2

class MovieTicketAwardGrantedCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    /**
     * The Boolean result is ignored; the report and the post happen for both true and false.
     */
    override fun invoke(result: Boolean) {
        EventReporter2.reportWithStringTriple(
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
        EventBus.getDefault().post(TicketEvent(1))
    }
}
