/*
 * Listens to player component events. Closing the component posts MovieTicketEvent(1) on the
 * default EventBus, the same event CanNotUseTicketRewardCallback posts, and a page jump starts
 * CPOnSPage with the activity and a decoded string.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.SimpleComponentListener
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class PlayerEventListener(
    private val activity: DramaPlayActivity
) : SimpleComponentListener() {
    override fun onClose() {
        // super runs first, so the base listener handles the close before the event is posted.
        super.onClose()
        EventBus.getDefault().post(MovieTicketEvent(1))
    }

    override fun onJumpPage() {
        super.onJumpPage()
        CPOnSPage.start(activity, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
    }
}
