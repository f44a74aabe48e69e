/*
 * Pause callback for the default ad flow. It reacts to a single pause source value and then opens
 * the CPOnSPage screen with the default page id in the held activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AdConfig
import unnamed.StringDecoder

/**
 * 预加载广告的暂停回调（用于默认广告的暂停回调）
 */
class PreloadAOnPauseCallback1(
    private val activity: Activity
) : (Int) -> Unit {

    override fun invoke(pauseFrom: Int) {
        // Only pause source 1005 continues; any other value returns without opening a page.
        if (pauseFrom != 1005) return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdConfig.defaultPageId
        CPOnSPage.start(activity, AdConfig.defaultPageId)
    }
}
