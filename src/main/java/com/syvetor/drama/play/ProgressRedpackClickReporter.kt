/*
 * Reports an analytics event through EventReporter2 whenever it is called with a RedPacket,
 * sending the activity's drama item, module name, module order and search keywords with two
 * decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class ProgressRedpackClickReporter(
    private val activity: DramaPlayActivity
) : (RedPacket?) -> Unit {
    override fun invoke(it: RedPacket?) {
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
