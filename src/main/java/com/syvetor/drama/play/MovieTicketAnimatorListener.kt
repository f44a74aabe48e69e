/*
 * When the movie-ticket panel's animation ends, detaches this listener, schedules the panel to
 * slide down out of view after 2000 ms, and resumes red-packet scanning.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimatorListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing the listener first keeps the later hide animation, which runs on the same view
        // animator, from calling this method again and rescheduling itself.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        if (activity.flUseMovieTicket.getHandler() != null) {
            val runnable = activity.flUseMovieTicketHideRunnable
            // Any pending hide is removed before a new one is posted, so only one delayed hide is
            // queued.
            if (runnable != null) {
                activity.flUseMovieTicket.getHandler().removeCallbacks(runnable)
            }
            activity.flUseMovieTicketHideRunnable = Runnable { hideMovieTicketView(activity) }
            activity.flUseMovieTicket.getHandler().postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        activity.resumeScanRedPacked()
    }

    companion object {
        private fun hideMovieTicketView(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.getHeight().toFloat()).setDuration(300).start()
        }
    }
}
