/*
 * Starts the balance-increase animation from the balance info and dims the red packets view to 0.6
 * alpha.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator

internal class ShowBalanceNumAction(
    private val redPacketsView: RadarRedPacketsView,
    private val addBalance: String
) : (DramaUserInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: DramaUserInfo.BalanceInfo) {
        this.redPacketsView.alpha = 0.6f
        // The starting figure is showBalance minus addBalance, e.g. 10.50 and 0.30 give 10.20. It
        // is passed along with the 0.30 increment and the bounds of the red pocket image.
        this.redPacketsView.playBalanceAdd(
            BigDecimalUtils.formatString(
                BigDecimalUtils.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
            ),
            addBalance,
            ViewLocator.getViewBounds(redPacketsView.redPocketImage), 8f
        )
    }
}
