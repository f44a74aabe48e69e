package com.syvetor.drama.play

import unnamed.Action

class UpLevelDramaDialogInitializer(private val activity: DramaPlayActivity) : Action<UpLevelDramaDialog> {
    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
