/*
 * Completes the AdController wait begun by RadarRedpackCallback3: it settles the loading UI first
 * and then hands the outcome to the caller's readyCallback on both paths.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ad.AdController
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackCallback3Ready(
    private val activity: DramaPlayActivity,
    private val readyCallback: Function1<AdController?, Unit>
) : Function1<AdController?, Unit> {
    override fun invoke(adController: AdController?) {
        // A null controller means none was obtained, so the loader is replaced by an auto-hiding
        // message instead of simply being hidden.
        if (adController == null) {
            activity.showLoadingAutoHide(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // The caller still receives null and must handle the absence itself.
            readyCallback.invoke(null)
        } else {
            activity.hideLoading()
            readyCallback.invoke(adController)
        }
    }
}
