package com.syvetor.drama.play

class RadarRedpackValueProvider(
    private val activity: DramaPlayActivity
 ) : (callback: (String) -> Unit) -> Unit{
    override fun invoke(callback: (String) -> Unit) {
        callback.invoke(activity.presenter.getProgressValue())
    }
}
