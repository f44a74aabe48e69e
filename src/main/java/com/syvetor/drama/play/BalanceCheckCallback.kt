/*
 * Receives a three-argument result and starts the withdraw check: it ignores the flag and the
 * second number, and forwards the third as the group value that WithdrawResultCallback uses to
 * choose its branches.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.MovieTicketBalance

class BalanceCheckCallback(
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog,
    private val activity: DramaPlayActivity,
) : Function3<Boolean, Int, Int, Unit> {
    override fun invoke(granted: Boolean, FLAG_ACTIVITY_CLEAR_TASK: Int, groupType: Int) {

        DataCenter.getInstance().currentBalanceCouldWithDraw(WithdrawResultCallback(movieTicketBalanceBean, groupType, successMovieTicketDramaDialog, activity))
    }
}
