/*
 * Runs after an unlock attempt and does nothing when it failed. On success it opens the CPOnSPage
 * screen with the unlock page id, then asks the shared ACompareLoadCenter to preload again for the
 * same activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AdConfig
import unnamed.StringDecoder

class PreLoadUnLockSuccessAdCallback(
    private val activity: Activity
): (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // A false result returns here, so neither the page nor the preload is started.
        if (!success) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdConfig.unlockPageId
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        CPOnSPage.start(activity, AdConfig.unlockPageId)
        ACompareLoadCenter.getInstance().preLoad(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity
        )
    }
}
