/*
 * Ignores the Boolean and passes the cached memberGoodsConfigs, or null if cached data or
 * memberInfo is missing, to the callback.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo

private class MemberGoodsCallback (
    private val callback: (List<DramaUserInfo.MemberInfo.MemberGoods>?) -> Unit,
    private val dataCenter: DramaDataCenter

        ) : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
       callback(dataCenter.cachedData?.memberInfo?.memberGoodsConfigs)
    }
}
