package com.syvetor.drama.play

import unnamed.IntArrayCallback

internal class ApplyRadarRedpackBeanLambda1(private val activity: DramaPlayActivity) : IntArrayCallback<IntArrayCallback<String?, Unit>, Unit> {
    override fun invoke(il: IntArrayCallback<String?, Unit>) {
        il.invoke(activity.presenter.getProgressValue())
    }
}
