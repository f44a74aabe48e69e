/*
 * Runs when the drama dialog is dismissed: it tells the play callback the dialog closed, then logs
 * a failure event with the fragment's module context.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.ClickTracker

internal class DramaDialogDismissAction(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord,
) : Function0<Unit> {
        override operator fun invoke() {
            fragment.dramaPlayCallBack?.onCallBackClosed()
            ClickTracker.trackFailure(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        }

}
