package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.IntArrayCallback

class MainFlowWithdrawCallback(
    private val presenter: DramaMainPresenter
) : IntArrayCallback<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (!result) {
            UserUtil.isNewUser(MainFlowBuyPageCallback(presenter))
        }
    }
}
