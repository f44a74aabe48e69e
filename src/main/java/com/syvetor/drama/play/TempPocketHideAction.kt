/*
 * Runs showRadarRedPacket, then resets the animation container's background colour and removes its
 * child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder

internal class TempPocketHideAction(
    private val showRadarRedPacket: () -> Unit,
    private val redPacketsView: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        this.showRadarRedPacket.invoke()
        this.redPacketsView.aniContainer.setBackgroundColor(
            Color.parseColor(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        )
        // Removal comes after the callback, so showRadarRedPacket still runs while the old
        // children are attached.
        this.redPacketsView.aniContainer.removeAllViews()
    }
}
