package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.TernaryCallback

class MainFlowTipCallback(
    private val presenter: DramaMainPresenter
) : TernaryCallback<Boolean, Int, Int, Unit> {

    override fun invoke(isNew: Boolean, a: Int, b: Int) {
        if (isNew && b == 1) {
            UserUtil.setRedPocketFlag(false)
            presenter.refreshDramaData()
        } else {
            presenter.view?.showNewUserTip(false)
        }
    }
}
