/*
 * Each invocation creates and returns a new UnlockDramaDialog for the given activity.
 */
package com.syvetor.drama.play


class UnlockDramaDialogInitializer(private val activity: DramaPlayActivity) : Function0<UnlockDramaDialog> {
    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
