/*
 * When handed a non-null string, sends two events in order: first reportTypeEight with the four
 * context fields, then reportWithString with those fields plus a decoded label.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class RadarRedpackCallback6(
    private val activity: DramaPlayActivity
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        // Only the string's presence matters here; its content is never read or forwarded.
        if (s != null) {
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
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
