/*
 * Singleton that answers the drama screens from one account-info object fetched from the server,
 * plus locally kept watch history. Many queries go through withUserInfo, which uses cachedData
 * when present and otherwise joins a single shared request in ensureFreshStatic; answers come
 * through callbacks, and several getters skip the callback when the part they need is missing.
 * Account info and history are restored from MMKV at construction, and saveDrama keeps the history
 * newest first, capped at MAX_HISTORY, and writes it back. Report methods wrap DramaApi or
 * DramaNetModel calls and parse a field of the response.
 */
package com.syvetor.drama.datacenter

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.DramaIndex
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import unnamed.DramaInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 短剧数据中心：用户信息（余额、会员、等级、配置）来自服务端账户接口，取到后存入缓存；
 * 观看记录、最后观看的剧保存在本地。
 */
class DramaDataCenter {

    companion object {

        /** 账户信息的缓存有效期 */
        private const val CACHE_EXPIRE_MS: Long = 10 * 60 * 1000L

        /** 本地最多保存的观看记录条数 */
        private const val MAX_HISTORY = 8

        /**
         * MMKV keys: account info stored as the raw JSON received, the history list, and the
         * record saved last.
         */
        private const val KEY_USER_INFO = "drama_data_center_user_info"
        private const val KEY_HISTORY = "drama_data_center_history"
        private const val KEY_LAST_RECORD = "drama_data_center_last_record"

        /**
         * Built once on first use, with DramaDataCenterFactory as the initializer. Kotlin's
         * default lazy is synchronized, so concurrent first calls still get a single instance.
         * Every accessor below returns it.
         */
        private val dataCenter: DramaDataCenter by lazy(DramaDataCenterFactory)

        /**
         * The JvmName renames keep these property getters from clashing on the JVM with the
         * getInstance and getPrimaryListener functions below.
         */
        @get:JvmName("instanceValue")
        val instance: DramaDataCenter
            get() = dataCenter

        @get:JvmName("primaryListenerValue")
        val primaryListener: DramaDataCenter
            get() = dataCenter

        fun getInstance(): DramaDataCenter = dataCenter

        fun getLazyInstance(): DramaDataCenter = dataCenter

        fun getPrimaryListener(): DramaDataCenter = dataCenter

        fun get(): DramaDataCenter = dataCenter
    }

    /**
     * A fresh-cache answer is posted here, so ensureFreshStatic never calls back inside the
     * caller's own call in that case.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 服务端账户信息（含配置） */
    var cachedData: DramaUserInfo? = null
        private set

    /**
     * loadTime is the elapsedRealtime of the last successful request, and -1 means none yet in
     * this process, so info restored from MMKV never counts as fresh. loading blocks parallel
     * requests, and loadCallbacks holds everyone waiting on the running one.
     */
    private var loadTime = -1L
    private val loading = AtomicBoolean(false)
    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /** 入口页带入、待播放页取走的剧（带来源名） */
    private var pendingRecord: DramaRecord? = null

    /** 正在播放的剧 */
    private var playingRecord: DramaRecord? = null

    private var ksSource: KsSource? = null

    /**
     * Watch history, newest first, filled from MMKV in init and kept to MAX_HISTORY entries by
     * saveDrama.
     */
    private val history = mutableListOf<DramaRecord>()

    /**
     * Unreadable stored text leaves cachedData null or history empty instead of failing
     * construction.
     */
    init {
        val store = MMKV.defaultMMKV()
        store.decodeString(KEY_USER_INFO)?.let {
            cachedData = parse(it, DramaUserInfo::class.java)
        }
        store.decodeString(KEY_HISTORY)?.let {
            try {
                JSON.parseArray(it, DramaRecord::class.java)?.let { list -> history.addAll(list) }
            } catch (e: Exception) {
                // 缓存内容不可读时当作没有记录
            }
        }
    }

    /**
     * Any fastjson failure becomes null, so callers treat bad text like missing data.
     */
    private fun <T> parse(text: String, clazz: Class<T>): T? {
        return try {
            JSON.parseObject(text, clazz)
        } catch (e: Exception) {
            null
        }
    }

    // ---------------------------------------------------------------- 账户信息

