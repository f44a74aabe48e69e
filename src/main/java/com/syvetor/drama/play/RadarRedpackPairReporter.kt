/*
 * Reports one event through EventReporter2.reportWithStringPair per call, with the activity's
 * drama item, module name, module order and search keywords, one decoded label and s2.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class RadarRedpackPairReporter(
    private val activity: DramaPlayActivity
) : (String?, String, Boolean) -> Unit {
    override fun invoke(s1: String?, s2: String, toTrigger: Boolean) {
        // The toTrigger flag only picks which decoded label is sent; s2 is forwarded as given
        // either way.
        if (toTrigger) {
            EventReporter2.reportWithStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2
            )
        } else {
            EventReporter2.reportWithStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2
            )
        }
    }
}
