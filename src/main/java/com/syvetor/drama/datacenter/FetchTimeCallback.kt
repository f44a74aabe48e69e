/*
 * Ignores the Boolean and passes the data center's lastFetchTime and totalPages, read at call
 * time, to the callback.
 */
package com.syvetor.drama.datacenter

// ====================== 回调类 ======================

private class FetchTimeCallback (
    private val callback: (Long, Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        callback(dataCenter.lastFetchTime, dataCenter.totalPages)
    }
}
