/*
 * A process-wide singleton that owns a fixed set of AdLoader2 instances and fans each loader's
 * load callback out to registered listeners through one shared dispatcher. loadAll starts every
 * loader, showAd picks the first loader by position, and getValidCaches gathers cached ads across
 * positions.
 */
package com.syvetor.drama.ad

import android.app.Activity
import com.syvetor.drama.a.AdLoader2
import com.syvetor.basis.componentprovider.ComponentHub
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AdManager private constructor() {

    private val listeners = mutableListOf<(loader: AdLoader2) -> Unit>()

    /**
     * Reads listeners at call time, so listeners added after the loaders were built still hear
     * them.
     */
    private val mDispatcher: (loader: AdLoader2) -> Unit = { loader: AdLoader2 ->
        listeners.forEach {
            it(loader)
        }
    }

    private val loaders = mutableListOf<AdLoader2>().apply {
        add(AdLoader2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mDispatcher))
        add(AdLoader2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mDispatcher))
        add(AdLoader2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mDispatcher))
        add(AdLoader2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mDispatcher))
    }


    companion object {
        private val INSTANCE by lazy { AdManager() }

        fun getInstance(): AdManager = INSTANCE
    }

    fun loadAll() {
        loaders.forEach {
            it.load()
        }
    }

    fun getValidCaches(): Set<ValidCache> {
        // A sorted set merges all positions' caches, and entries that compare equal are kept once.
        val allCaches = sortedSetOf<ValidCache>()
        loaders.forEach {
            val caches = ComponentHub.getComponentProvider().getAdProvider().getValidCaches(it.position, 6)
            if (caches.isNotEmpty()) {
                allCaches.addAll(caches)
            }
        }
        return allCaches
    }

    fun showAd(activity: Activity, position: String) {
        loaders.firstOrNull { it.position == position }?.show(activity)
    }

    fun addListener(function: (loader: AdLoader2) -> Unit) {
        listeners.add(function)
    }

    fun removeListener(function: (loader: AdLoader2) -> Unit) {
        // Removal matches only the same function instance that was added.
        listeners.remove(function)
    }
}
