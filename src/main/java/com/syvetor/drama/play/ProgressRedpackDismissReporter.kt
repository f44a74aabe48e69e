/*
 * When called with no arguments, reports one event through EventReporter2.reportWithStringTriple
 * carrying the activity's drama item, module name, module order, search keywords and two decoded
 * labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class ProgressRedpackDismissReporter(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
