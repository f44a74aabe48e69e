/*
 * Handles a withdraw threshold notice. When p1 says the threshold is reached, the code takes the
 * progress count plus one and records it with p2 and the progress index. It then saves that count
 * and sends it to the backend.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.ByteStringDecoder
import unnamed.UnlockResult.DramaIdentity.Progress
import unnamed.WithdrawStats

/**
 * 提现阈值达标处理
 *
 * 收到达标通知后，持久化提现引导进度并上报后端。
 */
internal object ReachWithdrawThresholdCallback :
    Function3<Boolean, Double, Progress?, Unit> {
    override fun invoke(
        p1: Boolean,
        p2: Double,
        p3: Progress?
    ) {
        WithdrawUtil.getInstance()
        val tag = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + p1
        if (p1) {
            // A missing progress counts as 0 and 0, so that notice stores count 1.
            val currentCount = p3?.count ?: 0
            val totalEpisodes = p3?.index ?: 0
            // 确认已达标
            val nextCount = currentCount + 1
            WithdrawStats.record(nextCount, p2, totalEpisodes)
            DataCenter.getInstance().saveWithdrawGuideValue(nextCount)
            DramaNetModel.getInstance().sendStatus(nextCount)
        }

    }
}
