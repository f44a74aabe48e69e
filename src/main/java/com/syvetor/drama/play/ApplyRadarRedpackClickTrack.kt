/*
 * Handles the url result of a radar red packet click: for a non-null url it records the drama with
 * ClickTracker.trackDrama and then an event with a decoded label.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

class ApplyRadarRedpackClickTrack(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(url: String?) {
        // A null url skips both calls, so nothing is recorded.
        if (url != null) {
            ClickTracker.trackDrama(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            ClickTracker.trackEvent(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
