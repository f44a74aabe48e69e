/*
 * Appends records whose drama title contains dramaName, a case-sensitive substring match, to the
 * caller-owned dramaItemResult. Records without a drama are skipped. It then posts the list to the
 * callback, and repeated calls keep accumulating into it.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner

internal class DramaNameFilter(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaRecord>,
    private val callback: (List<DramaRecord>) -> Unit,
) : (List<DramaRecord>) -> Unit {
    override fun invoke(list: List<DramaRecord>) {
        list.forEach {
            val drama = it.dpDrama
            if (drama != null && drama.title.contains(dramaName)) {
                dramaItemResult.add(it)
            }
        }
        DelayedRunner.post {
            callback(dramaItemResult)
        }
    }
}
