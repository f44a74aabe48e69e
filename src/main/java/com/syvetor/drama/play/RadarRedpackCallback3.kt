/*
 * Starts the wait for an AdController: shows an animated loader, then has the presenter observe
 * the progress cache through a RadarRedpackCallback3Ready, which settles the loader and passes the
 * result on.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ad.AdController

internal class RadarRedpackCallback3(
    private val activity: DramaPlayActivity
) : Function1<Function1<AdController?, Unit>, Unit> {
    override fun invoke(readyCallback: Function1<AdController?, Unit>) {
        // The loader goes up before the presenter is asked, so it is visible while the presenter
        // works.
        activity.showLoadingWithAni()
        activity.presenter.observeProgressCache(RadarRedpackCallback3Ready(activity, readyCallback))
    }
}
