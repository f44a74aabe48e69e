/*
 * Handler for jump types 1001 and 1004, passed to UserUtil.needShowNewUserRedPocket as its
 * callback: a successful result preloads three entries through the shared ACompareLoadCenter
 * instance, all against the activity given at construction.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder

/**
 * checkPreLoadDramaA 中类型 1001、1004 的预加载回调
 */
internal class PreLoadDramaAHandler1(
    private val activity: Activity
) : Function3<Boolean, Int, Int, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        unit: Int,
        reason: Int
    ) {
        // Only isSuccess picks the branch; unit and reason are not read, and on false nothing is
        // preloaded or scheduled.
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Each key comes from StringDecoder.decode at call time.
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
