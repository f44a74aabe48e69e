/*
 * Decides, once an ad has loaded, whether to show it by comparing the loaded ad's eCPM with the
 * threshold price from the config. It delays the outcome until the presenter's timeout window
 * ends. The presenter supplies startTime and timeoutMillis, which set how much of that window is
 * left. The optional showAdCallback gets true just before the ad is shown on the given Activity,
 * or false when the price is too low.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.model.DramaIndex
import com.syvetor.vipgift.StringDecoder
import unnamed.TaskScheduler

class AdLoadedCallback(private val dramaA:AdLoader2, private val presenter: DramaMainPresenter, private val showAdCallback:((succ:Boolean) -> Unit)?, private val activity: Activity):(DramaIndex.FastAdConfig?) ->Unit{
    override fun invoke(response: DramaIndex.FastAdConfig?) {
        // A null config leaves the threshold at 0.0, so any non-negative eCPM passes.
        var needAdPrice:Double = 0.0
        response?.let {
            needAdPrice =response.needAdPrice
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var msgInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.getAdInfo().getEcpm() +StringDecoder.decode(byteArrayOf(), byteArrayOf())+needAdPrice
        val curTime = System.currentTimeMillis()
        // Time left in the presenter's window: with timeoutMillis 5000 and startTime 3000 ms ago
        // this gives 2000, so the outcome waits 2000 ms; zero or negative means the window has
        // already passed.
        val curRequestTimeOutDelay = presenter.timeoutMillis - (System.currentTimeMillis() - presenter.startTime)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var delayTimeInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf())+TimeUtils.millis2String(presenter.startTime)+StringDecoder.decode(byteArrayOf(), byteArrayOf())+TimeUtils.millis2String(curTime)+StringDecoder.decode(byteArrayOf(), byteArrayOf())+curRequestTimeOutDelay+StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An eCPM equal to the threshold counts as a pass.
        if(dramaA.getAdInfo().getEcpm()>= needAdPrice){
            if(curRequestTimeOutDelay > 0){
                // Waiting out the rest of the window keeps the ad from appearing before the
                // timeout ends, and the callback runs before show so the caller learns of success
                // first.
                TaskScheduler.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val msgInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.getAdInfo().getAdId()
                    showAdCallback?.invoke(true)
                    //展示广告
                    dramaA.show(activity)
                },curRequestTimeOutDelay)

            }else{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                msgInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.getAdInfo().getAdId()
                showAdCallback?.invoke(true)
                //展示广告
                dramaA.show(activity)
            }

        }else{
            // A too-low price is still reported only after the remaining window, when some is
            // left.
            if(curRequestTimeOutDelay > 0){
                TaskScheduler.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val msgInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                },curRequestTimeOutDelay)
            }else{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                msgInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }

}
