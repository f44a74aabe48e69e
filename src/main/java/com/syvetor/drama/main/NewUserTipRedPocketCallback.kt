package com.syvetor.drama.main

import unnamed.IntArrayCallback

/**
 * 将 UserUtil 的判断结果转交给 checkNewUserTip 的回调
 */
internal class NewUserTipRedPocketCallback(
    private val callback: IntArrayCallback<Boolean, Unit>?
) : IntArrayCallback<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        if (boolean) {
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }
}
