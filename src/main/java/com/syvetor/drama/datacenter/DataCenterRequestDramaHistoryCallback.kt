/*
 * Rebuilds the viewing history. On TaskExecutor it walks dataCenter.items in order and matches
 * each entry's id against the received list. It overwrites the match's key, title, score, ranges
 * and status from the stored entry, then posts the results to callback via TaskScheduler.
 */
package com.syvetor.drama.datacenter

import unnamed.TaskExecutor
import unnamed.TaskScheduler

class DataCenterRequestDramaHistoryCallback(
    private val dataCenter: DataCenter,
    private val callback: Function1<List<DramaItem>, Unit>
) : Function1<List<DramaItem>, Unit> {

    override fun invoke(p1: List<DramaItem>) {
        TaskExecutor.getInstance().execute {
            val items = arrayListOf<DramaItem>()
            for (i in dataCenter.items?.withIndex() ?: emptyList()) {
                val key = i.value.key
                val item = dataCenter.findDrama(i.value.id, p1)
                item?.let {
                    it.dramaId.key = key
                    it.title = key
                    it.score = i.value.score
                    it.lockedRanges = i.value.lockedRanges
                    it.selectedRanges = i.value.selectedRanges
                    it.status = i.value.status
                    items.add(item)
                }
                // The check runs after each entry, so the list stops at eight even when more
                // entries match.
                if (items.size >= 8)
                    break
            }
            TaskScheduler.post {
                callback.invoke(items)
            }
        }
    }
}
