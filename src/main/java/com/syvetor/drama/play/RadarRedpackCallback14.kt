/*
 * Reports the outcome of a three-argument callback to EventReporter2, tagging each event with the
 * play activity's drama item, module name, module order and search keywords. The class wraps the
 * activity so it can be passed wherever a (String?, String, Boolean) function is expected.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class RadarRedpackCallback14(
    private val activity: DramaPlayActivity
) : Function3<String?, String, Boolean, Unit> {
    override fun invoke(taskKey: String?, result: String, isSuccess: Boolean) {
        if (isSuccess) {
            // On success, one event carries the four context values, two decoded label strings and
            // the raw result text.
            EventReporter2.reportWithFourStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                result
            )
        } else {
            // On failure, the result text is still reported with the activity context.
            EventReporter2.reportWithFourStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                result
            )
        }
    }
}
