/*
 * Turns a fetched balance into the text passed to dealShowBalance. A non-empty convertBalance
 * yields the result of DramaDataCenter.buildCacheKey, while an empty one yields a fixed decoded
 * string.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder

internal class BalanceShowCallback(
    private val convertBalance: String,
    private val dealShowBalance: (coinRate: String) -> Unit,
    private val dataCenter: DramaDataCenter,
) : (DramaUserInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: DramaUserInfo.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(DramaDataCenter.buildCacheKey(dataCenter, balanceInfo, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
