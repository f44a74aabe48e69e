package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.Callback1

internal class IsWeakInverseCallback(private val callback: Callback1<Boolean, Unit>) :
    Lambda<Unit>(1), Callback1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            callback.invoke(false)
        } else {
            callback.invoke(true)
        }
    }

}
