/*
 * Shows the loading animation, then asks the presenter to play using the red packet's value as an
 * Int, passing one callback that hides loading and one that starts watching.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RedPacket

class ProgressRedpackPlayAction(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: RedPacket
) : ((String) -> Unit) -> Unit{
    override fun invoke(startWatchVideoFunctionIt: (String) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.playWithCallbacks(
            progressRedpackBean.redpackValue.toInt(), -2,
            ProgressRedpackNoResultCallback(activity),
            ProgressRedpackWatchCallback(activity, startWatchVideoFunctionIt)
        )
    }
}
