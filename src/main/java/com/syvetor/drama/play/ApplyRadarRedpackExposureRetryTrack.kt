package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker
import unnamed.IntArrayCallback

class ApplyRadarRedpackExposureRetryTrack(private val activity: DramaPlayActivity) : IntArrayCallback<String?, Unit> {
    override fun invoke(url: String?) {
        ClickTracker.trackEventDetail(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(ByteArray(0), ByteArray(0))
        )
    }
}
