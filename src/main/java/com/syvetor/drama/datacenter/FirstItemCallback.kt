/*
 * Passes the first record to the callback through DelayedRunner.post, or null when the list is
 * null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner

private class FirstItemCallback(private val successCallback : ( DramaRecord?)->Unit) : (List<DramaRecord>?)->Unit {
    override fun invoke(items: List<DramaRecord>?) {
        DelayedRunner.post {
            if (items.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(items[0])
            }
        }
    }
}
