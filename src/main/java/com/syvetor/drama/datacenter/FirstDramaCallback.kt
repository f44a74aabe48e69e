package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.Callback1
import unnamed.TaskScheduler

internal class FirstDramaCallback(
    private val successCallback: Callback1<DramaItem?, Unit>
) : Lambda<Unit>(1), Callback1<List<DramaItem>?, Unit> {

    override fun invoke(first3Dramas: List<DramaItem>?) {
        val callback = successCallback
        TaskScheduler.post {
            if (first3Dramas == null || first3Dramas.isEmpty()) {
                callback.invoke(null)
                return@post
            }
            callback.invoke(first3Dramas.get(0))
        }
    }

}
