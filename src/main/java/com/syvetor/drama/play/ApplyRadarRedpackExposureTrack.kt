package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker
import unnamed.IntArrayCallback

class ApplyRadarRedpackExposureTrack(private val activity: DramaPlayActivity) : IntArrayCallback<String?, Unit> {
    override fun invoke(url: String?) {
        ClickTracker.trackEventDetail(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
