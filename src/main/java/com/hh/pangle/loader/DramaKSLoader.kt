/*
 * Connects the short-drama tube pages of KsAdSDK to the app's GZKsContentPage types. It fetches
 * drama lists page by page or by id, builds a tube page, and opens a content page for one episode.
 * The request methods and openContentPageWithContext share one KsTubePage that getOrCreateTubePage
 * creates lazily. createTubePage and openContentPage instead load a page from the scene and
 * tubeParam that createTubePage saves, and both stay null until it runs. SDK callbacks read the
 * listener fields when each event fires and convert items through Converter, so replacing or
 * clearing those fields redirects or silences pages that are already open.
 */
package com.hh.pangle.loader

import android.content.Context

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPlayInfo
import com.syvetor.basis.net.NetUrls
import com.syvetor.vipgift.StringDecoder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult


/**
 * 短剧加载器（内容页能力）：
 * - 加载短剧列表（递归分页）
 * - 打开内容页（通过 TubePage 加载对应 ChannelData）
 * - 设置监听器：页面/视频/交互
 */
class DramaKSLoader {

    /**
     * Set only by getOrCreateTubePage and never reset, so the context and posId of the first
     * request decide this page for the loader's lifetime.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Assigned with ?: in createTubePage, so later calls keep the first freeCount and unlockCount.
     */
    private var tubeParam: KSTubeParam? = null
    private var scene: KsScene? = null

    /**
     * Overwritten by every open call; a content page opened earlier then reports its events to the
     * newest listeners.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    /**
     * Internal, unlike the other two listeners; createTubePage hands this loader to
     * TubeInteractListener.
     */
    internal var interactListener: GZKsContentPage.InteractListener? = null

    // KSTubeChannelData / ContentItem 与短剧模型之间的转换
    companion object Converter {
        /**
         * Returns null for null input. It otherwise copies the summary fields and keeps cd itself
         * in channelData, which the open methods later pass to loadTubeContentPage.
         */
        fun fromChannelData(channelData: KSTubeChannelData?): KsEpisodeInfo? {
            val cd = channelData ?: return null
            return KsEpisodeInfo().apply {
                authorId = cd.authorId
                authorName = cd.authorName
                tubeId = cd.tubeId
                tubeName = cd.tubeName
                totalEpisodeCount = cd.totalEpisodeCount
                playCount = cd.playCount
                coverUrl = cd.coverUrl
                isFinished = cd.isFinished
                freeEpisodeCount = cd.freeEpisodeCount
                unlockEpisodeCount = cd.unlockEpisodeCount
                this.channelData = cd
            }
        }

        /**
         * Returns null when the item or its tubeData is null, so app listeners must accept a null
         * KsPlayInfo; isFinished and isLocked map to finished and locked.
         */
        fun fromContentItem(item: KsContentPage.ContentItem?): KsPlayInfo? {
            val ci = item ?: return null
            val td = ci.tubeData ?: return null
            val playInfo = KsPlayInfo()
            playInfo.id = ci.id
            playInfo.position = ci.position
            playInfo.videoDuration = ci.videoDuration
            val tubeInfo = KsPlayInfo.TubeInfo()
            tubeInfo.authorId = td.authorId
            tubeInfo.authorName = td.authorName
            tubeInfo.tubeId = td.tubeId
            tubeInfo.tubeName = td.tubeName
            tubeInfo.episodeNumber = td.episodeNumber
            tubeInfo.totalEpisodeCount = td.totalEpisodeCount
            tubeInfo.playCount = td.playCount
            tubeInfo.coverUrl = td.coverUrl
            tubeInfo.finished = td.isFinished
            tubeInfo.locked = td.isLocked
            tubeInfo.freeEpisodeCount = td.freeEpisodeCount
            tubeInfo.unlockEpisodeCount = td.unlockEpisodeCount
            playInfo.tubeInfo = tubeInfo
            playInfo.contentItem = ci
            return playInfo
        }
    }

