/*
 * Picks the first reward record that qualifies for withdrawal at the user's level and delivers it,
 * or null, on the main thread. Unlike MaxWithdrawInfoSearch, it checks no stored level, so any
 * non-empty record list is searched.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean
import unnamed.TaskScheduler

internal class WithdrawInfoLookup(
    private val dataCenter: DataCenter,
    private val withdrawInfoFun: (AdPriceBean.RewardItem?) -> Unit
) : (Long, Int) -> Unit {
    override fun invoke(currentUserExp: Long, currentUserLevel: Int) {
        val rewardItem = dataCenter.getRecords()
        val resultWithDraw: AdPriceBean.RewardItem? =
            if (rewardItem.isNullOrEmpty() == false) { // 可提现
                var test: AdPriceBean.RewardItem? = null
                // The first match in record order wins: status 0, type 3, and a first level entry
                // of type 4 whose threshold is at least the current level; experience plays no
                // part.
                for (withDrawInfo in rewardItem) {
                    if (withDrawInfo.status == 0 &&
                        withDrawInfo.type == 3 &&
                        withDrawInfo.levels?.isNullOrEmpty() == false &&
                        withDrawInfo.levels[0].type == 4) {
                        if (withDrawInfo.levels[0].threshold >= currentUserLevel) {
                            test = withDrawInfo
                            break
                        }
                    }
                }
                test
            } else {
                null
            }
        // The search itself runs on the calling thread; only the delivery of the result is posted
        // to the main thread.
        TaskScheduler.runOnMainThread {
            withdrawInfoFun.invoke(resultWithDraw)
        }
    }
}
