/*
 * Delivers a successful unlock result to the presenter's view after attaching the drama record,
 * along with current and the episode at unLockCurrent.
 */
package com.syvetor.drama.play

import unnamed.DramaCallback
import com.syvetor.drama.datacenter.DramaRecord

/**
 * 通用解锁成功回调
 *
 * 将剧集注入 DramaCallback，通知 host 解锁结果。
 */
internal class AddMovieTicketSuccessCallback(
    private val dramaItem: DramaRecord,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Function1<DramaCallback, Unit> {
    override fun invoke(p1: DramaCallback) {
        // The view receives the result with its record already set.
        p1.dramaRecord = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        if (presenter.view == null) {
            return
        }
        presenter.view?.addMovieTicketSuccess(p1, current, episode)
    }
}
