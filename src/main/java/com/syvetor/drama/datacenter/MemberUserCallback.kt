package com.syvetor.drama.datacenter

/**
 * Reports membership as whether the data center holds member info, ignoring the incoming Boolean.
 */
internal class MemberUserCallback(
    private val callback: (Boolean) -> Unit,
    private val dataCenter: DataCenter
): (Boolean) -> Unit{

    override fun invoke(ok: Boolean) {
        callback.invoke(dataCenter.getMemberInfo() != null)
    }

}
