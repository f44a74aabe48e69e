/*
 * Does the same lookup as the payouts provider for the second envelope id, returning a
 * RadarRedPacketsView or null when no such view is in the layout.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItLargeRebateViewProvider(
    private val activity: DramaPlayActivity
) : () -> RadarRedPacketsView? {
    override fun invoke(): RadarRedPacketsView? {
        return activity.findViewById<RadarRedPacketsView?>(R.id.double_it_red_envelope_view2)
    }
}
