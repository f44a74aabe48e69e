/*
 * Keeps one shared pool of four AHighEcpmDramaA loaders, created eagerly with the singleton. Every
 * loader reports to one callback that fans out to all registered listeners, so a listener hears
 * loads from any slot without knowing which one it came from. loadAll triggers loading on every
 * loader. collectValidCaches asks the ad provider for each loader's slot and merges the results
 * into one sorted set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AHighEcpmPool private constructor() {
    private val ads: MutableList<AHighEcpmDramaA> = mutableListOf()
    /**
     * Duplicates are allowed; removal matches by equality and drops one occurrence, so the same
     * lambda instance must be passed back.
     */
    private val listeners: MutableList<(AHighEcpmDramaA) -> Unit> = mutableListOf()

    private val onAdLoadedCallback: (AHighEcpmDramaA) -> Unit = {
        for (listener in listeners) {
            listener(it)
        }
    }

    init {
        // All four wrappers share onAdLoadedCallback.
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))

        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
        ads.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedCallback))
    }

    fun loadAll() {
        for (a in ads) {
            a.load()
        }
    }

    fun removeListener(
        listener: (AHighEcpmDramaA) -> Unit
    ) {
        listeners.remove(listener)
    }

    fun addListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.add(listener)
    }

    /**
     * The sorted set orders by ValidCache's natural ordering, so entries that compare equal across
     * slots are kept once.
     */
    fun collectValidCaches(): Set<ValidCache> = sortedSetOf<ValidCache>().apply {
        for (a in ads) {
            val cache = ComponentManager.getInstance().getAdProvider()
                .getValidCaches(a.slotId, 6)
            if (!cache.isEmpty()) {
                addAll(cache)
            }
        }
    }

    companion object {
        /**
         * Built when the companion initialises, so all four loaders exist before the first
         * getInstance returns.
         */
        private val instance = AHighEcpmPool()
        fun getInstance(): AHighEcpmPool = instance
    }
}
