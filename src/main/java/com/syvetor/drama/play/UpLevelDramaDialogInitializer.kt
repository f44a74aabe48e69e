/*
 * Each invocation creates and returns a new UpLevelDramaDialog for the given activity.
 */
package com.syvetor.drama.play


class UpLevelDramaDialogInitializer(private val activity: DramaPlayActivity) : Function0<UpLevelDramaDialog> {
    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
