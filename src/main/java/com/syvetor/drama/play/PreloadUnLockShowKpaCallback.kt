/*
 * Opens the CPOnSPage screen with the unlock page id when the reported drama page value is 5 or 6,
 * in the same way as the second pause callback.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AdConfig
import unnamed.StringDecoder

class PreloadUnLockShowKpaCallback(
    private val activity: Activity
): (Int) -> Unit {

    override fun invoke(dramaPage: Int) {
        // Other page values return early and open nothing.
        if (dramaPage != 5 && dramaPage != 6) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdConfig.unlockPageId
        CPOnSPage.start(activity, AdConfig.unlockPageId)
    }
}
