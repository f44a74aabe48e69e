/*
 * Sends a click event via ClickTracker.trackClickWithExtra. The event carries the play screen's
 * drama item, module name, module order and search keywords, followed by two decoded labels and
 * the string argument.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.ClickTracker

internal class RadarRedpackTrackCallback17(
    private val playActivity: DramaPlayActivity,
) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * s ends the argument list in both branches, and z decides which one runs. The activity's
     * properties are read each time invoke is called.
     */
    override fun invoke(s: String, z: Boolean) {
        // When z is true: the screen values, both decoded labels, then s.
        if (z) {
            ClickTracker.trackClickWithExtra(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s
            )
        } else {
            // When z is false: the same call, with the same argument order.
            ClickTracker.trackClickWithExtra(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                s
            )
        }
    }
}
