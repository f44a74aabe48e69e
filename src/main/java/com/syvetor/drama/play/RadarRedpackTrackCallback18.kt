/*
 * Records a cache value through ClickTracker, tagged with the play screen's drama item, module
 * name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import kotlin.jvm.internal.Lambda
import unnamed.ClickTracker

internal class RadarRedpackTrackCallback18(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(1), Function1<ValidCache, Unit> {
    override fun invoke(p1: ValidCache) {
        // Only p1.value is taken from the ValidCache. The rest of the event comes from
        // playActivity, read when invoke runs.
        ClickTracker.trackCacheValue(
            playActivity.dramaItem,
            playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            p1.value
        )
    }
}