    /**
     * 缓存在 [expireMs] 内有效时直接回调 true，否则请求账户接口；请求期间再来的回调排队等候。
     * 回调参数：是否拿到了新的账户信息。
     */
    fun ensureFreshStatic(expireMs: Long, callback: (Boolean) -> Unit) {
        // Fresh means data present, a successful load recorded, and less than expireMs elapsed.
        // With expireMs 600000 and a load 300000 ms ago, 300000 < 600000 answers true without a
        // request. No difference is below Long.MIN_VALUE, so passing it always skips this branch.
        if (cachedData != null && loadTime != -1L && SystemClock.elapsedRealtime() - loadTime < expireMs) {
            mainHandler.post { callback(true) }
            return
        }
        // The callback is queued before the compareAndSet, so a caller arriving while a request
        // runs is answered by that request's finishLoad instead of starting a second one.
        loadCallbacks.add(callback)
        if (!loading.compareAndSet(false, true)) {
            return
        }
        // The account JSON is taken from a response field under a decoded key. On success it is
        // cached, timestamped and stored raw in MMKV. Empty or unparseable data keeps the previous
        // cachedData and reports false.
        DramaApi.getInstance().requestAccountInfo(false, Response.Listener { response ->
            val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val info = if (data.isNullOrEmpty()) null else parse(data, DramaUserInfo::class.java)
            if (info != null) {
                cachedData = info
                loadTime = SystemClock.elapsedRealtime()
                MMKV.defaultMMKV().encode(KEY_USER_INFO, data)
            }
            finishLoad(info != null)
        }, Response.ErrorListener {
            finishLoad(false)
        })
    }

    /**
     * loading is cleared before draining, and a snapshot is drained. A callback that calls
     * ensureFreshStatic again therefore starts a new request, and that request's callback is not
     * run by this drain.
     */
    private fun finishLoad(success: Boolean) {
        loading.set(false)
        val callbacks = ArrayList(loadCallbacks)
        loadCallbacks.clear()
        for (callback in callbacks) {
            callback(success)
        }
    }

    /** 取账户信息：有缓存用缓存，否则请求一次；取不到时回调 null */
    private fun withUserInfo(callback: (DramaUserInfo?) -> Unit) {
        // Any cachedData is used as it is, whatever its age, including info restored from MMKV.
        // Only when nothing is cached does this wait for a request, and it then hands over
        // cachedData, which stays null if that request failed.
        val info = cachedData
        if (info != null) {
            callback(info)
            return
        }
        ensureFreshStatic(CACHE_EXPIRE_MS) { callback(cachedData) }
    }

    /** 用户模式 */
    fun fetchStoredString(callback: (String?) -> Unit) {
        withUserInfo { callback(it?.userMode) }
    }

