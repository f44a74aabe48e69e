/*
 * Reports one event through EventReporter2.reportWithString when called, using the activity's
 * drama item, module name, order and search keywords, all read at call time, plus one decoded
 * label.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class ProgressRedpackCloseReporter(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        EventReporter2.reportWithString(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