    /**
     * 加载短剧列表（递归分页，直到某页为空）
     */
    fun loadDramaList(
        context: Context,
        posId: Long,
        callback: Function1<in List<KsEpisodeInfo>, Unit>?
    ) {
        // Accumulates across the recursive calls below and is delivered whole once, at the end.
        val allDramas = mutableListOf<KsEpisodeInfo>()
        fun loadPage(page: Int) {
            val pageSize = 30
            // Each non-empty page is appended and the next page is requested; the first empty page
            // ends the walk. Example: results of 30, 30, 12 and then 0 items deliver 72 episodes
            // after four requests. requestDramaPage also reports an error as an empty list, so a
            // failure midway delivers what was gathered so far.
            requestDramaPage(context, posId, page, pageSize) { list ->
                if (list.isEmpty()) {
                    // 仅构建日志文本，不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                    callback?.invoke(allDramas)
                } else {
                    allDramas.addAll(list)
                    loadPage(page + 1)
                }
            }
        }
        // Page numbering starts at 1. If getOrCreateTubePage yields null, no request runs and
        // callback is never invoked.
        loadPage(1)
    }

    /**
     * 打开内容页，使用已保存的 scene 与 tubeParam 加载 TubePage。
     */
    fun openContentPage(
        episodeInfo: KsEpisodeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // Loads a new page from the saved scene and tubeParam on every call rather than reusing
        // the cached tubePage.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // episodeInfo must carry the channelData set by fromChannelData; otherwise null is passed
        // to the SDK.
        val loadContentPage = tubePage?.loadTubeContentPage(episodeInfo?.channelData)
        loadContentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                // Reads the field through this@DramaKSLoader at event time, not the parameter
                // captured at open.
                this@DramaKSLoader.pageListener?.pageEnter(Converter.fromContentItem(item))
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pageLeave(Converter.fromContentItem(item))
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pagePause(Converter.fromContentItem(item))
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pageResume(Converter.fromContentItem(item))
            }
        })
        loadContentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onCompleted(Converter.fromContentItem(item))
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, errorCode: Int, extra: Int) {
                // errorCode and extra are forwarded unchanged from the SDK.
                this@DramaKSLoader.videoListener?.onError(Converter.fromContentItem(item), errorCode, extra)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPaused(Converter.fromContentItem(item))
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onResumed(Converter.fromContentItem(item))
            }

            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onStarted(Converter.fromContentItem(item))
            }
        })

        // The wrapper receives loadContentPage even when it is null.
        return ContentPageWrapper(loadContentPage)
    }

    /**
     * 创建 TubePage，首次调用时保存 scene 与 tubeParam，并设置交互监听。
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeCount: Int,
        unlockCount: Int,
        tubeInteract: GZKsContentPage.TubeInteract
    ): GZKsContentPage.Page {
        // ?: keeps the first scene, so posId from later calls is ignored.
        scene = scene ?: KsScene.Builder(posId).build()
        // Shared with openContentPage: title bar hidden, user name empty, unlock tip dialog and
        // automatic play-page opening disabled, and the user id read from NetUrls.
        tubeParam = tubeParam ?: KSTubeParam.obtain()
            .setFreeEpisodeCount(freeCount)
            .setUnlockEpisodeCount(unlockCount)
            .setShowTitleBar(false)
            .setUserId(NetUrls.getUserId(context))
            .setUserName("")
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(true)

        // Each call loads a fresh page, separate from the cached tubePage, and registers a new
        // interaction listener on it.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        tubePage?.setPageInteractListener(TubeInteractListener(tubeInteract, this))
        return TubePageWrapper(tubePage)
    }

    /** 清理监听器 */
    fun clearListeners() {
        // The SDK listeners stay attached, but their ?. calls find null and forward nothing.
        pageListener = null
        videoListener = null
        interactListener = null
    }

    /**
     * 按照 ID 加载短剧 Channel 数据。
     */
    fun loadDramaById(
        context: Context,
        posId: Long,
        id: Long,
        callback: Function1<in KsEpisodeInfo?, Unit>?
    ) {
        // Wraps the single id in a list and delivers the first converted result, or null for an
        // empty result.
        requestDramasByIds(context, posId, arrayListOf(id)) { list ->
            if (list.isNotEmpty()) {
                callback?.invoke(list[0])
            } else {
                callback?.invoke(null)
            }
        }
    }

    /**
     * 打开内容页（Context 版本，首次使用时创建 TubePage，后续调用复用已有 TubePage）
     */
    fun openContentPageWithContext(
        context: Context,
        posId: Long,
        episodeInfo: KsEpisodeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        // Reuses or creates the cached page before the listener fields change, unlike
        // openContentPage, which loads from the saved scene.
        val tubePage = getOrCreateTubePage(context, posId)
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // Content pages opened repeatedly here all come from the same cached tube page.
        val loadContentPage = tubePage?.loadTubeContentPage(episodeInfo?.channelData)
        loadContentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pageEnter(Converter.fromContentItem(item))
            }
            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pageLeave(Converter.fromContentItem(item))
            }
            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pagePause(Converter.fromContentItem(item))
            }
            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.pageResume(Converter.fromContentItem(item))
            }
        })
        loadContentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onCompleted(Converter.fromContentItem(item))
            }
            override fun onVideoPlayError(item: KsContentPage.ContentItem?, errorCode: Int, extra: Int) {
                this@DramaKSLoader.videoListener?.onError(Converter.fromContentItem(item), errorCode, extra)
            }
            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPaused(Converter.fromContentItem(item))
            }
            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onResumed(Converter.fromContentItem(item))
            }
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onStarted(Converter.fromContentItem(item))
            }
        })
        // The wrapper receives loadContentPage even when it is null.
        return ContentPageWrapper(loadContentPage)
    }

    /**
     * 请求短剧分页。
     */
    fun requestDramaPage(
        context: Context,
        posId: Long,
        pageNumber: Int,
        pageSize: Int,
        callback: Function1<in List<KsEpisodeInfo>, Unit>?
    ) {
        // With a null page nothing is requested and callback is never called.
        val page = getOrCreateTubePage(context, posId)
        page?.requestTube(pageNumber, pageSize, object : KSTubeLoadListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                // 仅构建日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorCode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorMsg
                // Errors are reported as an empty list, which loadDramaList reads as the last
                // page.
                callback?.invoke(ArrayList())
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                // 仅构建日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                val list = tubeResult.tubeList
                if (list != null) {
                    // mapNotNull drops null entries, so the list can be shorter than the page
                    // returned by the SDK.
                    callback?.invoke(list.mapNotNull { Converter.fromChannelData(it) })
                } else {
                    callback?.invoke(ArrayList())
                }
            }
        })
    }

    /**
     * Acts on whichever player the SDK treats as current, not on a page held by this loader.
     */
    fun resumePlayer() { KsAdSDK.resumeCurrentPlayer() }

    /**
     * 根据ID列表请求短剧。
     */
    fun requestDramasByIds(
        context: Context,
        posId: Long,
        tubeIds: List<Long>,
        callback: Function1<in List<KsEpisodeInfo>, Unit>?
    ) {
        val page = getOrCreateTubePage(context, posId)
        // The tube list is requested by id with no paging; callback runs only from onSuccess.
        page?.requestTube(tubeIds, object : KSTubeLoadListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                // 仅构建日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorCode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorMsg
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                // 仅构建日志文本，不输出
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
                val list = tubeResult.tubeList
                // A null tubeList or a null callback delivers nothing, so callers of loadDramaById
                // then get no answer.
                if (list != null && callback != null) {
                    val result = list.mapNotNull { Converter.fromChannelData(it) }
                    callback.invoke(result)
                }
            }
        })
    }

    /**
     * Acts on whichever player the SDK treats as current, like resumePlayer.
     */
    fun pausePlayer() { KsAdSDK.pauseCurrentPlayer() }

    /**
     * 首次调用时创建 TubePage 并缓存
     */
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        // Builds the page lazily on the first request. It uses 0 free and 0 unlock episodes,
        // whereas createTubePage takes those counts from its caller.
        if (tubePage == null) {
            val builder = KsScene.Builder(posId)
            val ksScene = builder.build()
            val ksSdk = KsAdSDK.getLoadManager()
            tubePage = ksSdk.loadTubePage(
                ksScene, KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(NetUrls.getUserId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        // May still be null if loadTubePage returned null, in which case every later call tries
        // again to load the page.
        return tubePage
    }
}
