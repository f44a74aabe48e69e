/*
 * On a successful red-pocket check, queues a task on the main service that shows the new-user
 * red-pocket dialog, and a false result does nothing. MainFlowCallback uses it for step 1002.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * 弹出新用户红包框回调
 */
internal class RedPocketDialogCallback(private val presenter: DramaMainPresenter) : Function3<Boolean, Int, Int, Unit> {

    override fun invoke(success: Boolean, from: Int, releaseTime: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().run {
                execute {
                    presenter.view?.showNewUserRedPocketDialog(true)
                }
            }
        }
    }

}
