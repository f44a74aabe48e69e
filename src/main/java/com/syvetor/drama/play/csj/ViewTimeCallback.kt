/*
 * When a view-time unlock succeeds, this marks the episode at 1-based index current as finished,
 * so current 3 maps to episodes[2]. It then tracks the watched seconds that VideoDurationCallback
 * computed.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.ClickTracker

internal class ViewTimeCallback(
    private val dramaItem: DramaRecord,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val viewTime: Long,
) : Function1<Int, Unit> {
            override operator fun invoke(arg: Int) {
                dramaItem.episodes[current - 1].finished = true
                ClickTracker.trackViewTime(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords, viewTime)
            }

}
