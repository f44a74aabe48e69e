/*
 * When told the ad is being shown, asks the shared ACompareLoadCenter to preload an ad for a fixed
 * position id with the held activity, and a false flag does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.ByteStringDecoder

class PreLoadDramaACallback(private val activity: Activity) : (Boolean) -> Unit {

    override fun invoke(isShow: Boolean) {
        if (isShow) {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            val posId = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
            ACompareLoadCenter.instance.preLoad(posId, activity)

        }
    }
}
