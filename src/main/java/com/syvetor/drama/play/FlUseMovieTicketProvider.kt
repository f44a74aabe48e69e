/*
 * Returns the play activity's fl_use_movie_ticket container, looked up by id each time it is
 * called.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

class FlUseMovieTicketProvider (private val activity: DramaPlayActivity) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return activity.findViewById(R.id.fl_use_movie_ticket)
    }
}
