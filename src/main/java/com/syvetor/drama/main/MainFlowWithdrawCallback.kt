/*
 * On a false result, calls UserUtil.isNewUser with a MainFlowBuyPageCallback bound to the same
 * presenter; true does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class MainFlowWithdrawCallback(
    private val presenter: DramaMainPresenter
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (!result) {
            UserUtil.isNewUser(MainFlowBuyPageCallback(presenter))
        }
    }
}
