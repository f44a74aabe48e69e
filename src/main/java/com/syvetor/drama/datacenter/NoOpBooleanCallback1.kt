/*
 * Boolean callback that does nothing; DramaDataCenterFactory hands it to ensureFreshStatic.
 */
package com.syvetor.drama.datacenter

internal object NoOpBooleanCallback1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
