/*
 * Ignores its red-packet argument and records a click event for the activity's current drama item,
 * with its module name, module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket
import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

internal class ApplyProgressRedpackBeanLambda3(private val activity: DramaPlayActivity) : Function1<RedPacket?, Unit> {
    override fun invoke(i: RedPacket?) {
        val item = activity.dramaItem
        ClickTracker.trackEventClick(
            item,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
