/*
 * Turns the fetched balance info into a display string for the caller.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.vipgift.StringDecoder

internal class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val dataCenter: DataCenter
): (AdPriceBean.BalanceInfo) -> Unit {
    override fun invoke(userBalanceInfo: AdPriceBean.BalanceInfo) {
        // A non-empty convert value is resolved against the balance info through the data center.
        // An empty one skips that lookup, and the caller gets StringDecoder's output instead.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.resolveLotteryLabel(userBalanceInfo, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

}
