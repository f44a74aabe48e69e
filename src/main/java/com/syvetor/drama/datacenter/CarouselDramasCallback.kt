/*
 * Ignores the Boolean it receives and passes the cached carousel drama list to the callback, or
 * null if cached data or memberInfo is missing.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo

private class CarouselDramasCallback(
    private val callback: (List<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>?) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(dataCenter.cachedData?.memberInfo?.carouselDramas)
    }
}
