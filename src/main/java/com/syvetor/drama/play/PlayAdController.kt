/*
 * Drives rewarded-ad playback through one shared instance: startLoading registers a listener with
 * AdManager and schedules a one-minute fallback check, and listener events, resume delays and
 * timers all end in checkAdLoaded. checkAdLoaded prunes cachedAds to caches AdManager still
 * reports valid. It then offers a new cache to adLoadedCallback only when its ecpm exceeds that of
 * cachedAds.first() and UnlockChecker accepts it. The paused and adShowing flags gate every check.
 * The onAdClose lambda handed to the callback clears adShowing and re-arms a ten-second recheck.
 * loadAd separately loads and shows an ad and requests episode info on reward.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import com.syvetor.basis.componentprovider.syh.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.UnlockChecker

/**
 * 播放激励广告
 *      加载
 *      显示
 */
class PlayAdController {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin lazy is synchronized by default, so concurrent first access still creates one
         * instance.
         */
        private val instanceLazy = lazy { PlayAdController() }
        val instance: PlayAdController
            get() = instanceLazy.value
        /**
         * 60,000 ms; the fallback check is one-shot and is not rescheduled by the runnable itself.
         */
        private const val timeoutMs = 1000 * 60L
    }

    /**
     * Receives the live cachedAds set itself, not a copy.
     */
    var loadedListener: ((Set<ValidCache>) -> Unit)? = null

    /**
     * The caller must run the onAdClose lambda when the ad ends; otherwise adShowing stays true
     * and every check returns early until startLoading or stopLoading resets it.
     */
    var adLoadedCallback: ((isFullAd: Boolean, adShown: ValidCache, onAdClose: () -> Unit) -> Unit)? = null
        private set
    /**
     * Gets the first valid cache whose cacheId is not in shownAds, before any ecpm or unlock test.
     */
    var cacheSelectedListener: ((adShown: ValidCache) -> Unit)? = null
        private set

    private var paused: Boolean = false
    private var adShowing: Boolean = false

    /**
     * Created once and kept, so stopLoading can remove the same lambda instance it registered.
     */
    private var adEventListener: ((adLoader: AdLoader2) -> Unit)? = null

    /**
     * Both sets use ValidCache's own ordering; cachedAds is pruned on each check, while shownAds
     * only grows, so an accepted cacheId never reaches cacheSelectedListener again.
     */
    private val cachedAds = sortedSetOf<ValidCache>()
    private val shownAds = sortedSetOf<ValidCache>()

    /**
     * The no-argument Handler binds to the looper of the thread that first touches handlerLazy.
     */
    private val handlerLazy = lazy { Handler() }
    /**
     * One reused Runnable, so removeCallbacks can cancel a pending fallback or close-delay check
     * before another is posted.
     */
    private val resumeRunnableLazy = lazy {
        Runnable {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            checkAdLoaded()
        }
    }

    private val adLoader = AdController(AdRequest().apply {
        setContext(ApkInstaller.getContext())
        setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * 在激励广告check...方法检测到广告时调用,真正的广告展示逻辑
     */
    fun onAdLoaded(callback: ((isFullAd: Boolean, adShown: ValidCache, onAdClose: () -> Unit) -> Unit)) {
        adLoadedCallback = callback
    }

    fun onCacheSelected(callback: ((adShown: ValidCache) -> Unit)) {
        cacheSelectedListener = callback
    }

    /**
     * 开始加载广告
     */
    fun startLoading() {
        // 监听本地广告事件
        if (adEventListener == null) {
            this.adEventListener = { checkAdLoaded() }
        }
        adEventListener?.let { listener ->
            AdManager.getInstance().addListener(listener)
        }

        // Clears a stale true left by an ad whose close lambda never ran, so the first check is
        // not blocked.
        adShowing = false

        // 定时检查，作为监听本地广告事件的保底
        scheduleTimeout()

        AdManager.getInstance().loadAll()
    }

    fun pause() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = true
    }

    fun resume() {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Posts a fresh lambda rather than the shared runnable, so removeCallbacks does not cancel
        // it and each resume yields its own check 10,000 ms later.
        paused = false
        // 10s 后再次检查
        handlerLazy.value.postDelayed({ onResumeTimeout() }, 1000 * 10)
    }

    private fun onResumeTimeout() {
        checkAdLoaded()
    }

    /**
     * Checks immediately, then replaces any pending shared runnable with one due in timeoutMs.
     */
    private fun scheduleTimeout() {
        checkAdLoaded()
        handlerLazy.value.removeCallbacks(resumeRunnableLazy.value)
        handlerLazy.value.postDelayed(resumeRunnableLazy.value, timeoutMs)
    }

    /**
     * 停止加载广告，解绑监听器
     */
    fun stopLoading() {
        adEventListener?.let { listener ->
            AdManager.getInstance().removeListener(listener)
        }
        paused = false
        adShowing = false
    }

    /**
     * 检查是否有广告并调用相应的回调
     */
    fun checkAdLoaded(isChangeLine: Boolean = false) {

        // Cancelling first means an early return while paused or showing leaves no fallback
        // pending; only resume, startLoading or onAdClose schedule another.
        handlerLazy.value.removeCallbacks(resumeRunnableLazy.value)
        if (paused) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        if (adShowing) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        val validCaches = AdManager.getInstance().getValidCaches()

        if (validCaches.isNotEmpty()) {

            // Only the first unshown cache is reported; if every cache was shown, nothing is.
            for (cache in validCaches) {
                if(hasShownAd(cache.cacheId)){
                    continue
                }else{
                    cacheSelectedListener?.invoke(cache)
                    break
                }
            }
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches)
            //过滤新的取消的广告
            sortedSetOf<ValidCache>().let {
                cachedAds.forEach { cache ->
                    if (!validCaches.any { it.cacheId == cache.cacheId })
                        it.add(cache)
                }
                cachedAds.removeAll(it)
            }

            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cachedAds)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // An already cached entry only re-notifies loadedListener. A new one with ecpm 50
            // against first() at 50 ends the whole loop, while 80 proceeds to the unlock test,
            // whose failure moves on to the next cache.
            for (validCache in validCaches) {
                if(hasCachedAd(validCache.cacheId)){
                    loadedListener?.invoke(cachedAds)
                }else{
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm)

                    if (cachedAds.isNotEmpty()) {
                        if (cachedAds.first().ecpm >= validCache.ecpm) {
                            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            break
                        }
                    }

                    // 通过解锁判定后才展示
                    val cachedData = DramaDataCenter.instance.cachedData
                    // With no cachedData, no new cache can be accepted.
                    if (cachedData != null && UnlockChecker.shouldUnlock(
                            cachedData.highEcpmJudgeList,
                            cachedData.highEcpmComparePre,
                            validCache.ecpm.toString()
                        )
                    ) {
                        // 只有可播放时才记录“真实出现过”
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm)

                        // Recorded in both sets, so later checks treat it as cached and never
                        // reselect it.
                        cachedAds.add(validCache)
                        shownAds.add(validCache)
                        // 这里通知“已经可以展示广告”
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cachedAds)
                        loadedListener?.invoke(cachedAds)

                        // 标记正在展示 -> 防止重复检测
                        adShowing = true

                        // Hands off and returns, skipping the final loadedListener call; closing
                        // clears adShowing and reschedules the shared runnable after 10,000 ms.
                        adLoadedCallback?.invoke(isChangeLine, validCache, {
                            adShowing = false
                            // 广告关闭/结束 -> 延迟10秒再次检测
                            handlerLazy.value.removeCallbacks(resumeRunnableLazy.value)
                            handlerLazy.value.postDelayed(resumeRunnableLazy.value, 1000 * 10)
                        })
                        return
                    }
                }
            }
        } else {
            // 这里判断的是 AdManager 缓存池是否空了
            cachedAds.clear()
        }

        // Reached when nothing new was accepted or the pool was empty, so listeners still get the
        // current set.
        loadedListener?.invoke(cachedAds)
    }

    /**
     * 是否已在 cachedAds 中
     */
    private fun hasCachedAd(validCache:String):Boolean{
        // map serves only as a loop; the non-local return exits on the first matching cacheId.
        cachedAds.map {
            if(it.cacheId == validCache) return true
        }
        return false
    }

    /**
     * 是否已展示过
     */
    private fun hasShownAd(validCache:String):Boolean{
        shownAds.map {
            if(it.cacheId == validCache) return true
        }
        return false
    }

    /**
     * Pruning runs only when AdManager reports caches. Any remaining cachedAds entry is consumed
     * by pollFirst and yields true. Otherwise the result is true if any valid cache passes
     * UnlockChecker, without recording it.
     */
    fun hasPendingAd(): Boolean {

        val validCaches = AdManager.getInstance().getValidCaches()
        if (validCaches.isNotEmpty()) {
            sortedSetOf<ValidCache>().let {
                cachedAds.forEach { cache ->
                    if (!validCaches.any { it.cacheId == cache.cacheId })
                        it.add(cache)
                }
                cachedAds.removeAll(it)
            }
        }

        // 优先取缓存
        if (cachedAds.isNotEmpty()) {
            cachedAds.pollFirst()
            return true
        }

        // 再判断当前可用缓存
        if (validCaches.isNotEmpty()) {
            for (c in validCaches) {
                val cachedData = DramaDataCenter.instance.cachedData
                if (cachedData != null && UnlockChecker.shouldUnlock(
                        cachedData.highEcpmJudgeList,
                        cachedData.highEcpmComparePre,
                        c.ecpm.toString()
                    )
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 直接加载好指定广告并展示
     */
    fun loadAd(activity: Activity, validCache: ValidCache, playListId: Int, dramaId: Int, loadCallback: ((errorMsg: String?) -> Unit)) {
        // Uses the controller's own adLoader; a successful load shows the ad with a tip and
        // rechecks, a failure passes its message to loadCallback.
        adLoader.loadNow(object : AdLoadListener() {
            override fun onLoaded() {
                super.onLoaded()
                adLoader.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkAdLoaded()
            }

            override fun onLoadFailed(msg: String) {
                super.onLoadFailed(msg)
                loadCallback.invoke(msg)
            }

            override fun onRewarded() {
                super.onRewarded()
                //加载当前剧集信息
                val diDramaCenter = DramaDataCenter.instance
                // A dramaId of 0 is requested as episode 1; the request's error, possibly null,
                // goes to loadCallback.
                diDramaCenter.requestTextInfo(playListId, if (dramaId == 0) 1 else dramaId, 1) { error ->
                    loadCallback.invoke(error)
                }
            }
        })
        adLoader.loadAd()
    }


}
