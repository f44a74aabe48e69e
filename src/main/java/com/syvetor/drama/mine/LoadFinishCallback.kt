/*
 * Reacts to a Boolean load result by posting a MemberMaskEvent on explicit false, then tells
 * DramaMineFragment loading finished.
 */
package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.MemberMaskEvent
import unnamed.ResultCallback2

class LoadFinishCallback: ResultCallback2<Boolean>() {
    override fun onResult(b: Boolean?) {
        // Null is not treated as false, so only an explicit false posts the event;
        // notifyLoadFinish runs for every result.
        if (b != null && !b) {
            EventBus.getDefault().post(MemberMaskEvent(false, "", 0L, ""))
        }
        DramaMineFragment.notifyLoadFinish()
    }
}
