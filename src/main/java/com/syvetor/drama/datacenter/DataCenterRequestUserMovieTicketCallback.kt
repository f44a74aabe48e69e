package com.syvetor.drama.datacenter

import unnamed.BinaryCallback
import unnamed.IntArrayCallback
import unnamed.TaskScheduler

class DataCenterRequestUserMovieTicketCallback(
    private val callback: BinaryCallback<Int, Int, Unit>,
    private val dataCenter: DataCenter
) : IntArrayCallback<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        TaskScheduler.post {
            callback.invoke(dataCenter.sSign, dataCenter.sCount)
        }
    }
}
