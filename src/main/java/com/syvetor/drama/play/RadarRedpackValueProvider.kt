/*
 * Hands the presenter's current progress value to the supplied callback synchronously, inside the
 * same call.
 */
package com.syvetor.drama.play

class RadarRedpackValueProvider(
    private val activity: DramaPlayActivity
 ) : ((String?) -> Unit) -> Unit{
    override fun invoke(callback: (String?) -> Unit) {
        callback.invoke(activity.presenter.getProgressValue())
    }
}
