/*
 * Starts playback for a radar red packet and routes the url result. playWithCallbacks gets the
 * packet id, the passed Int and a lambda that either briefly shows loading or hides it and passes
 * the url to the caller's function.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class ApplyRadarRedpackWatchCallback(private val activity: DramaPlayActivity, private val radarRedpackBean: RadarRedpack): Function2<Int, Function1<String?, Unit>, Unit> {

    override fun invoke(ampo: Int, s: Function1<String?, Unit>) {
        // Animated loading is shown before the request, and each branch of the result lambda below
        // takes it down.
        activity.showLoadingWithAni()
        (activity.presenter as DramaPlayPresenter).playWithCallbacks(radarRedpackBean.id.toInt(), ampo,  RadarRedpackHideLoadingCallback(activity),  { url ->
            if (url == null) {// no result: show loading briefly, then hide it
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Clearing this handler's queue first leaves only the hide posted next, so loading
                // always closes 1000 ms after the latest null result.
                activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                activity.loadingV2DialogNoADHandler.postDelayed(
                    { activity.hideLoading() },
                    1000
                )
            } else {
                activity.hideLoading()
                s.invoke(url)
            }
            // Posted after both branches, a null url included.
            EventBus.getDefault().post(MovieTicketEvent(0))
        })
    }
}
