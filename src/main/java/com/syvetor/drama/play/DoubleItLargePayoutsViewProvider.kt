/*
 * Looks up the DoubleItRedEnvelopeView in the activity's layout on each call, giving null when the
 * id is not in the current content view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItLargePayoutsViewProvider(
    private val activity: DramaPlayActivity
) : () -> DoubleItRedEnvelopeView? {
    override fun invoke(): DoubleItRedEnvelopeView? {
        return activity.findViewById<DoubleItRedEnvelopeView?>(R.id.double_it_red_envelope_view)
    }
}
