/*
 * Builds episode lists for the requested drama ids from a given record list. For each id it
 * resolves a record through the data center, creates episodes 1 to total, overrides the unlocked
 * ones and marks finished ones, then writes the record back with applyEpisodeInfo. The work runs
 * inside TaskRunner, and the list, in id order, reaches the success callback through
 * DelayedRunner.post.
 */
package com.syvetor.drama.datacenter

import com.syvetor.vipgift.StringDecoder
import unnamed.DelayedRunner
import unnamed.FileLogger2
import unnamed.TaskRunner

internal class DramaLoader(private val dramaIds:List<String>,private val dataCenter: DramaDataCenter, private val successCallback : (kotlin.collections.List<com.syvetor.drama.datacenter.DramaRecord>) -> kotlin.Unit)
    : (kotlin.collections.List<com.syvetor.drama.datacenter.DramaRecord>) -> kotlin.Unit {

    override fun invoke(items : kotlin.collections.List<com.syvetor.drama.datacenter.DramaRecord>) {
        TaskRunner.getInstance().execute {
            FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            var dataWithDetail: ArrayList<DramaRecord> = ArrayList()
            for (id in dramaIds) {
                val data = dataCenter.resolveSource(id,items)
                // Ids that resolve to nothing or lack dpDrama are dropped, so the result can be
                // shorter than dramaIds.
                if (data?.dpDrama == null) continue

                // Starts with every episode from 1 to total created with true; a total of 0 or
                // less leaves it empty.
                val reallyUserUnlockEpisodeList = sortedSetOf<DramaRecord.EpisodeInfo>()

                for (index in 1..data.dpDrama!!.total) {
                    var dramaEpEntity = DramaRecord.EpisodeInfo.create(index, true)
                    reallyUserUnlockEpisodeList.add(dramaEpEntity)
                }
                var userUnlockEpisodeList = sortedSetOf<DramaRecord.EpisodeInfo>()

                // An entry is a single episode or a start and end pair expanded inclusively; start
                // above end adds nothing, and non-numeric text throws into the empty catch.
                data.unlockEpisodes?.forEach {
                    val list = it.split(*emptyArray<String>())
                    try {
                        if (list.isEmpty()) {

                        } else if (list.size > 1) {
                            val start = list[0].toInt()
                            val end = list[1].toInt()
                            if (start <= end) {
                                val episode = DramaRecord.EpisodeInfo.create(start, false)
                                userUnlockEpisodeList.add(episode)
                                for (index in (start + 1)..end) {
                                    val episode = DramaRecord.EpisodeInfo.create(index, false)
                                    userUnlockEpisodeList.add(episode)
                                }
                            }
                        } else {
                            val episode = DramaRecord.EpisodeInfo.create(list[0].toInt(), false)
                            userUnlockEpisodeList.add(episode)
                        }
                    } catch (e: Exception) {
                    }
                }
                // Episodes 1 through indexUnlock also count as unlocked; 0 adds none.
                for (index in 1..data.indexUnlock) {
                    val episode = DramaRecord.EpisodeInfo.create(index, false)
                    userUnlockEpisodeList.add(episode)
                }
                // Removing first matters because a sorted set keeps its existing element when an
                // equal one is added. Example: total 5, indexUnlock 2 and entry "4" give 1 to 5,
                // with 1, 2 and 4 re-created with false.
                reallyUserUnlockEpisodeList.removeAll(userUnlockEpisodeList)
                reallyUserUnlockEpisodeList.addAll(userUnlockEpisodeList)
                val episodes :MutableList<DramaRecord.EpisodeInfo>  = ArrayList()
                episodes.addAll(reallyUserUnlockEpisodeList)


                data.episodes = episodes
                // Same format, but episode n is looked up at position n-1; a number past the list
                // end throws and the rest of that entry is skipped.
                data.finishEpisodes?.forEach {
                    val list = it.split(*emptyArray<String>())
                    try {
                        if (list.isEmpty()) {
                        } else if (list.size > 1) {
                            val start = list[0].toInt()
                            val end = list[1].toInt()
                            if (start <= end) {
                                data.episodes!!.get(start - 1).finished = true
                                for (index in (start + 1)..end) {
                                    data.episodes!!.get(index - 1).finished = true
                                }
                            }
                        } else {
                            data.episodes!!.get(list[0].toInt() - 1).finished = true
                        }
                    } catch (e: Exception) {
                    }
                }
                dataCenter.applyEpisodeInfo(data)
                dataWithDetail.add(data)
            }
            DelayedRunner.post {
                successCallback.invoke(dataWithDetail)
            }
        }


    }
}
