/*
 * Records a radar red packet action as a no-argument callback, sending the activity's drama item,
 * module name, order, search keywords and a decoded label to ClickTracker.trackEvent.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

class ApplyRadarRedpackActionTrack(private val activity: DramaPlayActivity): Function0<Unit> {
    override fun invoke() {
        ClickTracker.trackEvent(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
