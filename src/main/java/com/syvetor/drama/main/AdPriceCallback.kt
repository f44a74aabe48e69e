/*
 * Picks delayed or immediate playback of the AdLoader2 ad from the config's oldPrice: a positive
 * price p waits (p + 1) * 1000 ms, so 2.5 gives 3500 ms, while zero, negative or null plays at
 * once.
 */
package com.syvetor.drama.main

import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.model.DramaIndex

class AdPriceCallback(val dramaA:AdLoader2):(DramaIndex.FastAdConfig?) ->Unit{
    override fun invoke(response: DramaIndex.FastAdConfig?) {
        var oldPrice:Double = 0.0
        response?.let {
             oldPrice = response.oldPrice
        }
        //记得*1000
        if (oldPrice > 0){
            // 延迟播放广告
            dramaA.playDelayed(((oldPrice + 1) * 1000).toLong())
        }else{
            dramaA.playNow()
        }
    }

}
