/*
 * Rebuilds a history list on a TaskExecutor worker. Each record in the DataCenter's dramaItems is
 * matched by id against the incoming list, the match takes over the record's fields, and the
 * collected items are posted back through DelayedRunner.post.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.TaskExecutor

class HistoryListCallback(
    val center: DataCenter,
    val callback: (List<DramaItem>) -> Unit
) : Lambda<Unit>(1), (List<DramaItem>) -> Unit {
    override fun invoke(list: List<DramaItem>) {
        val dataCenter = this.center;
        val onResult = this.callback
        TaskExecutor.getInstance().execute {
            val arrayList = ArrayList<DramaItem>()
            // If dramaItems is null, an empty list is still posted.
            val histories = dataCenter.dramaItems ?: null
            if (histories != null) {
                for (record in histories) {
                    val history = record
                    val e = dataCenter.findItemById(history.id, list)
                    if (e != null) {
                        // The record's number is written both to the item and to its info's
                        // latestNumber.
                        e.number = history.number
                        val info = e.info
                        val latestNumber = history.number
                        info.latestNumber = latestNumber
                        e.title = history.title
                        e.rangeSpecs = history.rangeSpecs
                        e.markSpecs = history.markSpecs
                        e.cover = history.cover
                        arrayList.add(e)
                    }
                    // The check runs after every record, matched or not, so the scan stops once
                    // eight items are collected. Records without a match do not count toward the
                    // eight.
                    if (arrayList.size >= 8) {
                        break
                    }
                }
            }
            DelayedRunner.post { onResult.invoke(arrayList) }
        }
    }
}
