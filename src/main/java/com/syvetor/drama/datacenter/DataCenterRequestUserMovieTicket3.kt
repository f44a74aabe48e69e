/*
 * Adapts a Boolean completion into a main-thread report of the center's currentState and
 * pageIndex; the success flag is not used.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner

class DataCenterRequestUserMovieTicket3(private val callback: Function2<Int, Int, Unit>, private val center: DataCenter) : Function1<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean): Unit {
        val oa = callback
        val dataCenter = center
        DelayedRunner.runOnMainThread { oa(dataCenter.currentState, dataCenter.pageIndex) }
        return Unit.INSTANCE
    }
}
