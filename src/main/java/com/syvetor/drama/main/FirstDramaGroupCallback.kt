/*
 * Ignores both positions it receives and asks UserUtil whether the user is in the withdraw-guide
 * test group. The answer goes to a FirstDramaWithdrawCallback for the first drama.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil

internal class FirstDramaGroupCallback(
    private val firstDrama: DramaItem,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(fromPosition: IntArray?, toPosition: IntArray?) {
        UserUtil.isWithdrawGuideTestGroup(
            FirstDramaWithdrawCallback(firstDrama)
        )
    }
}
