/*
 * Ignores the Boolean result and passes the data center's member goods list to the caller, or null
 * when there is no member info.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.AdPriceBean

internal class MemberGoodsConfigsCallback(
    private val callback: (List<AdPriceBean.ProductInfo.ProductItem>?) -> Unit,
    private val dataCenter: DataCenter
) : (Boolean) -> Unit{

    override fun invoke(ok: Boolean) {
        callback.invoke(dataCenter.getMemberInfo()?.memberGoods)
    }

}
