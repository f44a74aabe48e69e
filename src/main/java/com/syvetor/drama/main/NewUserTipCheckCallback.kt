package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.BinaryCallback
import unnamed.IntArrayCallback

/**
 * checkNewUserTip 的回调：类型为 2 时直接回调 false，否则交给 UserUtil 判断
 */
internal class NewUserTipCheckCallback(
    private val callback: IntArrayCallback<Boolean, Unit>?
) : BinaryCallback<Boolean, Int, Unit> {
    override fun invoke(boolean: Boolean, errorCode: Int) {
        if (errorCode == 2) {
            callback?.invoke(false)
            return
        }

        UserUtil.isNewUser(NewUserTipRedPocketCallback(callback))
    }
}
