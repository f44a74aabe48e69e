/*
 * Applies a priced award. In VIP mode it sends the award and checks the withdraw threshold against
 * the earlier balance; otherwise it may start the withdraw guide group check. In every case it
 * then reports success to the view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AwardSender
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.PriceInfo

class ReceiveAwardRewardCallback(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaRecord,
    private val episodeIndex: Int
) : (PriceInfo) -> Unit {

    override fun invoke(priceInfo: PriceInfo) {
        // VIP mode takes precedence: the lottery withdraw branch runs only when VIP mode is off.
        if (OperateModeUtil.getInstance().isVipMode()) {
            AwardSender.sendAward(priceInfo.priceValue)
            presenter.checkWithdrawThreshold(beforeAwardBalance)
        } else if (OperateModeUtil.getInstance().isLotteryWithdrawEnabled()) {
            UserUtil.isWithdrawGuideTestGroup(ReceiveAwardGuideCallback(priceInfo))
        }
        // The drama record is attached before the view receives priceInfo, so the view gets a
        // filled object.
        priceInfo.dramaItem = dramaItem
        presenter.view?.receiveAward1Success(episodeIndex, priceInfo)
    }
}
