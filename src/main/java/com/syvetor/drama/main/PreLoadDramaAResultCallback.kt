/*
 * Entry callback for the preload check: it maps the jump type to one handler class, builds it with
 * the same activity, and passes it to a UserUtil check as that check's callback.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/**
 * checkPreLoadDramaA 的回调，按类型选择预加载的处理
 */
internal class PreLoadDramaAResultCallback(
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(jumpType: Int) {
        when (jumpType) {
            // 1001 and 1004 share one handler, so both preload the identical set.
            1001,1004 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaAHandler1(activity))
            }
            1002 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaAHandler2(activity))
            }
            1003 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaAHandler3(activity))
            }
            1005 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaAHandler4(activity))
            }
            else -> {
                // Any other value, such as 0 or 1006, uses isNewUser with PreLoadDramaAHandler5
                // rather than needShowNewUserRedPocket.
                UserUtil.isNewUser(PreLoadDramaAHandler5(activity))
            }
        }
    }
}
