package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.OneArgCallback
import unnamed.TwoArgCallback
import unnamed.UnitResult

class DataCenterRequestUserMovieTicket3(private val callback: TwoArgCallback<Int, Int, UnitResult>, private val center: DataCenter) : OneArgCallback<Boolean, UnitResult> {

    override fun invoke(isSuccess: Boolean): UnitResult {
        val oa = callback
        val dataCenter = center
        DelayedRunner.runOnMainThread { oa(dataCenter.currentState, dataCenter.pageIndex) }
        return UnitResult.INSTANCE
    }
}
