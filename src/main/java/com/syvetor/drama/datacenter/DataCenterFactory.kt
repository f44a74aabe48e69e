/*
 * Creates a DataCenter and subscribes it right away, discarding the subscription's Boolean result.
 */
package com.syvetor.drama.datacenter

internal object DataCenterFactory : () -> DataCenter {
    override fun invoke(): DataCenter {
        return DataCenter().apply {
            DataCenter.subscribe(this, Long.MIN_VALUE, NoOpBooleanCallback)
        }
    }
}
