package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.Callback1

internal object NoOpBooleanCallback : Lambda<Unit>(1), Callback1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        //nothing
    }

}
