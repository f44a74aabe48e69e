package com.syvetor.drama.main

import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.model.AdPriceBean

class AdPriceCallback(val dramaA:AdLoader2):(AdPriceBean.PriceData?) ->Unit{
    override fun invoke(response: AdPriceBean.PriceData?) {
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
