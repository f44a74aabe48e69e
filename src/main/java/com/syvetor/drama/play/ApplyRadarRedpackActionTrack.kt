package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Action
import unnamed.ClickTracker

class ApplyRadarRedpackActionTrack(private val activity: DramaPlayActivity): Action<Unit> {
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
