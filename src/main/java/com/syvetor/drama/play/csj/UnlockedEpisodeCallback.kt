/*
 * After an unlock succeeds, this adds the current episode to the fragment's unlocked list and
 * clears the lock flag on the episode looked up by sourceId. It then tracks the unlock and reports
 * onEpisodeChanged(current). The Int result passed in is not used.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.ClickTracker

internal class UnlockedEpisodeCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord,
    private val current: Int,
) : Function1<Int, Unit> {
        override operator fun invoke(arg: Int) {
            fragment.hasUnLockList.add(dramaItem.getEpisode(current))
            dramaItem.sourceId?.let { dramaItem.getEpisode(it)?.locked = false }
            ClickTracker.trackUnlock(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
            fragment.dramaPlayCallBack?.onEpisodeChanged(current)
        }

}
