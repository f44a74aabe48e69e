/*
 * Reports a failed unlock to the presenter's view, pairing the error message with current and the
 * episode found at unLockCurrent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord

/**
 * 兼容5分支解锁失败回调
 *
 * 与通用失败回调相同。
 */
internal class AddMovieTicket5ErrorCallback(
    private val dramaItem: DramaRecord,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        // Nothing is reported once the view is detached.
        if (presenter.view == null) {
            return
        }
        presenter.view?.addMovieTicketError(p1, current, episode)
    }
}
