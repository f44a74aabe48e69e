/*
 * Handles an identity-based unlock response by requesting the play URL for the unlocked episode
 * and reporting the outcome to the presenter's view. In VIP mode the presenter first checks the
 * withdraw threshold using the returned amount. The request carries the drama id, the unlock index
 * and the episode count. Both the success and failure lambdas look up the episode at unLockCurrent
 * and stop if the view is gone.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaCallback
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.DramaRequest
import unnamed.UnlockResult.DramaIdentity

/**
 * 按身份解锁回调
 *
 * 解锁接口返回后，VIP 模式下检查提现阈值，
 * 然后通过 requestPlayUrl 获取播放地址，并把结果交给 host。
 */
internal class AddMovieTicketIdentityCallback(
    private val dramaItem: DramaRecord,
    private val presenter: DramaPlayPresenter,
    private val unLockCurrent: Int,
    private val current: Int
) : Function1<DramaIdentity, Unit> {
    override fun invoke(
        p1: DramaIdentity
    ) {
        val userDramaId = p1.amount
        val dataCenter = DataCenter.getInstance()
        val dramaRequest = DramaRequest()
        //是否检测提现
        if (OperateModeUtil.getInstance().isVipMode) {
            // Runs before the play URL request is sent, whatever that request later returns.
            presenter.checkWithdrawThreshold(userDramaId)
        }
        dramaRequest.dramaId = dramaItem.id.toString()
        dramaRequest.unlockIndex = unLockCurrent
        // A record with null episodes sends a count of 0.
        dramaRequest.episodeCount = dramaItem.episodes?.size ?: 0
        dataCenter.requestPlayUrl(
            dramaItem,
            dramaRequest,
            { it: DramaCallback ->
                it.dramaItem = dramaItem
                val episode = dramaItem.getEpisode(unLockCurrent)
                if (presenter.view == null) {
                    return@requestPlayUrl
                }
                presenter.view?.addMovieTicketSuccess(
                    it,
                    current,
                    episode
                )
            },
            { msg: String ->
                val episode = dramaItem.getEpisode(unLockCurrent)
                if (presenter.view == null) {
                    return@requestPlayUrl
                }
                presenter.view?.addMovieTicketError(msg, current, episode)
            })
    }
}
