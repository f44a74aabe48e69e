/*
 * Wraps the no-animation end action as a callback that ignores its IntArray argument.
 */
package com.syvetor.drama.play


/**
 * 无动画结束
 */
internal class NoAniEndCallback(private val endNoAni: Function0<Unit>) : Function1<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        endNoAni.invoke()
    }
}
