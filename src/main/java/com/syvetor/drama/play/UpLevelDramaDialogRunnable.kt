/*
 * Returns a Runnable that, when run, reports an event with the activity's drama context and then
 * shows the activity's upLevelDramaDialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class UpLevelDramaDialogRunnable(
    private val activity: DramaPlayActivity
) : () -> Runnable {
    override fun invoke(): Runnable {
        // Each invoke builds a new Runnable, and nothing is reported until it runs.
        return Runnable {
            EventReporter2.reportWithString(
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
