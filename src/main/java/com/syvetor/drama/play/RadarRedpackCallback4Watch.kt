/*
 * Handles the presenter's answer to a watch request. A null answer shows a message for about a
 * second. A string hides the loader and starts the video with it. On both paths, a TicketEvent(0)
 * is posted on the default EventBus afterwards.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class RadarRedpackCallback4Watch(
    private val activity: DramaPlayActivity,
    private val startWatchVideo: Function1<String, Unit>
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        if (s == null) {
            // Nothing to watch: show a hint and hide it again after a second
            activity.showLoading(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // Passing null clears every pending callback and message on this handler, so an
            // earlier delayed hide cannot fire early or pile up alongside the new one.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            // The loader is hidden before watching starts, so it does not cover the video.
            startWatchVideo.invoke(s)
        }
        // Posted on both branches, after the UI work.
        EventBus.getDefault().post(TicketEvent(0))
    }
}
