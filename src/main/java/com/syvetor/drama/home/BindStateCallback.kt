/*
 * Forwards a fetched user level to the presenter's home callback, but only when the lookup
 * succeeded.
 */
package com.syvetor.drama.home

/**
 * 抽奖提现版本下取到用户等级后交给首页显示
 */
class BindStateCallback(private val presenter: UserInfoPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, level: Int) {
        if (success) {
            presenter.callback?.userLevelCallback(level)
        }
    }
}
