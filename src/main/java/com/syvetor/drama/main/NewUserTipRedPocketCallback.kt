/*
 * Passes the Boolean from UserUtil.isNewUser unchanged to the wrapped callback; with a null
 * callback the result is dropped.
 */
package com.syvetor.drama.main


/**
 * 将 UserUtil 的判断结果转交给 checkNewUserTip 的回调
 */
internal class NewUserTipRedPocketCallback(
    private val callback: Function1<Boolean, Unit>?
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        if (boolean) {
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }
}
