/*
 * Keeps a local set of ready ad caches drawn from AHighEcpmPool and decides on the main thread
 * when to offer one to the upper layer as a radar red packet. A scan takes the pool's current
 * caches, drops ready entries whose cacheKey has left the pool, and accepts a new cache only if it
 * beats the first ready entry and passes UnlockChecker against the cached user info. On acceptance
 * the cache is marked shown, scanning is blocked through `active`, and scanResultCallback receives
 * a completion lambda that reopens scanning 10 s later. startScanning must come first so the pool
 * listener and the first scan are set up; pause, resumeScanLater and release toggle the flags that
 * scan checks.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.UnlockChecker

/**
 * 雷达红包中心：基于 [AHighEcpmPool] 的候选维护本地候选，
 * 定时扫描，并在出现更高 ECPM 的候选时回调上层展示雷达红包。
 */
class RadarRedPacketsCenter {

    // 已就绪的候选
    private val readyCaches = sortedSetOf<ValidCache>()

    // 已展示过的候选（去重）
    private val shownCaches = sortedSetOf<ValidCache>()

    /**
     * Every delayed scan is posted to this main-looper handler, so scan state is only touched from
     * scheduled work on the main thread.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler get() = mainHandlerLazy.value

    /**
     * One shared Runnable instance, so removeCallbacks(scanRunnable) can cancel a pending scan
     * before a new one is posted.
     */
    private val scanRunnableLazy = lazy { Runnable {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scan(false) } }
    private val scanRunnable get() = scanRunnableLazy.value

    // 专用的广告加载实例
    private val adLoader = AdController(
        AdRequest().apply {
            // The request is built once, with the application context, when the center is
            // constructed; every startWatchBigVideo call reuses this loader.
            setContext(AppContext.getContext())
            setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    )

    /**
     * Stored so release removes the same lambda instance that startScanning added to the pool.
     */
    private var poolListener: ((AHighEcpmDramaA) -> Unit)? = null

    /**
     * Arguments are the `again` flag passed to scan, the accepted cache, and a completion lambda
     * that clears `active` and schedules the next scan 10 s later.
     */
    private var scanResultCallback: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null
    // 当前是否有“进行中的展示”
    private var active: Boolean = false
    // 是否处于暂停阶段（暂停时不触发扫描）
    private var paused: Boolean = false
    // 未展示候选回调
    private var candidateCallback: ((ValidCache) -> Unit)? = null

    // 候选列表变化回调
    private var candidatesListener: ((Set<ValidCache>) -> Unit)? = null

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Used only by rescheduleScan for one delayed scan after start; later scans come from the
         * pool listener, the completion lambda or resumeScanLater, not from a repeating timer.
         */
        private const val SCAN_INTERVAL_MS = 60000L

        /**
         * Default `lazy` is synchronized, so concurrent first calls still share one instance.
         */
        private val lazyInstance = lazy { RadarRedPacketsCenter() }
        fun getInstance() = lazyInstance.value
    }

    fun getCandidateCallback(): ((ValidCache) -> Unit)? = candidateCallback

    /**
     * 候选监听：返回最新候选（含ECPM等信息）。
     */
    fun setCandidatesListener(listener: ((Set<ValidCache>) -> Unit)?) {
        candidatesListener = listener
    }

