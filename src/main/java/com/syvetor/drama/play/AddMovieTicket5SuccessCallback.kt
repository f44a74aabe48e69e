/*
 * Completes a successful unlock in the compatibility branch. The result gets decoded content and
 * the drama record, then goes to the presenter's view with current and the episode at
 * unLockCurrent.
 */
package com.syvetor.drama.play

import unnamed.ByteStringDecoder
import unnamed.DramaCallback
import com.syvetor.drama.datacenter.DramaRecord

/**
 * 兼容5分支解锁成功回调
 *
 * 与通用成功回调的区别：先设置 message。
 */
internal class AddMovieTicket5SuccessCallback(
    private val dramaItem: DramaRecord,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<DramaCallback, Unit> {
    override fun invoke(
        p1: DramaCallback
    ) {
        // The content is overwritten before the view sees the result.
        p1.content = ByteStringDecoder.decode(
            byteArrayOf(),
            byteArrayOf())
        p1.dramaRecord = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        if (presenter.view == null) {
            return
        }
        presenter.view?.addMovieTicketSuccess(p1, current, episode)
    }
}
