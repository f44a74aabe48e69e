/*
 * Either refreshes drama data or hides the new user tip, depending on the arguments.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class MainFlowTipCallback(
    private val presenter: DramaMainPresenter
) : Function3<Boolean, Int, Int, Unit> {

    override fun invoke(isNew: Boolean, a: Int, b: Int) {
        // Both isNew and b == 1 are required to clear the flag; anything else hides the tip.
        if (isNew && b == 1) {
            UserUtil.setRedPocketFlag(false)
            presenter.refreshDramaData()
        } else {
            presenter.view?.showNewUserTip(false)
        }
    }
}
