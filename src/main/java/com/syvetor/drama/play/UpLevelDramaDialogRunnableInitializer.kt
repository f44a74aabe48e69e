/*
 * Builds a Runnable that records a tracking event from the activity's drama item, module name,
 * module order and search keywords, then shows the activity's up-level dialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

class UpLevelDramaDialogRunnableInitializer(private val activity: DramaPlayActivity) : Function0<Runnable> {
    override fun invoke(): Runnable {
        return Runnable{
            // Bail out once destroyed, so no dialog is shown on a dead activity.
            if (activity.isDestroyed) {
                return@Runnable
            }
            //展示
            ClickTracker.track(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.upLevelDramaDialog.show()
        }
    }
}
