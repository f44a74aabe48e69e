/*
 * Sets the red pocket image back to the big red pocket drawable; StartBalanceAction passes this to
 * playBigRedPacket next to the double-it action.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class StartPocketResetAction(
    private val redPacketsView: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        redPacketsView.redPocketImage.setImageResource(
            R.drawable.hh_drama_detail_big_red_pocket
        )
    }
}
