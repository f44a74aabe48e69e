/*
 * Posts the first element of a possibly null item list to successCallback through
 * DelayedRunner.post, or null when the list is null or empty; this runs without a worker thread.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.DelayedRunner
import unnamed.DramaItem

class DramaDetailSingleCallback(
    val successCallback: (DramaItem?) -> Unit
) : Lambda<Unit>(1), (List<DramaItem>?) -> Unit {
    override fun invoke(list: List<DramaItem>?) {
        val onResult = this.successCallback
        DelayedRunner.post { list.let { list ->
            if (list.isNullOrEmpty()) {
                onResult.invoke(null)
            } else {
                onResult.invoke(list[0])
            }
        } }
    }
}
