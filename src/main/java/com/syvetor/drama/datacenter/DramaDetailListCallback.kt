/*
 * Fills in episode data for the items named by dramaIds. Each item is looked up in the incoming
 * list, and its episode list is rebuilt from the info's episode count, the range specs and
 * totalCount. The mark specs then flag some episodes as watched, and the item is passed to
 * DataCenter.refreshItem. The work runs on a TaskExecutor worker, and the collected items are
 * posted back through DelayedRunner.post.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.TaskExecutor

class DramaDetailListCallback(
    val dramaIds: List<String>,
    val center: DataCenter,
    val successCallback: (List<DramaItem>) -> Unit
) : Lambda<Unit>(1), (List<DramaItem>) -> Unit {
    override fun invoke(list: List<DramaItem>) {
        val ids = this.dramaIds;
        val dataCenter = this.center;
        val onResult = this.successCallback
        TaskExecutor.getInstance().execute {
            val arrayList = ArrayList<DramaItem>()
            for (id in ids) {
                // An id with no matching item, or a match whose info is null, is skipped. The
                // result can therefore be shorter than dramaIds, but it keeps dramaIds' order.
                val item = dataCenter.findItemById(id.toString(), list)
                if (item != null) {
                    item.info?.let {
                        // The first set holds episodes 1 through episodeCount, built with true.
                        // With an episodeCount of 0 or less it stays empty.
                        val sortedSetOf = sortedSetOf<DramaItem.Episode>()
                        val episodeCount = it.episodeCount
                        var tmp = 1
                        while (tmp <= episodeCount) {
                            val e = DramaItem.Episode.of(tmp, true)
                            sortedSetOf.add(e)
                            tmp++
                        }
                        // The second set collects episodes built with false, from both the range
                        // specs and 1 through totalCount.
                        val sortedSetOf2 = sortedSetOf<DramaItem.Episode>()
                        if (item.rangeSpecs != null) {
                            for (spec in item.rangeSpecs!!) {
                                val split =
                                    spec.split(*emptyArray<String>())
                                if (split.isNotEmpty()) {
                                    try {
                                        if (split.size > 1) {
                                            // A number that fails toInt throws; the empty catch
                                            // skips the rest of that spec, but episodes it already
                                            // added stay in the set.
                                            var first = split[0].toInt()
                                            val last = split[1].toInt()
                                            // A reversed pair adds nothing. Otherwise both ends
                                            // are included, so a pair of 3 and 6 adds 3, 4, 5 and
                                            // 6.
                                            if (first <= last) {
                                                while (first <= last) {
                                                    val e2 = DramaItem.Episode.of(first, false)
                                                    sortedSetOf2.add(e2)
                                                    if (first != last) {
                                                        first++
                                                        continue
                                                    }
                                                    break
                                                }
                                            }
                                        } else {
                                            val e2 = DramaItem.Episode.of(split[0].toInt(), false)
                                            sortedSetOf2.add(e2)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                        }
                        val totalCount = item.totalCount
                        // A totalCount below 1 adds nothing; a totalCount of 3 adds episodes 1, 2
                        // and 3.
                        if (totalCount >= 1) {
                            var number = 1
                            while (true) {
                                val e3 = DramaItem.Episode.of(number, false)
                                sortedSetOf2.add(e3)
                                if (number == totalCount) {
                                    break
                                }
                                number++
                            }
                        }
                        // Removing the second set's members before adding them back means that,
                        // for any episode the sorted set treats as equal in both sets, the copy
                        // built with false is the one kept.
                        sortedSetOf.removeAll(sortedSetOf2)
                        sortedSetOf.addAll(sortedSetOf2)
                        val localList = ArrayList<DramaItem.Episode>()
                        localList.addAll(sortedSetOf)
                        // The episodes are assigned before the mark specs are read, because
                        // marking indexes into this list.
                        item.episodes = localList
                        if (item.markSpecs != null) {
                            for (spec in item.markSpecs!!) {
                                val split2 =
                                    spec.split(*emptyArray<String>())
                                if (split2.isNotEmpty()) {
                                    try {
                                        if (split2.size > 1) {
                                            var first = split2[0].toInt()
                                            val last = split2[1].toInt()
                                            if (first <= last) {
                                                while (true) {
                                                    // Each episode is looked up at its number minus one,
                                                    // so marks 2 to 4 set positions 1 to 3. An index
                                                    // outside the list throws, and the catch leaves
                                                    // earlier marks in place.
                                                    item.episodes.get(first - 1).watched = true
                                                    if (first == last) {
                                                        break
                                                    }
                                                    first++
                                                }
                                            }
                                        } else {
                                            item.episodes.get(
                                                split2[0].toInt() - 1
                                            ).watched = true
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                        }
                        // Each item is refreshed only after its episodes and watched flags are
                        // final.
                        dataCenter.refreshItem(item)
                        arrayList.add(item)
                    }
                }
            }
            // arrayList is read here only after the worker's loop has finished filling it.
            DelayedRunner.post { onResult.invoke(arrayList) }
        }
    }
}
