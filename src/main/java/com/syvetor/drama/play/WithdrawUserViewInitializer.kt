/*
 * Looks up the withdraw-user TextView in the activity's current layout; findViewById gives null
 * when it is absent.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class WithdrawUserViewInitializer(private val activity: DramaPlayActivity) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return activity.findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }
}
