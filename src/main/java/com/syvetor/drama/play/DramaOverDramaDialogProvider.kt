/*
 * Builds a new DramaOverDramaDialog bound to the activity on every call and never reuses one.
 */
package com.syvetor.drama.play

class DramaOverDramaDialogProvider(
    private val activity: DramaPlayActivity
) : () -> DramaOverDramaDialog {
    override fun invoke(): DramaOverDramaDialog {
        return DramaOverDramaDialog(activity)
    }
}
