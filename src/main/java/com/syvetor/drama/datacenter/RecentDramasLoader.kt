/*
 * Builds the recently viewed list by walking the cached viewDramaDetails in order. It resolves
 * each drama id against the given records and copies that detail's viewing, unlock and finish
 * state onto the resolved record. The work runs inside TaskRunner and the list reaches the
 * callback through DelayedRunner.post; with no cached details it is empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.TaskRunner

// ====================== 回调类 ======================

// 获取最近剧集回调
internal class RecentDramasLoader(
    private val dataCenter: DramaDataCenter,
    private val callback: (List<DramaRecord>) -> Unit
) : (List<DramaRecord>) -> Unit {

    override fun invoke(items: List<DramaRecord>) {
        TaskRunner.getInstance().execute {
            val recentDramas = mutableListOf<DramaRecord>()
            val recentEpisodes = dataCenter.cachedData?.viewDramaDetails

            if (recentEpisodes != null) {
                for (episode in recentEpisodes) {
                    val dramaId = episode.dramaId
                    val dataItem = dataCenter.resolveSource(dramaId,items)
                    if (dataItem != null) {
                        dataItem.dpDrama!!.current = episode.lastViewNo
                        dataItem.lastViewNo = episode.lastViewNo
                        dataItem.lastViewTime = episode.lastViewTime
                        dataItem.unlockEpisodes = episode.unLockEpisodes
                        dataItem.finishEpisodes = episode.finishEpisodes
                        dataItem.viewOrder = episode.viewOrder
                        recentDramas.add(dataItem)
                    }
                    // Checked after every detail, even unresolved ones, so at most eight records
                    // are returned.
                    if (recentDramas.size >= 8) break
                }
            }

            DelayedRunner.post { callback.invoke(recentDramas) }
        }
    }
}
