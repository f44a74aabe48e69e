/*
 * Looks through DataCenter's reward records for the first one whose threshold lies beyond the
 * given episode order. It posts that record, or null, through TaskScheduler.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean.RewardItem
import com.syvetor.drama.model.AdPriceBean.RewardItem.RewardCondition
import kotlin.jvm.internal.Lambda
import unnamed.TaskScheduler

internal class NextBalanceWithdrawCallback(
    private val dataCenter: DataCenter,
    private val callback: Function1<RewardItem?, Unit>
) : Lambda<Unit>(2), Function2<Long, Int, Unit> {

    override fun invoke(episodeId: Long, episodeOrder: Int) {
        val callbackF = callback
        val bean = dataCenter.getRecords()
        if (bean != null && bean.isNotEmpty()) {
            for (rewardItem in bean) {
                // A record counts only with status 0, rewardType 3 and at least one condition.
                if (rewardItem.status != 0 || rewardItem.rewardType != 3 || rewardItem.conditions == null || rewardItem.conditions.isEmpty()) {
                    continue
                }
                val condition: RewardCondition = rewardItem.conditions[0]
                // Only the first condition is read, and it must have levelType 4.
                if (condition.levelType != 4) {
                    continue
                }
                // Strict comparison: with episodeOrder 5, threshold 6 matches but 5 does not; the
                // first match in list order wins, and return skips the null post.
                if (condition.threshold > episodeOrder) {
                    TaskScheduler.post {
                        callbackF.invoke(rewardItem)
                    }
                    return
                }
            }
        }
        TaskScheduler.post {
            callbackF.invoke(null)
        }
    }
}
