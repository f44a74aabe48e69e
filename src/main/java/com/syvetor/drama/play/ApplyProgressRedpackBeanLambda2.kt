/*
 * Starts playback for a red packet through the presenter and reports the outcome. A loading
 * indicator covers the request. A null result shows a decoded message that is hidden one second
 * later, while a non-null result goes to the supplied callback and is logged as a watch-video
 * event. In both cases a TicketEvent(0) is posted on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ClickTracker

internal class ApplyProgressRedpackBeanLambda2(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: RedPacket
) : Function1<Function1<String?, Unit>, Unit> {
    override fun invoke(il: Function1<String?, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.playWithCallbacks(
            progressRedpackBean.id.toInt(),
            -2,
            object : Function0<Unit> {
                override fun invoke() {
                    activity.hideLoading()
                }
            },
            object : Function1<String?, Unit> {
                override fun invoke(s: String?) {
                    if (s == null) {
                        activity.showLoading(StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()))
                        // Clearing pending messages first means repeated null results leave one
                        // scheduled hide, one second after the latest.
                        activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                        activity.loadingV2DialogNoADHandler.postDelayed({ activity.hideLoading() }, 1000)
                    } else {
                        activity.hideLoading()
                        // Loading is hidden before the caller's callback runs, and the result is
                        // tracked after it.
                        il.invoke(s)
                        ClickTracker.trackWatchVideo(
                            activity.dramaItem,
                            activity.moduleName,
                            activity.moduleOrder,
                            activity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            s
                        )
                    }
                    // This runs after both branches, so listeners hear of every result, null or
                    // not.
                    EventBus.getDefault().post(TicketEvent(0))
                }
            })
    }
}
