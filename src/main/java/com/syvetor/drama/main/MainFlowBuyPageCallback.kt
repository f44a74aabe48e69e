/*
 * Forwards a boolean result to the view's goToInnerBuyPage, filtered by the user group check.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager

class MainFlowBuyPageCallback(
    private val presenter: DramaMainPresenter
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // When resolveGroupId returns true, only a true result is forwarded; a false result opens
        // nothing.
        if (UserGroupTestManager.getInstance().resolveGroupId()) {
            if (result) {
                presenter.view?.goToInnerBuyPage(result)
            }
        } else {
            presenter.view?.goToInnerBuyPage(result)
        }
    }
}
