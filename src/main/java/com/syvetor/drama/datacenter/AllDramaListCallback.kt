/*
 * Builds a brief list from the full item list: when the DataCenter's unlock info has heat types,
 * the first heat type becomes one DramaBrief whose items come from DataCenter.filterItems. The
 * filtering runs on a TaskExecutor worker, and the result is handed back through
 * DelayedRunner.post to the caller's callback.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import kotlin.jvm.internal.Lambda
import unnamed.ByteStringDecoder
import unnamed.DelayedRunner
import unnamed.DramaBrief
import unnamed.DramaItem
import unnamed.TaskExecutor

class AllDramaListCallback(
    val startElapsedRealtime: Long,
    val center: DataCenter,
    val callback: (List<DramaBrief>) -> Unit
) : Lambda<Unit>(1), (List<DramaItem>) -> Unit {
    override fun invoke(list: List<DramaItem>) {
        ByteStringDecoder.decode(ByteArray(0), ByteArray(0))
        // elapsed-time text, built but not used further
        val elapsedText = ByteStringDecoder.decode(ByteArray(0), ByteArray(0)) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)
        val onResult = this.callback
        TaskExecutor.getInstance().execute {
            val arrayList = ArrayList<DramaBrief>()
            val api = center.getUnlockInfo()
            // If the unlock info is null or has no heat types, nothing is added, but the callback
            // is still posted with an empty list.
            if (api != null && !api.heatTypes.isNullOrEmpty()) {
                // Only the first heat type is used, so the result never holds more than one brief.
                val a1 = api.heatTypes[0]
                val drama = DramaBrief()
                drama.type = a1.type
                drama.name = a1.name
                // filterItems gets the heat type's ids, type, name and extra list together with
                // the incoming items, and its result becomes the brief's items.
                drama.items = center.filterItems(a1.dramaIds, a1.type, a1.name, a1.extraList, list)
                arrayList.add(drama)
            }
            DelayedRunner.post {
                ByteStringDecoder.decode(ByteArray(0), ByteArray(0))
                val costText = ByteStringDecoder.decode(ByteArray(0), ByteArray(0)) +
                    (SystemClock.elapsedRealtime() - startElapsedRealtime)
                onResult.invoke(arrayList)
            }
        }
    }
}
