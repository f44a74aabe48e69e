/*
 * Forwards a ValidCache value to the play screen's event reporting, attached to the current drama
 * item and module context.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.EventReporter2

internal class RadarRedpackCallback18(
    private val activity: DramaPlayActivity
) : Function1<ValidCache, Unit> {
    override fun invoke(cache: ValidCache) {
        // cache.value goes to the reporter exactly as received; no check happens here.
        EventReporter2.reportWithString(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            cache.value
        )
    }
}
