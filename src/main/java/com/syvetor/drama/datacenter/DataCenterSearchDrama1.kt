package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.OneArgCallback
import unnamed.UnitResult

class DataCenterSearchDrama1(private val dramaName: String, val dramaItemResult: MutableList<DramaItem>, private val callback: OneArgCallback<List<DramaItem>, UnitResult>) : OneArgCallback<List<DramaItem>, UnitResult> {

    override fun invoke(allDrama: List<DramaItem>): UnitResult {
        val startName = dramaName
        val rs = dramaItemResult
        allDrama.forEach { item ->
            item.dpDrama?.let {
                if (it.title.contains(startName,false)) {
                    rs.add(item)
                }
            }
        }
        val ka = callback
        val dramaResult = dramaItemResult
        DelayedRunner.runOnMainThread { ka(dramaResult) }
        return UnitResult
    }
}
