/*
 * Produces a display string from the balance info, looked up through the data center by the given
 * key.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.vipgift.StringDecoder

internal class DealShowFanliCallback(private val convertFanli: String,
                                    private val dealShowFanli: (String) -> Unit,
                                    private val dataCenter: DataCenter
    ) : (AdPriceBean.BalanceInfo) -> Unit{

    override fun invoke(balanceInfo: AdPriceBean.BalanceInfo) {
        // Only a non-empty key triggers the lookup. With an empty key, the balance info goes
        // unused and the caller receives StringDecoder's output.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(
                dataCenter.lookupValue(
                    balanceInfo, convertFanli
                )
            )
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
