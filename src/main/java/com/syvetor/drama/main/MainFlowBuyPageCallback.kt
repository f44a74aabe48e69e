package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager
import unnamed.IntArrayCallback

class MainFlowBuyPageCallback(
    private val presenter: DramaMainPresenter
) : IntArrayCallback<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (UserGroupTestManager.getInstance().resolveGroupId()) {
            if (result) {
                presenter.view?.goToInnerBuyPage(result)
            }
        } else {
            presenter.view?.goToInnerBuyPage(result)
        }
    }
}
