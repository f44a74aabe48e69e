/*
 * Hides the activity's loading indicator when called; nothing else changes.
 */
package com.syvetor.drama.play

class ProgressRedpackNoResultCallback(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
