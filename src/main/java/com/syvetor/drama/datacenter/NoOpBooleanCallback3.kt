/*
 * Another Boolean callback with an empty invoke that ignores its argument.
 */
package com.syvetor.drama.datacenter

private object NoOpBooleanCallback3:(Boolean)->Unit{
    override fun invoke(value: Boolean) {
    }
}
