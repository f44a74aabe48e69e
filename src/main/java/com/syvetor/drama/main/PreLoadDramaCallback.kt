/*
 * Routes on an integer group value: 1 requests the withdraw guide test from DataCenter, 4 asks
 * whether the lottery-and-level withdraw version applies and passes the answer to
 * BinaryResultCallback, and every other value is ignored.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter

class PreLoadDramaCallback(private val activity: Activity):(Int) ->Unit{
    override fun invoke(abvalue:Int) {
        when(abvalue){
            1 ->{
                DataCenter.getInstance().getWithdrawGuideTest(PreLoadDramaAResultCallback(activity))
            }
            4 ->{
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(BinaryResultCallback(activity))
            }
            else ->{}
        }
    }

}
