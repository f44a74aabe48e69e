/*
 * Decides, once a bid result arrives, whether to show the already loaded ad or report that it will
 * not be shown. It compares the loaded ad's ecpm with the bid price, then waits until the
 * presenter's timeout window, counted from its start time, has run out before acting. The optional
 * callback always hears true or false, and only the true path calls show on the ad loader with the
 * held activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdLoadEvent
import unnamed.ByteStringDecoder
import unnamed.DelayedRunner
import com.syvetor.drama.a.AdLoader2

class NewUserInnerScreenAdCallback(
    private val dramaA: AdLoader2, private val presenter: DramaMainPresenter,
    private val showAdCallback: ((Boolean) -> Unit)?, private val activity: Activity
) : (AdLoadEvent.BoardInfo?) -> Unit {

    override fun invoke(bean: AdLoadEvent.BoardInfo?) {
        // A null bean counts as price 0.0, so any ecpm of at least 0.0 wins the comparison below.
        var price = bean?.price ?: 0.0
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

        var log = ByteStringDecoder.decode(

            byteArrayOf(), byteArrayOf()
        ) + dramaA.getAdInfo().ecpm + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + price

        val timeNowMillis = System.currentTimeMillis()
        // time still left to wait before the result may be delivered, counted from the presenter's start time
        val intervalMillis = presenter.timeoutMillis - (System.currentTimeMillis() - presenter.startTime)

        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        log = (ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(presenter.startTime)
                + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(timeNowMillis) + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMillis + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
        // True when ecpm is at least the price, ties included: with price 5.0, an ecpm of 5.0
        // shows the ad.
        val priceLessThanEcpm = dramaA.getAdInfo().ecpm >= price
        if (priceLessThanEcpm) {
            // Example: a timeout of 3000 ms with a start 1200 ms ago waits 1800 ms, while a start
            // 3500 ms ago gives -500 and acts at once.
            if (intervalMillis > 0) {
                DelayedRunner.runDelayed({
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

                    log = (ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String) + dramaA.getAdInfo().adId

                    // The callback is told before show is called, so it runs even if showing then
                    // fails.
                    showAdCallback?.invoke(true)
                    dramaA.show(activity)
                }, intervalMillis)
            } else {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

                log = (ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String) + dramaA.getAdInfo().adId

                showAdCallback?.invoke(true)
                dramaA.show(activity)
            }
        } else {
            // This path never shows the ad and only reports false, after the same wait.
            if (intervalMillis > 0) {
                DelayedRunner.runDelayed({
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

                    log = (ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String)

                    showAdCallback?.invoke(false)
                }, intervalMillis)
            } else {
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                log = (ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String)

                showAdCallback?.invoke(false)
            }
        }
    }
}
