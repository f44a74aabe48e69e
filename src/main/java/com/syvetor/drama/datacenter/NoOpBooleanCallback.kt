package com.syvetor.drama.datacenter

/**
 * A Boolean callback that discards its argument, as used by DataCenterFactory's subscription.
 */
internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
