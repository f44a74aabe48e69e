/*
 * Reports a click through ClickTracker.trackClickWithExtra. It sends the play screen's drama item,
 * module name, module order and search keywords, then two decoded labels, then the second string
 * argument.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.ClickTracker

internal class RadarRedpackTrackCallback13(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(3), Function3<String?, String, Boolean, Unit> {
    /**
     * s is ignored and s2 is the final argument. z only selects the branch. Activity properties
     * are read at call time, not when this object is built.
     */
    override fun invoke(s: String?, s2: String, z: Boolean) {
        // True branch: the four screen values, the two decoded strings in order, then s2.
        if (z) {
            ClickTracker.trackClickWithExtra(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2
            )
        } else {
            // False branch: the same trackClickWithExtra call with the same argument order.
            ClickTracker.trackClickWithExtra(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s2
            )
        }
    }
}
