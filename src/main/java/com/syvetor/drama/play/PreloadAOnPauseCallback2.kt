/*
 * Pause handling like the default callback above, but it reacts to pause sources 5 and 6 and then
 * opens CPOnSPage for the default page id.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AdConfig
import unnamed.StringDecoder

class PreloadAOnPauseCallback2(
    private val activity: Activity
): (Int) -> Unit {

    override fun invoke(pauseFrom: Int) {
        // Any value other than 5 or 6 returns early.
        if (pauseFrom != 5 && pauseFrom != 6) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdConfig.defaultPageId
        CPOnSPage.start(activity, AdConfig.defaultPageId)
    }
}
