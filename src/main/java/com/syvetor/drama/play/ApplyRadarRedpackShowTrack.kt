package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker
import unnamed.IntArrayCallback

class ApplyRadarRedpackShowTrack(private val activity: DramaPlayActivity) : IntArrayCallback<String?, Unit> {
    override fun invoke(url: String?) {
        if (url != null) {
            ClickTracker.trackWithResult(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                url)
        }
    }
}
