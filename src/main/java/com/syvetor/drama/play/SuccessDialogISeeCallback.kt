/*
 * Handles the upgrade dialog's acknowledge choice. Both branches log a dialog click with the
 * activity's drama item, module name, order and search keywords. Both end by asking the presenter
 * to observe unlocking of the episode with the same balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ClickTracker

class SuccessDialogISeeCallback : Function1<Boolean, Unit> {
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo
    private val movieTicketBalance: MovieTicketBalance

    constructor(
        activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo,
        movieTicketBalance: MovieTicketBalance
    ) {
        this.activity = activity
        this.episode = episode
        this.movieTicketBalance = movieTicketBalance
    }

    override operator fun invoke(p1: Boolean) {
        // True sets whenCanUserMovieTicketGotoWithdrawPage on the activity before observing the
        // unlock, and posts no MovieTicketEvent.
        if (p1) {
            ClickTracker.trackDialogClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            (activity.presenter as DramaPlayPresenter).observeDramaUnlock(
                episode,
                movieTicketBalance
            )
        } else {
            ClickTracker.trackDialogClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // The false path differs only in posting MovieTicketEvent(1) before the unlock and
            // leaving the activity flag untouched. This matches the fallback in
            // MaxWithdrawInfoCallback and WithdrawInfoCallback.
            EventBus.getDefault().post(MovieTicketEvent(1))
            (activity.presenter as DramaPlayPresenter).observeDramaUnlock(
                episode,
                movieTicketBalance
            )
        }
    }
}
