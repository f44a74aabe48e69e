package com.syvetor.drama.datacenter

internal object DataCenterFactory : () -> DataCenter {
    override fun invoke(): DataCenter {
        return DataCenter().apply {
            subscribe2(Long.MIN_VALUE, NoOpBooleanCallback)
        }
    }
}
