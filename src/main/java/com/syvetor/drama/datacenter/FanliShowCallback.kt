/*
 * Turns a fetched balance into the text passed to dealShowFanli. A non-empty convertFanli yields
 * DramaDataCenter.buildCacheKeyAlt, while an empty one yields a fixed decoded string.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder

internal class FanliShowCallback(
    private val convertFanli: String,
    private val dealShowFanli: (coinRate: String) -> Unit,
    private val dataCenter: DramaDataCenter,
) : (DramaUserInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: DramaUserInfo.BalanceInfo) {
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(DramaDataCenter.buildCacheKeyAlt(dataCenter, balanceInfo, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
