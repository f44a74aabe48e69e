/*
 * Builds episode lists for requested dramas. On TaskExecutor it looks up each id of dramaId in the
 * received list and rebuilds the item's episodes from its episode count, locked ranges and locked
 * count. It then marks the selected ranges, refreshes the item in DataCenter and posts the
 * collected items to successCallback through TaskScheduler. Ids with no match or no dramaId are
 * left out, and the output follows the order of dramaId.
 */
package com.syvetor.drama.datacenter

import java.util.SortedSet
import unnamed.TaskExecutor
import unnamed.TaskScheduler

class DataCenterRequestDramaDetailCallback(
    private val dramaId: List<String>,
    private val dataCenter: DataCenter,
    private val successCallback: Function1<List<DramaItem>, Unit>
) : Function1<List<DramaItem>, Unit> {
    override fun invoke(p1: List<DramaItem>) {
        TaskExecutor.getInstance().execute {
            val items = arrayListOf<DramaItem>()
            for (key in dramaId) {
                val item = dataCenter.findDrama(key, p1)
                if (item == null || item.dramaId == null)
                    continue

                item.dramaId.apply {
                    val maxEpisode = episodeCount
                    // Holds one entry per episode, numbered from 1. For example, an episodeCount
                    // of 3 gives episodes 1, 2 and 3 with flag true, ordered by DramaEpisode's own
                    // comparison.
                    val episodeList: SortedSet<DramaItem.DramaEpisode> = sortedSetOf()
                    for (i in 0 until maxEpisode) {
                        episodeList.add(DramaItem.DramaEpisode.create(i + 1, true))
                    }
                    val lockList = sortedSetOf<DramaItem.DramaEpisode>()
                    item.lockedRanges?.let {
                        for (range in it) {
                            // Each entry is split and parsed. One part is read as a single episode
                            // number and two parts as an inclusive start..end. A non-numeric part
                            // throws, and the exception is swallowed, so that entry is skipped.
                            val split = range.split(*emptyArray<String>())
                            if (split.isNullOrEmpty())
                                continue

                            try {
                                if (split.size > 1) {
                                    val start = split[0].toInt()
                                    val end = split[1].toInt()
                                    if (start <= end) {
                                        for (i in start..end) {
                                            lockList.add(DramaItem.DramaEpisode.create(i, false))
                                        }
                                    }
                                } else {
                                    lockList.add(DramaItem.DramaEpisode.create(split[0].toInt(),false))
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                    // Episodes 1 through lockedCount are flagged false as well; a lockedCount of 0
                    // or less adds nothing, because 1..0 is empty.
                    for (i in 1..item.lockedCount) {
                        lockList.add(DramaItem.DramaEpisode.create(i, false))
                    }
                    // 用 lockList 中的剧集替换 episodeList 中相同的剧集
                    episodeList.removeAll(lockList)
                    episodeList.addAll(lockList)

                    val tmpList = arrayListOf<DramaItem.DramaEpisode>()
                    tmpList.addAll(episodeList)
                    item.episodes = tmpList

                    item.selectedRanges?.let {
                        for (range in it) {
                            val split = range.split(*emptyArray<String>())
                            if (split.isNullOrEmpty())
                                continue

                            try {
                                if (split.size > 1) {
                                    val start = split[0].toInt()
                                    val end = split[1].toInt()
                                    if (start <= end) {
                                        for (i in start..end) {
                                            // Selection indexes episodes by number minus one and
                                            // relies on the list order. An index outside the list
                                            // throws and ends that entry, leaving earlier episodes
                                            // of the range already marked.
                                            item.episodes[i - 1].selected = true
                                        }
                                    }
                                } else {
                                    item.episodes[split[0].toInt() - 1].selected = true
                                }
                            } catch (ignore: java.lang.Exception) {
                            }
                        }
                    }
                    // The refresh comes only after episodes and selection are set, so DataCenter
                    // receives the finished item.
                    dataCenter.refreshItem(item)
                    items.add(item)
                }
            }
            TaskScheduler.post {
                successCallback.invoke(items)
            }
        }
    }
}