    /** 用户模式是否带提现标识 */
    fun containsMarker(userMode: String?): Boolean {
        // Each of the three marker checks tests whether userMode contains a decoded substring; a
        // null userMode gives false.
        return userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /** 用户模式是否为抽奖提现版本 */
    fun containsMarker2(userMode: String?): Boolean {
        return userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /** 用户模式是否走浮窗提现 */
    fun matchesSecondaryMarker(userMode: String?): Boolean {
        return userMode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /** 是否抽奖提现版本 */
    fun observeWithdrawable(callback: (Boolean) -> Unit) {
        fetchStoredString { callback(containsMarker2(it)) }
    }

    /** 是否抽奖提现版本，以及抽奖+等级提现的版本号 */
    fun observeWithdrawableWithLevel(callback: (Boolean, Int) -> Unit) {
        withUserInfo { callback(containsMarker2(it?.userMode), it?.lotteryAndLevelWithdrawVersion ?: 0) }
    }

    /** 短剧来源：1 穿山甲，2 快手 */
    fun fetchCount(callback: (Int) -> Unit) {
        // Falls back to 1 when no account info could be had.
        withUserInfo { callback(it?.dramaSourceType ?: 1) }
    }

    /** 看广告奖励的解锁集数 */
    fun getCount(callback: (Int) -> Unit) {
        // Calls back only when configInfo exists, so after a failed load the caller hears nothing.
        // getPrice, syncCounters, loadAccountInfo and getScore behave the same way.
        withUserInfo { info ->
            info?.configInfo?.let { callback(it.globalAdAwardTicket) }
        }
    }

    /** 免费解锁到的集数 */
    fun fetchLevel(callback: (Int) -> Unit) {
        // Gives 0 when any link of the config chain is missing.
        withUserInfo { callback(it?.configInfo?.unlockEpisodeConfigInfo?.globalUnlockEpisode ?: 0) }
    }

    /** 每集看完奖励的时长比例 */
    fun getPrice(callback: (Double) -> Unit) {
        withUserInfo { info ->
            info?.configInfo?.let { callback(it.viewFinishEpisodeRatio) }
        }
    }

    /** 当前剧次数、总剧次数 */
    fun syncCounters(callback: (Int, Int) -> Unit) {
        withUserInfo { info ->
            info?.let { callback(it.currMovieTicket, it.totalMovieTicket) }
        }
    }

    /** 是否新用户 */
    fun fetchVipFlag(callback: (Boolean) -> Unit) {
        withUserInfo { callback(it?.newUser ?: false) }
    }

    /** 是否取到了账户信息，以及活动渠道 */
    fun fetchAutoRenewState(callback: (Boolean, Int) -> Unit) {
        // The first argument tells whether account info was available at all, so callers can tell
        // a real channel 0 from a missing one; loadLotteryTime pairs it with the level the same
        // way.
        withUserInfo { callback(it != null, it?.activityChannel ?: 0) }
    }

    /** 是否会员模式用户 */
    fun checkDataReady(callback: (Boolean) -> Unit) {
        // True for any account that carries memberInfo, whether or not membership is current;
        // checkWithdrawAll is the one that checks expiry.
        withUserInfo { callback(it?.memberInfo != null) }
    }

    /** 会员是否在有效期内 */
    fun checkWithdrawAll(callback: (Boolean) -> Unit) {
        withUserInfo { callback(isMemberValid(it)) }
    }

    /** 重新拉取账户信息后判断会员是否在有效期内（支付后轮询用） */
    fun checkWithdrawRecently(callback: (Boolean) -> Unit) {
        // Long.MIN_VALUE forces a request, or joins the running one. Validity is then read from
        // cachedData, which still holds the old info if that request failed.
        ensureFreshStatic(Long.MIN_VALUE) { callback(isMemberValid(cachedData)) }
    }

    private fun isMemberValid(info: DramaUserInfo?): Boolean {
        // expireTime is compared with the wall clock in epoch milliseconds. Missing member info
        // counts as not valid.
        val member = info?.memberInfo?.userMemberInfo ?: return false
        return member.expireTime > System.currentTimeMillis()
    }

    /** 当前会员信息 */
    fun getCurrentStage(): DramaUserInfo.MemberInfo.UserMemberInfo? {
        // Reads only what is already cached, without starting a request; null before the first
        // load.
        return cachedData?.memberInfo?.userMemberInfo
    }

    /** 会员商品列表 */
    fun fetchRewardList(callback: (List<DramaUserInfo.MemberInfo.MemberGoods>) -> Unit) {
        withUserInfo { callback(it?.memberInfo?.memberGoodsConfigs ?: emptyList()) }
    }

    /** 会员页轮播的剧 */
    fun fetchLotteryList(callback: (List<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>?) -> Unit) {
        withUserInfo { callback(it?.memberInfo?.carouselDramas) }
    }

    /** 余额信息，取不到时不回调 */
    fun loadAccountInfo(callback: (DramaUserInfo.BalanceInfo) -> Unit) {
        withUserInfo { info ->
            info?.balanceInfo?.let { callback(it) }
        }
    }

    /** 是否取到了账户信息，以及用户等级 */
    fun loadLotteryTime(callback: (Boolean, Int) -> Unit) {
        withUserInfo { callback(it != null, it?.userLevel ?: 0) }
    }

    /** 每集奖励的余额，取不到时不回调 */
    fun getScore(callback: (Double) -> Unit) {
        withUserInfo { info ->
            info?.configInfo?.let { callback(it.episodeBalanceAward) }
        }
    }

    /** 用户当前等级对应的等级配置序号，没有时为 0 */
    fun resolveLevel(record: DramaRecord?): Int {
        // Uses cached info only, so it returns 0 before any load. Ranges are inclusive at both
        // ends and the first match wins: with userExp 100 and configs 0–99 lv 1 and 100–199 lv 2,
        // it returns 2.
        val info = cachedData ?: return 0
        val configs = info.configInfo?.lvConfigs ?: return 0
        for (config in configs) {
            if (info.userExp >= config.startExp && info.userExp <= config.endExp) {
                return config.lv
            }
        }
        return 0
    }

    // ---------------------------------------------------------------- 短剧列表

    /** 按配置的分类整理出的剧场列表，剧名、封面等取自短剧 SDK 给出的剧 */
    fun loadDramas(callback: (List<DramaCategory>) -> Unit) {
        // The provider's drama list is requested only after account info is settled, so the type
        // configs and the recommend configs that buildRecord reads are in place.
        withUserInfo { info ->
            ComponentManager.getInstance().getDramaProvider().requestDramaItems(AppContext.getContext()) { dramas ->
                val categories = ArrayList<DramaCategory>()
                val typeConfigs = info?.configInfo?.dramaTypeConfigs
                if (typeConfigs != null) {
                    // Categories follow sortOrder and their entries follow idx. A category is
                    // added even when none of its entries survive the filters.
                    for (typeConfig in typeConfigs.sortedBy { it.sortOrder }) {
                        val category = DramaCategory()
                        category.name = typeConfig.typeName ?: ""
                        category.type = typeConfig.dramaType
                        for (idxConfig in typeConfig.specialIdxConfigs.sortedBy { it.idx }) {
                            // An entry is dropped when its id is excluded, is not a number, or has
                            // no drama in the SDK list. For example, entries for ids 5 and 7, with
                            // 5 excluded and 7 unknown to the SDK, give an empty category.
                            if (typeConfig.excludeIds.contains(idxConfig.dramaId)) continue
                            val record = buildRecord(idxConfig.dramaId) ?: continue
                            // The SDK's drama replaces the one buildRecord made, so the title and
                            // cover come from the SDK. Heat values then override any taken from
                            // the recommend config.
                            record.dpDrama = dramas.firstOrNull { it.dramaId == record.id } ?: continue
                            record.heatType = idxConfig.heatType
                            record.heatNum = idxConfig.heatNum
                            category.dramaList.add(record)
                        }
                        categories.add(category)
                    }
                }
                callback(categories)
            }
        }
    }

    /** 全部剧（各分类去重合并） */
    private fun loadAllDramas(callback: (List<DramaRecord>) -> Unit) {
        loadDramas { categories ->
            val all = LinkedHashMap<Long, DramaRecord>()
            for (category in categories) {
                for (record in category.dramaList) {
                    all.getOrPut(record.id) { record }
                }
            }
            callback(ArrayList(all.values))
        }
    }

    /** 推荐剧配置 */
    fun fetchItemList(callback: (List<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>) -> Unit) {
        withUserInfo { callback(it?.configInfo?.recommendDramaConfigs ?: emptyList()) }
    }

    /** 按 id 取剧，先找观看记录，再找推荐配置 */
    fun loadDramaItems(dramaIds: List<String>, callback: (List<DramaRecord?>) -> Unit) {
        // Runs once account info is settled, so buildRecord can pick up recommend-config titles.
        // The result lines up index for index with dramaIds, with null for ids that are not
        // numbers.
        withUserInfo {
            callback(dramaIds.map { findRecord(it) ?: buildRecord(it) })
        }
    }

    /** 全部剧、推荐剧（猜你喜欢） */
    fun fetchDramaLists(allCallback: (List<DramaRecord>) -> Unit, recommendCallback: (List<DramaRecord>) -> Unit) {
        loadAllDramas { all ->
            allCallback(all)
            // Read after loadAllDramas has gone through withUserInfo. Recommend entries with
            // non-numeric ids are skipped.
            val recommends = cachedData?.configInfo?.recommendDramaConfigs ?: emptyList()
            recommendCallback(recommends.mapNotNull { buildRecord(it.dramaId) })
        }
    }

    /** 剧名包含关键字的剧 */
    fun loadCachedDramas(keyword: String, callback: (List<DramaRecord>) -> Unit) {
        loadAllDramas(DramaNameFilter(keyword, mutableListOf(), callback))
    }

    private fun findRecord(dramaId: String?): DramaRecord? {
        // Matches history by the SDK drama id, so records that carry only ksDrama are never found
        // here.
        val id = dramaId?.toLongOrNull() ?: return null
        return history.firstOrNull { it.dpDrama?.dramaId == id }
    }

    /** 由剧 id 建一条记录，推荐配置里有的话带上剧名和封面 */
    private fun buildRecord(dramaId: String?): DramaRecord? {
        // A null or non-numeric id gives null. The config lookup compares the id text as given,
        // while the drama gets the parsed number, so title, cover, description and heat are filled
        // only when the text equals a config's dramaId exactly.
        val id = dramaId?.toLongOrNull() ?: return null
        val record = DramaRecord()
        val drama = DramaInfo()
        drama.dramaId = id
        cachedData?.configInfo?.recommendDramaConfigs?.firstOrNull { it.dramaId == dramaId }?.let {
            drama.title = it.dramaName
            drama.coverImage = it.coverUrl
            drama.desc = it.recommendation
            record.heatNum = it.heatNum
        }
        record.dpDrama = drama
        return record
    }

    // ---------------------------------------------------------------- 剧集

    /**
     * 给剧建剧集列表（剧的总集数要先有，即短剧 SDK 给出剧之后）：共 dpDrama.total 集，默认锁定；
     * 观看记录里解锁过的和前 indexUnlock 集不锁，看完的标上 finished。没有剧信息时原样回调。
     */
    fun loadEpisodes(record: DramaRecord, callback: (DramaRecord) -> Unit) {
        withUserInfo { fillEpisodes(record, callback) }
    }

    private fun fillEpisodes(record: DramaRecord, callback: (DramaRecord) -> Unit) {
        // DramaLoader builds the episodes. The callback gets its first result, or the record
        // untouched when the loader gives back an empty list.
        DramaLoader(listOf(record.id.toString()), this) { list -> callback(list.firstOrNull() ?: record) }
            .invoke(listOf(record))
    }

    /** 在 [items] 里找 id 为 [dramaId] 的剧，带上观看记录里的解锁/看完进度与配置的免费集数 */
    fun resolveSource(dramaId: String, items: List<DramaRecord>): DramaRecord? {
        // Answers null when the id is not among items. Progress is copied from the history record
        // only when that is a different object.
        val record = items.firstOrNull { it.id.toString() == dramaId } ?: return null
        findRecord(dramaId)?.takeIf { it !== record }?.let { old ->
            record.unlockEpisodes = old.unlockEpisodes
            record.finishEpisodes = old.finishEpisodes
        }
        // indexUnlock comes from the per-drama config when one exists, else from the global value.
        // With global 2 and a special idx 3 for drama 5, drama 5 gets 3 and the others get 2.
        // Without an unlock config, indexUnlock is left as it was.
        cachedData?.configInfo?.unlockEpisodeConfigInfo?.let { config ->
            record.indexUnlock = config.specialUnlockConfigs.firstOrNull { it.dramaId == record.id }?.idx
                ?: config.globalUnlockEpisode
        }
        return record
    }

    /** 剧集建好后更新看完的集数 */
    fun applyEpisodeInfo(record: DramaRecord) {
        // Both values are computed from the episodes, so call this after they are built.
        record.finishedNum = record.countFinished()
        record.finishedMaxNum = record.maxFinishedIndex()
    }

    // ---------------------------------------------------------------- 观看记录

    /** 服务端的观看记录（最多 8 部），在全部剧里找到的才给出 */
    fun loadItems(callback: (List<DramaRecord>) -> Unit) {
        loadAllDramas(RecentDramasLoader(this, callback))
    }

    /** 保存一条观看记录，同一部剧只保留最新一条 */
    fun saveDrama(record: DramaRecord) {
        // Entries count as the same when id and sourceType match, so saving a drama already listed
        // moves it to the front, and a ninth entry pushes out the oldest. The whole list and this
        // record are both written to MMKV on every save.
        history.removeAll { it.id == record.id && it.sourceType == record.sourceType }
        history.add(0, record)
        while (history.size > MAX_HISTORY) {
            history.removeAt(history.size - 1)
        }
        MMKV.defaultMMKV().encode(KEY_HISTORY, JSON.toJSONString(history))
        MMKV.defaultMMKV().encode(KEY_LAST_RECORD, JSON.toJSONString(record))
    }

    /**
     * pendingRecord is a one-slot handoff: setPrimaryListener and setCurrentRecord both write it,
     * and reading it does not clear it.
     */
    fun getPrimaryListener(): DramaRecord? = pendingRecord

    fun setPrimaryListener(record: DramaRecord?) {
        pendingRecord = record
    }

    fun setCurrentRecord(record: DramaRecord?) {
        pendingRecord = record
    }

    fun getSecondaryListener(): DramaRecord? = playingRecord

    /** 记下正在播放的剧，并存入观看记录 */
    fun setSecondaryListener(record: DramaRecord?) {
        // A null record clears the playing drama but leaves history as it is.
        playingRecord = record
        if (record != null) {
            saveDrama(record)
        }
    }

    /** 最后观看的剧（本次运行内） */
    fun getLastDramaRecord(): DramaRecord? = playingRecord ?: history.firstOrNull()

    /** 本地保存的最后观看的剧 */
    fun getCachedDramaRecord(): DramaRecord? {
        // Reads the record saveDrama wrote last, which outlives the process, unlike playingRecord.
        val text = MMKV.defaultMMKV().decodeString(KEY_LAST_RECORD) ?: return null
        return parse(text, DramaRecord::class.java)
    }

    /** 最后观看的剧 id，没有时为 null */
    fun fetchLastDramaId(callback: (String?) -> Unit) {
        // Tries this run's playing drama, then history, then the stored last record, and answers
        // synchronously.
        val record = getLastDramaRecord() ?: getCachedDramaRecord()
        callback(record?.id?.toString())
    }

    // ---------------------------------------------------------------- 播放上报

    private fun <T> parseData(response: JSONObject?, clazz: Class<T>): T? {
        // Reads a response field under a decoded key as JSON text. A missing response, empty text
        // or a parse failure gives null.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (data.isNullOrEmpty()) null else parse(data, clazz)
    }

    /**
     * 上报观看记录：[action] 1 开始看某集，2 看完某集，3 看完整部剧。
     * 本地先记下观看到的集数并存入观看记录，再上报服务端；服务端返回的剧次数/余额变化交给 [onResponse]。
     */
    fun fetchEpisodes(record: DramaRecord, dramaId: Long, index: Int, action: Int, title: String?, type: String?,
                      sourceType: Int, onResponse: (MovieTicketBalance) -> Unit, onFailed: (String?) -> Unit) {
        // Only action 1 changes local state. The episode and time are recorded and saved before
        // the request, so they stay even if the report fails.
        if (action == 1) {
            record.lastViewNo = index
            record.lastViewTime = System.currentTimeMillis().toString()
            saveDrama(record)
        }
        DramaApi.getInstance().submitWatchRecord(dramaId, sourceType, action, type ?: "", index.toString(), 0,
            Response.Listener { response ->
                val balance = parseData(response, MovieTicketBalance::class.java)
                // A missing or unparseable body reaches onFailed with null; network errors pass
                // the Volley message.
                if (balance != null) onResponse(balance) else onFailed(null)
            }, Response.ErrorListener { onFailed(it.message) })
    }

    /** 开播放页的进度红包 [redPacketId]（已开 [openedCount] 个）并上报，服务端返回的内容（到账金额/分享文案）交给 [callback] */
    fun fetchEpisodes(redPacketId: String?, openedCount: Int, type: Int, callback: (String) -> Unit) {
        // Answers only with a non-empty response field. Errors and empty data get no callback at
        // all.
        DramaApi.getInstance().submitActionLog(openedCount, type, 0, redPacketId,
            Response.Listener { response ->
                response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.takeIf { it.isNotEmpty() }?.let(callback)
            }, Response.ErrorListener { })
    }

    /** 看完激励视频后解锁 [record] 的第 [unlockIndex] 集（共 [total] 集） */
    fun loadDetail(record: DramaRecord, unlockIndex: Int, total: Int,
                   success: (MovieTicketBalance) -> Unit, error: (String) -> Unit) {
        DramaApi.getInstance().submitProgress(record.id, record.sourceType, unlockIndex,
            Response.Listener { response ->
                val balance = parseData(response, MovieTicketBalance::class.java)
                // The episode is unlocked locally only after the server returns a parseable
                // result. If getEpisode gives null, nothing is unlocked, but the record is still
                // saved and success still called.
                if (balance != null) {
                    record.getEpisode(unlockIndex)?.locked = false
                    saveDrama(record)
                    success(balance)
                } else {
                    error("")
                }
            }, Response.ErrorListener { error(it.message ?: "") })
    }

    /** 播放页的红包活动信息，取不到时回调 null */
    fun fetchDramaDetail(callback: (DramaIndex?) -> Unit) {
        DramaApi.getInstance().requestStatus(Response.Listener { response ->
            callback(parseData(response, DramaIndex::class.java))
        }, Response.ErrorListener { callback(null) })
    }

    /** 重新拉取账户信息后回调当前剧次数、总剧次数 */
    fun loadTicketInfo(callback: (Int, Int) -> Unit) {
        // Forces a request. If it fails, the counts come from whatever cachedData already held,
        // and they are 0 and 0 only when nothing was ever loaded.
        ensureFreshStatic(Long.MIN_VALUE) {
            val info = cachedData
            callback(info?.currMovieTicket ?: 0, info?.totalMovieTicket ?: 0)
        }
    }

    /** 按剧 id 取剧（观看记录里有则用记录，否则新建），id 不合法或短剧 SDK 没有这部剧时回调 null */
    fun loadDramaItem(dramaId: String?, callback: (DramaRecord?) -> Unit) {
        withUserInfo {
            // A history record keeps its unlock progress; otherwise a bare record is built. An id
            // that is not a number answers null.
            val record = findRecord(dramaId) ?: buildRecord(dramaId)
            if (record == null) {
                callback(null)
                return@withUserInfo
            }
            // 剧本身（总集数、播放用的 SDK 对象）以短剧 SDK 给的为准，再按解锁进度建剧集
            ComponentManager.getInstance().getDramaService()
                .requestDramaDetails(AppContext.getContext(), listOf(record.id)) { details: List<DramaInfo>? ->
                    val drama = details?.firstOrNull() ?: return@requestDramaDetails callback(null)
                    // The SDK's drama replaces the record's own and supplies the episode count
                    // fillEpisodes needs. An empty detail list answers null.
                    record.dpDrama = drama
                    fillEpisodes(record, callback)
                }
        }
    }

    /** 由快手的剧建一条记录（观看记录里有则沿用记录） */
    fun buildDramaItem(drama: KsDrama, callback: (DramaRecord) -> Unit) {
        // Reuses a TYPE_KS history record with the same detail dramaId, or makes a new TYPE_KS
        // record. In both cases ksDrama is set to the drama passed in, and the callback runs
        // synchronously.
        val record = history.firstOrNull { it.sourceType == DataCenter.TYPE_KS && it.ksDrama?.detail?.dramaId == drama.detail?.dramaId }
            ?: DramaRecord().also { it.sourceType = DataCenter.TYPE_KS }
        record.ksDrama = drama
        callback(record)
    }

    /** 领取看完整部剧的奖励 */
    fun fetchAward(record: DramaRecord, success: (AwardResult) -> Unit, error: (String?) -> Unit) {
        DramaNetModel.getInstance().requestModeOne(Response.Listener { response ->
            val award = parseData(response, AwardResult::class.java)
            if (award != null) success(award) else error(null)
        }, Response.ErrorListener { error(it.message) })
    }

    /**
     * 上报一次激励视频奖励（[type] 类型、[id] 对应的剧或广告位、[count] 次数），
     * 回调 null 表示上报成功，否则为失败信息
     */
    fun requestTextInfo(type: Int, id: Int, count: Int, callback: (String?) -> Unit) {
        // Success ignores the response body. A failure passes the Volley message or an empty
        // string, so only null means success.
        DramaNetModel.getInstance().reportStatistics(type, id, count, null, Response.Listener {
            callback(null)
        }, Response.ErrorListener { callback(it.message ?: "") })
    }

    /** 免费解锁到的集数，取到配置后回调 */
    fun fetchUnlockInfo(callback: (Int) -> Unit) {
        // Always answers, with 0 when the unlock config is missing.
        fetchLevel(callback)
    }

    /** 看完整部剧的最高奖励金额，取不到时为 null */
    fun fetchOverRewardInfo(callback: (String?) -> Unit) {
        withUserInfo { callback(it?.configInfo?.maxBalanceAward) }
    }

    // ---------------------------------------------------------------- 快手

    fun getKsSource(): KsSource? = ksSource

    /**
     * Only stored here for getKsSource; nothing else in this class reads it.
     */
    fun setKsSource(source: KsSource?) {
        ksSource = source
    }
}
