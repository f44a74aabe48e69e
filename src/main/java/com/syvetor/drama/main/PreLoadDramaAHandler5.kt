/*
 * Fallback handler for jump types outside 1001 to 1005, passed to UserUtil.isNewUser: a true
 * result preloads one entry through ACompareLoadCenter, and false does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder

/**
 * checkPreLoadDramaA 中其余类型的预加载回调
 */
internal class PreLoadDramaAHandler5(
    private val activity: Activity
) : Function1<Boolean, Unit> {
    override fun invoke(isOldUser: Boolean) {
        // The parameter receives the value reported by isNewUser as is.
        if (isOldUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance()
                .preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
