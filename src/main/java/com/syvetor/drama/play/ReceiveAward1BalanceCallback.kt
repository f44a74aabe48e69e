/*
 * Handed to the success dialog's close and confirm listeners; shows the balance view's ad on flAni
 * with the two nullable arrays, then queries lottery-and-level withdraw state through
 * LotteryWithdrawCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.MovieTicketBalance

class ReceiveAward1BalanceCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalance,
) : Function2<IntArray?, IntArray?, Unit> {

    override fun invoke(intArrar0: IntArray?, intArray1: IntArray?) {
        activity.dramaBalanceView.showAd(activity.flAni, intArrar0, intArray1, movieTicketBalanceBean)
        DataCenter.getInstance().isLotteryAndLevelWithdraw(
            LotteryWithdrawCallback(movieTicketBalanceBean, activity)
        )
    }
}
