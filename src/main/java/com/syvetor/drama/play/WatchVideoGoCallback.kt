/*
 * Runs the view's go action, then finishes onDoubleItDone with the stored balance and received
 * ids.
 */
package com.syvetor.drama.play


/**
 * 看视频-前往
 */
internal class WatchVideoGoCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : Function1<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        view.onGoAction?.invoke()
        view.onDoubleItDone(it,addBalance)

    }
}
