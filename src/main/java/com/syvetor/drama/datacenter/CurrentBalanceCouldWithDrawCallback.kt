/*
 * Reports whether a withdrawal is possible. With no reward item it answers false at once;
 * otherwise it fetches the balance info and lets WithdrawCheckCallback compare that balance with
 * the reward.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean

internal class CurrentBalanceCouldWithDrawCallback(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val dataCenter: DataCenter
) : (AdPriceBean.RewardItem?) -> Unit {

    override fun invoke(withDrawInfo: AdPriceBean.RewardItem?) {
        if (withDrawInfo == null) {
            couldWithDrawFun.invoke(false)
        } else {
            dataCenter.getBalanceInfo(
                WithdrawCheckCallback(
                    withDrawInfo,
                    couldWithDrawFun
                )
            )
        }
    }
}
