/*
 * Ignores the Boolean and reports whether the cached data currently holds memberInfo.
 */
package com.syvetor.drama.datacenter

// 检查是否有页面信息回调
private class HasPageInfoCallback(
    private val callback: (Boolean) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        callback(dataCenter.cachedData?.memberInfo != null)
    }
}
