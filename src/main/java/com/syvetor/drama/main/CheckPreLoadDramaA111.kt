/*
 * When invoked with true, this runs a series of decode calls and then asks the shared
 * ACompareLoadCenter instance to preload three decoded keys against the activity it was built
 * with. When invoked with false, it does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.ByteStringDecoder

/**
 * Implements the (Boolean, Int) function type, so an instance can be passed wherever such a
 * callback is taken. It holds one activity for every preload.
 */
class CheckPreLoadDramaA111(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(it: Boolean, opt: Int) {
        if (it){
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            // The three preloads run in order, one per decoded key, and all go through the same
            // center instance.
            ACompareLoadCenter.getInstance()
                .preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            
            ACompareLoadCenter.getInstance()
                .preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            
            ACompareLoadCenter.getInstance()
                .preLoad(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
