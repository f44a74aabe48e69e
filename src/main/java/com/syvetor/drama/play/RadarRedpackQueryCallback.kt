/*
 * When run, asks the play presenter to begin observing red packet updates. The cast throws if the
 * presenter is another type.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

/**
 * 查询红包进度（雷达红包用）。
 */
internal class RadarRedpackQueryCallback(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        (playActivity.presenter as DramaPlayPresenter).observeRedpackUpdates()
    }
}
