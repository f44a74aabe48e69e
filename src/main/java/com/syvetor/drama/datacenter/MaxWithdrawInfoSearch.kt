/*
 * Finds the first withdrawal reward that the user's level can reach and hands it, or null, to the
 * caller. The reward records come from the data center, and the level they are checked against
 * comes from the ticket balance bean. The result is delivered on the calling thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalanceBean

internal class MaxWithdrawInfoSearch(
    private val dataCenter: DataCenter,
    private val withdrawInfo: (AdPriceBean.RewardItem?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (Long, Int) -> Unit {

    override fun invoke(currentUserExp: Long, currentUserLevel: Int) {
        // 最高可提现
        val rewardItem = dataCenter.getRecords()
        val userBalanceInfo = movieTicketBalanceBean
        // The search runs only when records exist and the bean's stored level is below the current
        // level; otherwise the result is null.
        val resultWithDraw: AdPriceBean.RewardItem? =
            if (rewardItem.isNullOrEmpty() == false &&
                userBalanceInfo.currentLevel < currentUserLevel
            ) { // 可提现
                var test: AdPriceBean.RewardItem? = null
                for (withDrawInfo in rewardItem) {
                    // A candidate needs status 0, type 3 and a first level entry of type 4. Its
                    // threshold must be at least the current level: level 5 matches a threshold of
                    // 5 or 7, but not 4.
                    if (withDrawInfo.status == 0 &&
                        withDrawInfo.type == 3 &&
                        withDrawInfo.levels?.isNullOrEmpty() == false &&
                        withDrawInfo.levels[0].type == 4
                    ) {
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
        withdrawInfo.invoke(resultWithDraw)
    }
}
