/*
 * Adapts a two-argument check result into a one-argument Boolean callback: error code 2 ends with
 * false, anything else defers to UserUtil.isNewUser.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/**
 * checkNewUserTip 的回调：类型为 2 时直接回调 false，否则交给 UserUtil 判断
 */
internal class NewUserTipCheckCallback(
    private val callback: Function1<Boolean, Unit>?
) : Function2<Boolean, Int, Unit> {
    override fun invoke(boolean: Boolean, errorCode: Int) {
        if (errorCode == 2) {
            callback?.invoke(false)
            return
        }

        UserUtil.isNewUser(NewUserTipRedPocketCallback(callback))
    }
}
