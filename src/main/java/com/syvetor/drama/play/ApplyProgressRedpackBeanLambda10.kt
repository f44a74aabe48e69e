/*
 * Callback that, for a non-null string, records a watch-video event with the activity's current
 * drama item, module name, module order, search keywords and a decoded label.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

internal class ApplyProgressRedpackBeanLambda10(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        // A null argument records nothing.
        if (s != null) {
            ClickTracker.trackWatchVideo(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s
            )
        }
    }
}
