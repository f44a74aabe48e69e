/*
 * Ignores the Boolean result and posts DataCenter's sSign and sCount to callback through
 * TaskScheduler, reading both values when the post runs.
 */
package com.syvetor.drama.datacenter

import unnamed.TaskScheduler

class DataCenterRequestUserMovieTicketCallback(
    private val callback: Function2<Int, Int, Unit>,
    private val dataCenter: DataCenter
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        TaskScheduler.post {
            callback.invoke(dataCenter.sSign, dataCenter.sCount)
        }
    }
}
