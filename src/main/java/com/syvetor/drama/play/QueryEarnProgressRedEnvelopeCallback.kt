/*
 * Turns an earn-progress query result into one red packet update on the presenter's view.
 */
package com.syvetor.drama.play

import unnamed.EarnProgressResult

class QueryEarnProgressRedEnvelopeCallback(
    private val presenter: DramaPlayPresenter
) : (EarnProgressResult?) -> Unit {

    override fun invoke(result: EarnProgressResult?) {
        // A null result ends the call, and a null view makes the apply call a no-op.
        result ?: return
        // The progress packet takes precedence: the radar packet is applied only when
        // progressRedpack is null, so at most one apply method runs.
        if (result.progressRedpack != null) {
            presenter.view?.applyProgressRedpackBean(
                result.progressRedpack
            )
        } else if (result.radarRedpack != null) {
            presenter.view?.applyRadarRedpackBean(
                result.radarRedpack
            )
        }
    }
}
