/*
 * Turns a nullable drama list into a single-item result posted through TaskScheduler: the first
 * item, or null when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.TaskScheduler

internal class FirstDramaCallback(
    private val successCallback: Function1<DramaItem?, Unit>
) : Lambda<Unit>(1), Function1<List<DramaItem>?, Unit> {

    override fun invoke(first3Dramas: List<DramaItem>?) {
        val callback = successCallback
        TaskScheduler.post {
            if (first3Dramas == null || first3Dramas.isEmpty()) {
                callback.invoke(null)
                return@post
            }
            // Items after index 0 are dropped.
            callback.invoke(first3Dramas.get(0))
        }
    }

}
