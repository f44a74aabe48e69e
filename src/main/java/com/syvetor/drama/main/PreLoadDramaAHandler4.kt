/*
 * Handler for jump type 1005 and the only handler here that schedules later work: success preloads
 * through ACompareLoadCenter and CPOnSPage, then asks TabSwitchUtil to show an ad after a long
 * delay, while failure asks for it after a short one.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.TaskScheduler

/**
 * checkPreLoadDramaA 中类型 1005 的预加载回调，之后延迟交给 TabSwitchUtil 处理
 */
internal class PreLoadDramaAHandler4(
        private val activity: Activity
) : Function3<Boolean, Int, Int, Unit> {
    override fun invoke(
            isSuccess: Boolean,
            unit: Int,
            reason: Int
    ) {
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Three ACompareLoadCenter preloads with one CPOnSPage.preload between them, all given
            // the same activity.
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            CPOnSPage.preload(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            // The delay passed here is 30000, ten times the 3000 used on failure, so after a
            // successful check showAd waits far longer.
            TaskScheduler.postDelayed({
                TabSwitchUtil.getInstance().showAd(activity)
            },30000)
        } else {
            // Even when the check fails, showAd is still requested, just with the shorter 3000
            // delay; the lambda holds a reference to the activity until it runs.
            TaskScheduler.postDelayed({
                TabSwitchUtil.getInstance().showAd(activity)
            },3000)
        }
    }
}
