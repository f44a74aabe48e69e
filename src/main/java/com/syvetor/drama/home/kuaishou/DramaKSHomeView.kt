/*
 * View contract that receives balance data in the AdPriceBean form.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.AdPriceBean

/**
 * 快手剧场首页视图：收到余额信息
 */
interface DramaKSHomeView {

    fun balanceInfoCallback(balanceInfo: AdPriceBean.BalanceInfo)
}
