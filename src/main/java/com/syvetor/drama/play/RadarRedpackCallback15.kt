/*
 * Records a coin amount to EventReporter2, together with the play screen's drama item, module
 * name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

internal class RadarRedpackCallback15(
    private val activity: DramaPlayActivity
) : Function2<String, Boolean, Unit> {
    /**
     * The coins text is passed through without parsing, so whatever format it has reaches the
     * report unchanged.
     */
    override fun invoke(coins: String, isAdFree: Boolean) {
        if (isAdFree) {
            // Ad-free case: one decoded label plus the coin text.
            EventReporter2.reportWithStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                coins
            )
        } else {
            // Otherwise, the coin text is still reported with the context fields.
            EventReporter2.reportWithStringPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                coins
            )
        }
    }
}
