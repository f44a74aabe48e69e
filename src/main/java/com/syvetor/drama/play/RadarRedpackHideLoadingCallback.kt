/*
 * When run, closes the play screen's loading indicator. It takes no arguments.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

/**
 * 隐藏加载框（雷达红包用）。
 */
internal class RadarRedpackHideLoadingCallback(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        playActivity.hideLoading()
    }
}
