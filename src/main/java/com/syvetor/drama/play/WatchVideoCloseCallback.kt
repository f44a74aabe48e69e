/*
 * Runs the view's close action, then finishes onDoubleItDone with the stored balance and the
 * received ids.
 */
package com.syvetor.drama.play


/**
 * 看视频-关闭
 */
internal class WatchVideoCloseCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : Function1<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        view.onCloseAction?.invoke()
        view.onDoubleItDone(it,addBalance)
    }
}
