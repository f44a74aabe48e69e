/*
 * Picks how the loaded in-screen ad is shown from the operate mode value. Mode 5 calls showAd and
 * every other value calls showAdFallback; both receive the presenter view's activity, which is
 * null when there is no view.
 */
package com.syvetor.drama.play

import unnamed.InnerScreenAd
import unnamed.StringDecoder

class WatchUnlockOnAdLoadedCallback(
    private val innerScreenAd: InnerScreenAd,
    private val presenter: DramaPlayPresenter
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        // Only an exact 5 selects showAd; for example, 4 or any unknown value takes the fallback.
        if (value == 5) {
            innerScreenAd.showAd(
                presenter.view?.activity,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            innerScreenAd.showAdFallback(
                presenter.view?.activity,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
