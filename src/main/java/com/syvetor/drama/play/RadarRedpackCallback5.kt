/*
 * Reports a task key to EventReporter2 together with the play screen's context fields and a
 * decoded label, but only when the key is present.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class RadarRedpackCallback5(
    private val activity: DramaPlayActivity
) : Function1<String?, Unit> {
    override fun invoke(taskKey: String?) {
        // A null key produces no event; the callback just returns.
        if (taskKey != null) {
            EventReporter2.reportWithTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                taskKey
            )
        }
    }
}
