/*
 * Adds callbacks for watch history, user mode, level, bound account icon URL and balance to the
 * list contract; userMode and the icon URL may arrive null.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo

/**
 * 剧场首页视图：剧场列表之外，还有观看记录、用户模式、等级、绑定信息和余额
 */
interface DramaHomeView2 : DramaHomeView {

    fun dramaListHistoryCallback(dramaList: List<DramaRecord>)

    fun userModeCallback(userMode: String?)

    fun userLevelCallback(userLevel: Int)

    fun userBindInfoCallback(userIconUrl: String?)

    fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo)
}
