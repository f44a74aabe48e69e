/*
 * On every call, emits a single reportWithStringTriple event with the play activity's four context
 * fields and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class RadarRedpackCallback8(
    private val activity: DramaPlayActivity
) : Function1<String?, Unit> {
    override fun invoke(type: String?) {
        // No branch on type, so null and non-null arguments yield the same report.
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
