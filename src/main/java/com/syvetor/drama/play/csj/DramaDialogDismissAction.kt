package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import unnamed.Action
import unnamed.ClickTracker

internal class DramaDialogDismissAction(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
) : Action<Unit> {
        override operator fun invoke() {
            fragment.dramaPlayCallBack?.onDialogDismissed()
            ClickTracker.trackFailure(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        }

}
