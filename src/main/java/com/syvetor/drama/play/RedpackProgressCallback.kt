/*
 * Reports each non-null progress text it receives as an event, together with the play screen's
 * drama, module and search context.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class RedpackProgressCallback(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // A null text sends nothing.
        text?.let {
            EventReporter2.reportWithTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
    }
}
