/*
 * Inverts a flag before forwarding it, so true becomes false for the wrapped callback and false
 * becomes true.
 */
package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda

internal class IsWeakInverseCallback(private val callback: Function1<Boolean, Unit>) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            callback.invoke(false)
        } else {
            callback.invoke(true)
        }
    }

}
