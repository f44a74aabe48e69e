/*
 * Runs the rewarded ad flows for a drama player and passes DramaDataCenter results on to a
 * DramaPlayView. Four AdController instances are built once, when the presenter is constructed.
 * selectTicketCache and selectProgressCache each pick one of a pair on every call, based on an
 * AppCache counter. Each flow sets a listener and then calls loadAd; on reward success it requests
 * data, and on close it calls a sync method. A sync method destroys a controller once per distinct
 * position. detachView nulls the view, so every view call is null-safe.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import unnamed.AppCache
import unnamed.MvpPresenter

class DramaPlayPresenter(var view: DramaPlayView?) : MvpPresenter {

    /**
     * Each controller takes view?.activity when the presenter is constructed; a null view then
     * gives a null context, and later view changes never reach these requests.
     */
    private val primaryTicketCache = AdController(
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(StringDecoder.decode(byteArrayOf(96, -26, 26, -28, -23, 108, -32, 125, 5, -18, 90, 51), byteArrayOf(99, -99)))
        }
    )

    private val secondaryTicketCache = AdController(
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(StringDecoder.decode(byteArrayOf(84, 93, 53, 42, -38, 96, 20, -9, 105, -98, 71, 9), byteArrayOf(-53, 123, -58, 96)))
        }
    )

    private val fallbackProgressCache = AdController(
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(StringDecoder.decode(byteArrayOf(-98, 124, -110, 65, -87, -107, -21, -9, 48, -110, -48, 62, 101, -109, -42), byteArrayOf(-1, -14, -29, 6)))
        }
    )

    private val progressCache = AdController(
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(StringDecoder.decode(byteArrayOf(82, 23, 93, 82, 20, 76, 10, 89, 29, 71, 20, 6, 93, 64, 4, 88, 66, 5, 68, 90, 27), byteArrayOf(45, 113, 46, 55)))
        }
    )

    // 上次处理过的广告位
    private var lastTicketSource = ""
    /**
     * Each field holds the position its sync method last handled, so a repeated call with the same
     * position returns early.
     */
    private var lastProgressSource = ""

    /**
     * A counter of 3 or more selects the secondary controller, for example 2 gives primary and 3
     * gives secondary; null is never returned despite the type.
     */
    private fun selectTicketCache(): AdController? {
        if (AppCache.getCounter(StringDecoder.decode(byteArrayOf(6, -106, 11, -114, 90, -125, -8, 110), byteArrayOf(115, -15))) >= 3) {
            // 计数达到3后改用另一广告位
            return secondaryTicketCache
        }
        return primaryTicketCache
    }

    fun observeDramaUnlock(episode: DramaRecord.EpisodeInfo, balance: MovieTicketBalance?) {
        // A null or empty stored string means the episode cannot use a movie ticket; otherwise the
        // given balance is passed through unchanged.
        DramaDataCenter.instance.fetchStoredString { value ->
            if (value.isNullOrEmpty()) {
                view?.canNotUserMovieTicket(episode)
            } else {
                view?.canUserMovieTicket(episode, balance)
            }
        }
    }

    fun syncTicketSource() {
        // A fresh AdController with the same position is destroyed, not c itself, and the position
        // is recorded only after that destroy.
        val c = selectTicketCache() ?: return
        val keyWord = c.request.getPosition() ?: return
        if (lastTicketSource == keyWord) return
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(keyWord)
            AdController(this).destroy()
        }
        lastTicketSource = keyWord
    }

    fun unlockMovieTicket(
        dramaItem: DramaRecord,
        current: Int,
        episode: DramaRecord.EpisodeInfo,
        callback: (Boolean) -> Unit
    ) {
        // Each call replaces the listener on the shared controller, so only the latest callback,
        // index and episode receive events: load gives callback(true) plus a tip, failure gives
        // callback(false) plus an error, reward success requests the ticket, and close syncs the
        // source.
        val c = selectTicketCache()
        c?.apply {
            setListener(object : AdListener() {
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    callback(false)
                    view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(112, 7, -24, 110, -29, 55, 4, 91, 101, 38, -35, 51, 30, 73, 74, 91, 122, 25, -95, 77, 118), byteArrayOf(-32, 23, 39, -50)), current, episode)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    callback(true)
                    showWithTip(view?.activity, StringDecoder.decode(byteArrayOf(125, -26, 95, -15, 96, 21, -44, 20, 108, 95, -52, 107, -27, -119, 94, -42, 104, 21, -1, 24), byteArrayOf(41, 2, -25, 13)))
                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()
                    requestMovieTicket(dramaItem, current, episode.index)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    syncTicketSource()
                }
            })
            // The listener is set before loadAd so that the load result goes to it.
            loadAd()
        }
    }

    /**
     * total is the episode count, or 0 when episodes is null; current is passed back to the view
     * unchanged, while unlockCurrent selects the episode on both success and error.
     */
    fun requestMovieTicket(dramaItem: DramaRecord, current: Int, unlockCurrent: Int) {
        val total = dramaItem.episodes?.size ?: 0
        DramaDataCenter.instance.loadDetail(dramaItem, unlockCurrent, total,
            success = {
                it.dramaRecord = dramaItem
                val episodeInfo = dramaItem.getEpisode(unlockCurrent)
                view?.addMovieTicketSuccess(it, current, episodeInfo)
            }, error = { msg ->
                val episodeInfo = dramaItem.getEpisode(unlockCurrent)
                view?.addMovieTicketError(msg, current, episodeInfo)
            })
    }

    fun reportPlayEvent(
        dramaItem: DramaRecord,
        time: Long,
        index: Int,
        source: String,
        sourceName: String,
        type: Int
    ) {
        // The fixed argument 3 is passed through as is; the error callback is empty, so failures
        // reach neither the caller nor the view.
        DramaDataCenter.instance.fetchEpisodes(dramaItem, time, index, 3,
            source,
            sourceName,
            type, {
                it.dramaRecord = dramaItem
                view?.addMovieTicketByOverSuccess(it, index)
            }, {})
    }

    /**
     * Same rule as syncTicketSource, but for the progress controllers and lastProgressSource.
     */
    fun syncProgressSource() {
        val c = selectProgressCache() ?: return
        val keyWord = c.request.getPosition() ?: return
        if (lastProgressSource == keyWord) return
        AdRequest().apply {
            setContext(view?.activity)
            setPosition(keyWord)
            AdController(this).destroy()
        }
        lastProgressSource = keyWord
    }

    /**
     * The callback receives the controller itself once it has loaded; failures are not reported.
     */
    fun observeProgressCache(callback: (c: AdController) -> Unit) {
        val c = selectProgressCache()
        c?.apply {
            setListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    callback(this@apply)
                }
            })
            loadAd()
        }
    }

    /**
     * Returns the loaded ad's ecpm as text only when codeId is non-null, and null otherwise.
     */
    fun getProgressValue(): String? {
        val c = selectProgressCache()
        if (c?.adData?.codeId != null) {
            return "${c.adData.ecpm}"
        }
        return null
    }

    /**
     * start runs on load, before the tip is shown; error gets null on failure and the fetched text
     * on reward success, in both cases only while a view is attached.
     */
    fun playWithCallbacks(textType: Int, textId: Int, start: () -> Unit, error: (msg: String?) -> Unit) {
        val c = selectProgressCache()
        c?.apply {
            setListener(object : AdListener() {
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    if (view != null) error(null)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    start()
                    showWithTip(view?.activity, StringDecoder.decode(byteArrayOf(-62, -73, -14, 93, -33, 52, -1, -95, -56, -82, -66, 91, -3, 36, -6, -96, -27, 13, -103, 7), byteArrayOf(-71, -45, -113, 62)))
                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()
                    DramaDataCenter.instance.requestTextInfo(textType, textId, 1) { text ->
                        if (view != null) error(text)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    syncProgressSource()
                }
            })
            loadAd()
        }
    }

    fun observeRedpackUpdates() {
        // Detail is fetched only when the user is not withdrawable; redPacket takes precedence
        // over radar, and when both are null the view is not called.
        DramaDataCenter.instance.observeWithdrawable { isWithdrawable ->
            if (!isWithdrawable) {
                DramaDataCenter.instance.fetchDramaDetail {
                    it?.apply {
                        when {
                            redPacket != null -> view?.applyProgressRedpackBean(redPacket)
                            radar != null -> view?.applyRadarRedpackBean(radar)
                        }
                    }
                }
            }
        }
    }

    fun requestAward(dramaItem: DramaRecord, episodeIndex: Int) {
        // The failure callback is empty, so the view hears only of success.
        DramaDataCenter.instance.fetchAward(dramaItem,
            {
                it.dramaRecord = dramaItem
                view?.receiveAwardSuccess(episodeIndex, it)
            },
            {

            })
    }

    private fun selectProgressCache(): AdController? {
        // A counter of 1 or more selects progressCache; a counter of 0 keeps the fallback.
        if (AppCache.getCounter(StringDecoder.decode(byteArrayOf(18, -32, -24, -64, -27, -57, -17, 23), byteArrayOf(-123, 114))) >= 1) {
            return progressCache
        }
        return fallbackProgressCache
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Later callbacks skip every view call; the AdControllers are not destroyed here.
     */
    override fun detachView() {
        view = null
    }
}
