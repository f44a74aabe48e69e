/*
 * Boolean callback whose invoke ignores the value and does nothing.
 */
package com.syvetor.drama.datacenter

private object NoOpBooleanCallback2 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
