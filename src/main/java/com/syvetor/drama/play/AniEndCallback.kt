/*
 * Adapts a no-argument end action into a callback whose IntArray argument is ignored.
 */
package com.syvetor.drama.play


/**
 * 动画结束
 */
internal class AniEndCallback(private val endAni: Function0<Unit>) : Function1<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        endAni.invoke()
    }
}
