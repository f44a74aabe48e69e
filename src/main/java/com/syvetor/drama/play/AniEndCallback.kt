package com.syvetor.drama.play

import unnamed.Action
import unnamed.IntArrayCallback

/**
 * 动画结束
 */
internal class AniEndCallback(private val endAni: Action<Unit>) : IntArrayCallback<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        endAni.invoke()
    }
}
