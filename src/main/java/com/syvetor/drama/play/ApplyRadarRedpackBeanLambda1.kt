/*
 * Hands the presenter's current progress value unchanged to the supplied callback.
 */
package com.syvetor.drama.play


internal class ApplyRadarRedpackBeanLambda1(private val activity: DramaPlayActivity) : Function1<Function1<String?, Unit>, Unit> {
    override fun invoke(il: Function1<String?, Unit>) {
        il.invoke(activity.presenter.getProgressValue())
    }
}
