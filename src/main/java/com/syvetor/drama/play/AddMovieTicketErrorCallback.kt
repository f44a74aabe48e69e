/*
 * Forwards an unlock error message unchanged to the presenter's view, together with current and
 * the episode at unLockCurrent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord

/**
 * 通用解锁失败回调
 *
 * 透传错误信息给 UI 层。
 */
internal class AddMovieTicketErrorCallback(
    private val dramaItem: DramaRecord,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        // Skips reporting when no view is attached.
        if (presenter.view == null) {
            return
        }
        presenter.view?.addMovieTicketError(p1, current, episode)
    }
}
