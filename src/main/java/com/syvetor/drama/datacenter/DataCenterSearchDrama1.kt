/*
 * Filters a full drama list by title, appending matches to whatever dramaItemResult already holds,
 * then passes that same list to the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.DramaItem

class DataCenterSearchDrama1(private val dramaName: String, val dramaItemResult: MutableList<DramaItem>, private val callback: Function1<List<DramaItem>, Unit>) : Function1<List<DramaItem>, Unit> {

    override fun invoke(allDrama: List<DramaItem>): Unit {
        val startName = dramaName
        val rs = dramaItemResult
        allDrama.forEach { item ->
            item.dpDrama?.let {
                // With ignoreCase false the match is case-sensitive, so "Love" does not match
                // "love"; items whose dpDrama is null are skipped.
                if (it.title.contains(startName,false)) {
                    rs.add(item)
                }
            }
        }
        val ka = callback
        val dramaResult = dramaItemResult
        DelayedRunner.runOnMainThread { ka(dramaResult) }
        return Unit
    }
}
