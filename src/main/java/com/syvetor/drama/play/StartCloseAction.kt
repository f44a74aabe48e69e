/*
 * Close callback for the big reward dialog, which ends the animation, resumes through
 * resumeWithEvent and closes the radar red packets dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartCloseAction(
    private val endAni: () -> Unit,
    private val redPacketsView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(rewards: IntArray?) {
        this.endAni.invoke()
        this.redPacketsView.resumeWithEvent()
        this.showRadarRedPacketsDialogCloseFun.invoke()
        // The rewards argument is ignored, and nothing is reported when onFailure is null.
        this.redPacketsView.run { onFailure }?.invoke(
            addBalance,
            validCache.cacheValue.toString(),
            active
        )
    }
}
