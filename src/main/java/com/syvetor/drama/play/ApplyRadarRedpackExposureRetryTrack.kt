/*
 * Records a retried radar red packet exposure by passing the activity's drama context and two
 * decoded strings to ClickTracker.trackEventDetail.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

class ApplyRadarRedpackExposureRetryTrack(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    /**
     * The url is never read, so this runs for a null url too.
     */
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
