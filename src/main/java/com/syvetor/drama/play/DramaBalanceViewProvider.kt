/*
 * Finds the DramaBalanceView in the activity's layout on each call, and the result is null when
 * the id is missing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DramaBalanceViewProvider(private val activity: DramaPlayActivity) :
    () -> DramaBalanceView? {
    override fun invoke(): DramaBalanceView? {
        return activity.findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }
}
