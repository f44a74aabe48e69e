/*
 * Makes sure the shared DataCenter data is current before telling a caller, and runs at most one
 * load at a time. If center.checkTimestamp(timestamp) already holds, the callback gets true on the
 * main thread. Otherwise the caller that flips center.loading from false to true registers its
 * callback and calls setLoading. When that load completes, every queued listener gets the same
 * isChange flag, then the list is cleared and the flag reset. Callers that lose the race move to a
 * worker thread, where they are either notified at once or queued in the same shared listener
 * list.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.ByteStringDecoder
import unnamed.DelayedRunner
import unnamed.RequestResult
import unnamed.ResultListener

class DataCenterRequestIndexNeedConfig1(private val timestamp: Long, private val center: DataCenter,private val callback: Function1<Boolean, Unit>) : ResultListener {

    private fun notifyAlreadyLoaded(ka: Function1<Boolean, Unit>) {
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ka(true)
    }

    private fun notifyQueuedLoaded(ka: Function1<Boolean, Unit>) {
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ka(true)
    }

    /**
     * Runs on a worker thread after losing the compareAndSet race. If the load has finished
     * meanwhile and checkTimestamp(Long.MAX_VALUE) holds, the callback gets true; otherwise it
     * waits in listeners for the running load.
     */
    private fun queueOrNotify(center: DataCenter, ka:Function1<Boolean, Unit> ) {
        if (!center.loading.get() && center.checkTimestamp(Long.MAX_VALUE)) {
            DelayedRunner.runOnMainThread { notifyQueuedLoaded(ka) }
            return
        }
        
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        center.listeners.add(ka)
    }

    override fun onResult(t: RequestResult?) {
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp
        
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // Data already fresh for this timestamp needs no load, so the callback gets true directly.
        if (center.checkTimestamp(timestamp)) {
            DelayedRunner.runOnMainThread { notifyAlreadyLoaded(callback) }
            return
        }
        
        // The first caller starts the load; later callers are queued until it finishes.
        if (center.loading.compareAndSet(false, true)) {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            // The callback is registered before setLoading so the completion loop below also
            // reaches it.
            center.listeners.add(callback)
            
            center.setLoading(true) { isChange ->
                if (isChange) {
                    // Only a load that changed data resets cacheExpiry to the current
                    // elapsed-realtime clock.
                    center.cacheExpiry = SystemClock.elapsedRealtime()
                }
                DelayedRunner.runOnWorkerThread( {
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                    
                    // Each non-null listener gets its own main-thread post carrying the same
                    // isChange.
                    center.listeners.forEach { ka ->  ka?.let {
                        DelayedRunner.runOnMainThread {
                            ka.invoke(isChange)
                        }
                    }
                    }
                    
                    // Clearing before resetting the flag matters: the reverse order would let a
                    // new loader add its callback and then lose it to this clear.
                    center.listeners.clear()
                    center.loading.set(false)
                }, true)
                Unit.INSTANCE
            }
            return
        }
        
        
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // Callers that find a load already running are handed to queueOrNotify.
        DelayedRunner.runOnWorkerThread({
            queueOrNotify(center, callback)
        }, true)
    }

    /**
     * Errors are ignored, so the callback is never invoked on this path.
     */
    override fun onError(error: String?) {

    }
}
