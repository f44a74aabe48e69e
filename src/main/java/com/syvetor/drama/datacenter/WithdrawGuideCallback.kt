package com.syvetor.drama.datacenter

/**
 * Ignores the Boolean result and passes the data center's page index to the caller.
 */
internal class WithdrawGuideCallback(
    private val callback: (Int) -> Unit,
    private val dataCenter: DataCenter
): (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        callback.invoke(dataCenter.pageIndex)
    }

}
