/*
 * For a non-null red packet, records an exposure event and then a status event with a decoded
 * label, both for the activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket
import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

internal class ApplyProgressRedpackBeanLambda4(private val activity: DramaPlayActivity) : Function1<RedPacket?, Unit> {
    override fun invoke(i: RedPacket?) {
        // A null packet records neither event.
        if (i != null) {
            ClickTracker.trackExposure(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            ClickTracker.trackEventStatus(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
