package com.syvetor.drama.play

import unnamed.IntArrayCallback

/**
 * 看视频-关闭
 */
internal class WatchVideoCloseCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : IntArrayCallback<IntArray?, Unit> {
    override fun invoke(it: IntArray?) {
        view.onCloseAction?.invoke()
        view.onDoubleItDone(it,addBalance)
    }
}
