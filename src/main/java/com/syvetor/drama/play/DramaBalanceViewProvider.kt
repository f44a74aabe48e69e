package com.syvetor.drama.play

import com.syvetor.drama.R

class DramaBalanceViewProvider(private val activity: DramaPlayActivity) :
    () -> DramaBalanceChild? {
    override fun invoke(): DramaBalanceChild? {
        return activity.findViewById<DramaBalanceChild>(R.id.drama_balance_view)
    }
}
