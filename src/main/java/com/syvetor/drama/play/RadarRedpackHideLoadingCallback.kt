package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.Action

/**
 * 隐藏加载框（雷达红包用）。
 */
internal class RadarRedpackHideLoadingCallback(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(0), Action<Unit> {
    override fun invoke() {
        playActivity.hideLoading()
    }
}
