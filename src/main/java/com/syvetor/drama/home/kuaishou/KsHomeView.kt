/*
 * View contract that receives balance data in the DramaUserInfo form.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.DramaUserInfo

/**
 * 快手剧场首页视图：收到余额信息
 */
interface KsHomeView {

    fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo)
}
