/*
 * Shows the doubled red-envelope reward once the updated balance arrives, then schedules two
 * follow-ups on TaskScheduler. The new-user tip appears after 1000 ms and the envelope view is
 * hidden after 3000 ms, so the tip shows while the view is still visible.
 */
package com.syvetor.drama.main

import android.view.View
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.RedPackBean
import com.syvetor.drama.util.HeatFormatter
import unnamed.TaskScheduler

/**
 * Callback for double-it success
 */
internal class DoubleItSuccessCallback(
    private val fragment: DramaMainFragment,
    private val redPackBean: RedPackBean,
    private val ivRedPocketPosition: IntArray,
) : (AdPriceBean.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: AdPriceBean.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The displayed total comes from HeatFormatter.add on the balance and the red-pack amount,
        // and the amount alone is shown as the increment. Safe calls mean a missing envelope view
        // skips this step and the hide step, but the tip still shows.
        fragment.doubleItRedEnvelopeView?.showReward(
            HeatFormatter.add(balanceInfo.balance, redPackBean.amount.toString()).toString(),
            redPackBean.amount.toString(),
            ivRedPocketPosition,
            1f
        )
        TaskScheduler.postDelayed({ fragment.showNewUserTip(true) }, 1000)
        TaskScheduler.postDelayed({ fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE }, 3000)
    }
}
