/*
 * Decides whether the user's balance allows a reward's withdrawal and reports that answer to the
 * caller.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.HeatFormatter

internal class WithdrawCheckCallback(
    private val withdrawInfo: AdPriceBean.RewardItem,
    private val couldWithDrawFun: (Boolean) -> Unit
) : (AdPriceBean.BalanceInfo) -> Unit {

    override fun invoke(userBalanceInfo: AdPriceBean.BalanceInfo) {
        // The answer is the negation of HeatFormatter.isBelow, called with the withdrawal amount
        // first and the balance second.
        if (!HeatFormatter.isBelow(withdrawInfo.withdrawAmount, userBalanceInfo.balance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }
}
