package com.syvetor.drama.datacenter

/**
 * On each notification, passes the data center's current experience and level to the caller,
 * whatever the Boolean says.
 */
internal class UserExpAndLevelCallback(
    private val callback: (Long, Int) -> Unit,
    private val dataCenter: DataCenter
): (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        callback.invoke(
            dataCenter.currentExp,
            dataCenter.currentLevel
        )
    }

}
