/*
 * Reports a withdraw offer from the recommend list only when the ticket balance is below required;
 * otherwise, or with a null or empty list, it reports null.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.MovieTicketBalance

private class WithdrawMatcher(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfo: (DramaUserInfo.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalance
) : (Long, Int) -> Unit {
    override fun invoke(time: Long, required: Int) {
        val recommendDramaList = dataCenter.recommendList
        if (recommendDramaList.isNullOrEmpty() || movieTicketBalanceBean.balance >= required) {
            withdrawInfo(null)
            return
        }
        // The first entry wins if it has withdrawStatus 0, withdrawType 3, and a first condition
        // of type 4 whose targetNum is at least required. Example: balance 50, required 100 and
        // targetNum 120 match.
        for (recommendDrama in recommendDramaList) {
            if (recommendDrama.withdrawStatus == 0 && recommendDrama.withdrawType == 3) {
                val withdrawConditions = recommendDrama.withdrawConditions
                if (!withdrawConditions.isNullOrEmpty()) {
                    val cond = withdrawConditions.get(0)
                    if (cond.conditionType == 4 && cond.targetNum >= required) {
                        withdrawInfo(recommendDrama)
                        return
                    }
                }
            }
        }

        withdrawInfo(null)
    }
}
