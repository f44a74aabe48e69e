package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.Action

/**
 * 查询红包进度（雷达红包用）。
 */
internal class RadarRedpackQueryCallback(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(0), Action<Unit> {
    override fun invoke() {
        (playActivity.presenter as DramaPlayPresenter).observeRedpackUpdates()
    }
}
