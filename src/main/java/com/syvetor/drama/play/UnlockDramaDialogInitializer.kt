package com.syvetor.drama.play

import unnamed.Action

class UnlockDramaDialogInitializer(private val activity: DramaPlayActivity) : Action<UnlockDramaDialog> {
    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
