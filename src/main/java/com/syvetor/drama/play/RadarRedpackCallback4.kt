/*
 * Asks the presenter to play for a radar redpack entry. It shows a loader first and wires two
 * callbacks: one hides the loader, the other decides whether watching starts.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack

internal class RadarRedpackCallback4(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack
) : Function2<Int, Function1<String, Unit>, Unit> {
    override fun invoke(retryCount: Int, startWatchVideo: Function1<String, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.playWithCallbacks(
            radarRedpackBean.id.toInt(),
            retryCount,
            RadarRedpackHideLoadingCallback(activity),
            RadarRedpackCallback4Watch(activity, startWatchVideo)
        )
    }
}
