/*
 * Passes the permission screen's result to the host PermissionListener; with a null listener
 * onAllowed does nothing.
 */
package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.PermissionListener

/**
 * 把权限页的结果转给宿主的 [PermissionListener]：允许时通知权限已具备；拒绝时宿主没有可通知的回调。
 */
class PermissionCallbackAdapter(private val listener: PermissionListener?) : DramaCheckPermissionActivity.PermissionCallback {

    override fun onAllowed() {
        listener?.onGranted()
    }

    override fun onRejected() {
    }
}