    /**
     * 直接观看：
     * - 加载并展示广告，加载失败时回调 null
     * - 广告关闭后，请求当前剧目 URL 并通过回调交给上层
     */
    fun startWatchBigVideo(activity: Activity, cache: ValidCache, dramaId: Int, pageSize: Int, onFinished: (String?) -> Unit) {
        // Replaces the loader's listener on each call, so a previous call's listener no longer
        // gets events.
        adLoader.setListener(
            object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adLoader.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // This scan returns early while paused or while a red packet is active.
                    scan(false)
                }

                override fun onAdFailed(s: String?) {
                    super.onAdFailed(s)
                    // 广告加载失败
                    onFinished.invoke(null)
                }


                override fun onAdClosed() {
                    super.onAdClosed()

                    // 请求当前剧目 URL
                    val dataManager = DataCenter.getInstance()
                    // A pageSize of 0 is sent as 1; for example 0 becomes 1 and 5 stays 5.
                    dataManager.requestDramaUrl(dramaId, if (pageSize == 0) 1 else pageSize, 1) { url ->
                        onFinished.invoke(url)
                    }
                }
            }
        )
        // 开始加载广告
        adLoader.loadAd()
    }

    /**
     * Only sets the flag. Any scan that runs while paused still removes the pending scanRunnable,
     * so the scan chain stays stopped until resumeScanLater.
     */
    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = true
    }

    /**
     * 释放：移除池监听，并重置暂停与展示状态。
     */
    fun release() {
        // Posted runnables, readyCaches and shownCaches are left as they are, and poolListener
        // stays set, so a later startScanning re-adds this same lambda.
        poolListener?.let { AHighEcpmPool.getInstance().removeListener(it) }
        paused = false
        active = false
    }

    /**
     * 开始扫描：注册 pool listener（若首次），并立即执行一次扫描；60s 后再扫描一次。
     */
    fun startScanning() {
        // The lambda is created on the first call only and reused after that.
        if (poolListener == null) {
            poolListener = { _ ->
                // 不论何时回调，按 ECPM 更优则提示
                scan(false)
            }
        }
        poolListener?.let { AHighEcpmPool.getInstance().addListener(it) }
        // 新扫描开始前重置展示状态
        active = false
        rescheduleScan()
        // Loading starts after the first scan, so that scan only sees what the pool already holds.
        AHighEcpmPool.getInstance().loadAll()
    }

    /**
     * 扫描结果回调：
     * - 找到可展示的候选时回调（扫描时传入的标记、候选、结束回调）
     * - 结束回调执行后 10s 继续下一轮扫描
     */
    fun setScanResultCallback(cb: ((Boolean, ValidCache, () -> Unit) -> Unit)?) {
        scanResultCallback = cb
    }

    /**
     * 轮询：每次尝试从候选中取一个；
     * - 若取到候选则移出本地候选集合并返回 true；
     * - 若没有候选，则池中存在价格校验通过的候选时返回 true，否则返回 false。
     */
    fun pollNextCandidate(): Boolean {
        // 1) 移除过期
        val poolCaches = AHighEcpmPool.getInstance().collectValidCaches()
        // 仅当池子有数据时才清理无效候选
        if (poolCaches.isNotEmpty()) {
            // Keeps only ready caches whose cacheKey is still in the pool; for example ready {A,B}
            // and pool {B,C} leave {B}. When the pool is empty nothing is pruned here, unlike
            // scan, which clears everything.
            readyCaches.removeAll(readyCaches.filterNot { exist -> poolCaches.any { it.cacheKey == exist.cacheKey } })
        }
        // 2) 直接从本地候选中取一个
        return if (readyCaches.isNotEmpty()) {
            // 取出最高值，并返回成功
            readyCaches.pollFirst()
            // pollFirst removes the first element in ValidCache's own ordering.
            true
        } else {
            // 找出可用的 key
            if (poolCaches.isNotEmpty()) {
                // No ready cache is left, so any pool cache that passes UnlockChecker counts as
                // success; that cache is neither removed nor marked. If cachedData is null, check
                // is null and the result is false.
                for (cache in poolCaches) {
                    val adPrice: DramaUserInfo? = DramaDataCenter.instance.cachedData
                    val check = adPrice?.let {
                        UnlockChecker.shouldUnlock(
                            it.highEcpmJudgeList,
                            it.highEcpmComparePre,
                            cache.ecpm.toString()
                        )
                    }
                    if (check == true){
                        // 找到数据，直接成功
                        return true
                    }
                }
            }
            false
        }
    }

    fun getScanResultCallback(): ((Boolean, ValidCache, () -> Unit) -> Unit)? {
        return scanResultCallback
    }

    fun setCandidateCallback(candidateCallback: ((ValidCache) -> Unit)?) {
        this.candidateCallback = candidateCallback
    }

    fun getCandidatesListener(): ((Set<ValidCache>) -> Unit)? {
        return candidatesListener
    }

    /**
     * Posts its own lambda instead of scanRunnable, so scan's removeCallbacks cannot cancel it,
     * and each call adds another delayed scan.
     */
    fun resumeScanLater() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        mainHandler.postDelayed({
            scan(false)
        }, 10_000L)
    }

    /**
     * `again` is only passed on to scanResultCallback.
     */
    fun scan(again: Boolean = false) {
        // 先取消之前的 runnable，避免重复触发
        mainHandler.removeCallbacks(scanRunnable)
        // 暂停阶段直接忽略扫描
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // 如果当前正在展示，则不再触发下一次扫描直到当前结束
        if (active) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // 1. 每次数据请求都要把池子中的最新 caches 拿出
        val poolCaches = AHighEcpmPool.getInstance().collectValidCaches()

        // 2. 池子有数据时才处理，否则清空本地候选
        if (poolCaches.isNotEmpty()) {
            // 2.1 候选响应，检查候选是否之前有展示过
            for (cache in poolCaches) {
                // Only the first pool cache not yet shown is reported to candidateCallback in each
                // scan.
                val candidateKey = cache.cacheKey
                if (isShown(candidateKey)) {
                    // 已展示，跳过
                    continue
                } else {
                    // 未展示过则回调
                    candidateCallback?.invoke(cache)
                    break
                }
            }
            val candidateOuterTips = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + poolCaches

            // 3. 裁剪已经过期的 caches
            readyCaches.removeAll(readyCaches.filterNot { localExist -> poolCaches.any { it.cacheKey == localExist.cacheKey }})
            val removeCleanTips = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readyCaches
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 4.遍历数据
            for (cache in poolCaches) {
                // 5. 检查是否已在本地候选中
                val candidateKey = cache.cacheKey

                // A cache that is already ready only triggers a listener refresh.
                if (hasReadyCache(candidateKey)) {
                    candidatesListener?.invoke(readyCaches)
                    continue
                }

                // 6. 看下当前缓存池中的候选是否比当前候选价格更高，否则直接 break，等待下一次扫描
                val ecpm = cache.ecpm
                val jumpBreakTips = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm
                if (readyCaches.isNotEmpty()) {
                    val first = readyCaches.first()
                    val firstEcpm = first.ecpm
                    // If the first ready entry has ecpm 300, a pool cache with 250 stops the whole
                    // loop and later pool caches are not checked; a cache with 400 goes on to the
                    // unlock check.
                    if (firstEcpm >= ecpm) {
                        // 找到的最高价格，都比当前候选高，那直接跳出
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }
                }

                // 7. 看下广告商是否支持当前 ecpm
                val adPrice = DramaDataCenter.instance.cachedData
                // With no cached user info no cache can be accepted, so the scan falls through to
                // the final listener call.
                if (adPrice != null && UnlockChecker.shouldUnlock(adPrice.highEcpmJudgeList, adPrice.highEcpmComparePre, ecpm.toString())) {
                    // 广告商支持，那就可以
                    val basicReinforceTips = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm
                    readyCaches.add(cache)
                    // Caches are added to shownCaches only here and never removed in this class,
                    // so an accepted cache is never reported to candidateCallback again.
                    shownCaches.add(cache)
                    val tips = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readyCaches
                    // 更新缓存池数据回调
                    candidatesListener?.invoke(readyCaches)

                    // 8. 找到目标
                    active = true
                    scanResultCallback?.invoke(again, cache) {
                        active = false
                        mainHandler.removeCallbacks(scanRunnable)
                        mainHandler.postDelayed(scanRunnable, 10_000L)
                    }

                    // Returns before the final listener call, which already ran just above.
                    return
                }
            }
        } else {
            // 2.1 清空容器
            readyCaches.clear()
        }
        // readyCache 更新处理
        candidatesListener?.invoke(readyCaches)
    }

    private fun rescheduleScan() {
        // 立即执行一次
        scan(false)
        mainHandler.removeCallbacks(scanRunnable)
        // Replaces any pending scanRunnable, so only one 60 s scan is queued.
        mainHandler.postDelayed(scanRunnable, SCAN_INTERVAL_MS)
    }

    /**
     * Matches by cacheKey, not by set membership, because the sorted set compares with ValidCache
     * ordering. An empty set returns false.
     */
    private fun hasReadyCache(cacheKey: String): Boolean {
        var exist = false
        for (key in readyCaches) {
            exist = key.cacheKey == cacheKey
            if (exist) {
                break
            }
        }
        return exist
    }

    /**
     * Same cacheKey search over shownCaches, stopping at the first match.
     */
    private fun isShown(candidateKey: String): Boolean {
        var isShown = false
        for (shown in shownCaches) {
            isShown = shown.cacheKey == candidateKey
            if (isShown) {
                break
            }
        }
        return isShown
    }

}
