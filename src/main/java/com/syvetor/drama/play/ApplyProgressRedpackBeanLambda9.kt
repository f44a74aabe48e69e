/*
 * With no input, logs one click event built from the activity's current drama item, module name,
 * module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.ClickTracker

internal class ApplyProgressRedpackBeanLambda9(private val activity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        val item = activity.dramaItem
        ClickTracker.trackEventClick(
            item,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
