package com.syvetor.drama.play

import unnamed.Action
import unnamed.IntArrayCallback

/**
 * 无动画结束
 */
internal class NoAniEndCallback(private val endNoAni: Action<Unit>) : IntArrayCallback<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        endNoAni.invoke()
    }
}
