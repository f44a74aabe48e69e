/*
 * Reports a red-packet result by sending two EventReporter2 events built from the activity's drama
 * item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class ProgressRedpackResultReporter(
    private val activity: DramaPlayActivity
) : (RedPacket?) -> Unit {
    override fun invoke(it: RedPacket?) {
        // A null packet reports nothing; otherwise reportTypeEight fires first, then
        // reportWithString with one decoded label.
        if (it != null) {
            EventReporter2.reportTypeEight(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            EventReporter2.reportWithString(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            )
        }
    }
}
