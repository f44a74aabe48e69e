/*
 * Handles a play request's string result: null shows a loading message that clears itself after a
 * second; otherwise loading hides, watching starts with the value and the value is reported.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter2

class ProgressRedpackWatchCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunctionIt: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (it == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Dropping pending callbacks first keeps only the newest one-second hide when null
            // results arrive again and again.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunctionIt.invoke(it)
            EventReporter2.reportWithTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
        // This runs after both branches, so every result posts TicketEvent(0).
        EventBus.getDefault().post(TicketEvent(0))
    }
}
