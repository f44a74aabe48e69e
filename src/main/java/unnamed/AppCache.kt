/*
 * Keeps app state in three MMKV stores: a main store for counters, a string list, the last date,
 * an expiry time and daily and weekly stats; a settings store for tokens, ids, channel and user
 * profile fields; and a progress store keyed by drama id. Each call opens its store through getKV
 * and does nothing, or returns a default, when that gives null. Stats are read as JSON, updated
 * and written back under the same key. Purchase page timing needs markInnerBuyCreateStart to be
 * called before markInnerBuyCreateEnd.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.MmkvHelper
import com.syvetor.basis.utils.date.DateHelper
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.Date

object AppCache {
    /**
     * Store ids and keys, each built by StringDecoder once when the object is first used; changing
     * any of them leaves values saved under the old key unreachable.
     */
    private val mainStore: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val dailyStatsKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val weeklyStatsKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStore: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val accessToken: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val refreshToken: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val appVersion: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastActiveTime: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val progressStore: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val counterPrefix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val stringListKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastDate: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expireTime: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val phoneNumber: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val channel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userEmail: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val userAvatar: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val notificationsEnabled: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Opens the MMKV store whose id is this string.
    private fun String.getKV(): MMKV? = MmkvHelper.getInstance().getMmkv(this)

    /**
     * Reads the current value through getCounter and writes it plus one under counterPrefix joined
     * with key; a stored 4 becomes 5 and an absent key becomes 1. The read and the write are two
     * separate store calls.
     */
    fun incrementCounter(key: String) {
        mainStore.getKV()?.let { kv ->
            val v = getCounter(key) + 1
            kv.encode("${counterPrefix}$key",v)
        }
    }

    /**
     * Gives 0 both when the key is absent and when the store can't be opened.
     */
    fun getCounter(key: String): Long {
        return mainStore.getKV()?.decodeLong("${counterPrefix}$key",
            0L
        ) ?: 0L
    }

    /**
     * Stores the whole list as one JSON array string, replacing any earlier list.
     */
    fun saveStringList(list: List<String>) {
        mainStore.getKV()?.let { kv ->
            kv.encode(stringListKey,JSONArray.toJSONString(list))
        }
    }

    /**
     * Gives an empty list when the store is missing, the value is empty or the JSON won't parse as
     * a list of strings; a parse error is swallowed.
     */
    fun loadStringList(): List<String> {
        mainStore.getKV()?.let { kv ->
            val s = kv.decodeString(stringListKey, "")
            if (!TextUtils.isEmpty(s)) {
                try {
                    return JSONArray.parseArray(s, String::class.java)
                } catch (_: Exception) {
                }
            }
        }
        return emptyList()
    }

    // Progress is stored per drama as "<current>,<duration>".
    fun saveDramaProgress(record: DramaRecord?, duration: Long) {
        // Does nothing when record or its dpDrama is null; for example current 3 with duration
        // 1200 is stored as "3,1200" under the drama id.
        progressStore.getKV()?.let { kv ->
            if (null != record && null != record.dpDrama) {
                kv.encode("${record.dpDrama?.dramaId.toString()}",
                    "${record.dpDrama?.current}," +
                            "${duration}"
                )
            }
        }
    }

    /**
     * Gives the saved duration only when the saved current part equals the record's current value;
     * with "3,1200" stored, current 3 gives 1200 and current 4 gives 0.
     */
    fun loadDramaProgress(record: DramaRecord?): Long {
        progressStore.getKV()?.let { kv ->
            if (null != record && null != record.dpDrama) {
                val s = kv.decodeString("${record.dpDrama?.dramaId.toString()}", "")
                if (!TextUtils.isEmpty(s) && s != null) {
                    val items = s.split(",", ignoreCase = true).toTypedArray()
                    if (items[0] == record.dpDrama?.current.toString()) {
                        try {
                            // A value with no comma, or a second part that isn't a number, throws
                            // here and falls through to 0.
                            return items[1].toString().toLong()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
        return 0L
    }

    /**
     * The settings-store setters and getters share one pattern: getters give null when the key was
     * never set or the store can't be opened.
     */
    fun setAccessToken(token: String) {
        settingsStore.getKV()?.encode(accessToken,token)
    }

    fun getAccessToken(): String? {
        return settingsStore.getKV()?.decodeString(accessToken, null)
    }

    fun setRefreshToken(token: String) {
        settingsStore.getKV()?.encode(refreshToken,token)
    }

    fun getRefreshToken(): String? {
        return settingsStore.getKV()?.decodeString(refreshToken, null)
    }

    fun setUserId(id: String) {
        settingsStore.getKV()?.encode(userId,id)
    }

    fun getUserId(): String? {
        return settingsStore.getKV()?.decodeString(userId, null)
    }

    fun setPhoneNumber(phone: String) {
        settingsStore.getKV()?.encode(phoneNumber,phone)
    }

    fun getPhoneNumber(): String? {
        return settingsStore.getKV()?.decodeString(phoneNumber, null)
    }

    /**
     * Saves today's date in the YYYY_MM_DD style; isDateSavedToday formats the current date the
     * same way to compare.
     */
    fun saveLastDate() {
        mainStore.getKV()?.encode(lastDate, DateHelper.format(Date(), DateStyle.YYYY_MM_DD))
    }

    fun getLastDate(): String? {
        return mainStore.getKV()?.decodeString(lastDate, null)
    }

    fun setExpireTime(time: Long) {
        mainStore.getKV()?.encode(expireTime,time)
    }

    /**
     * Moves expiry one hour ahead: 60 * 60 * 1000 = 3,600,000 ms after now.
     */
    fun refreshExpireTime() {
        val now = System.currentTimeMillis()
        setExpireTime(now + 60 * 60 * 1000)
    }

    /**
     * A stored 0, which is also what an absent key gives, starts a fresh one-hour window that is
     * saved and returned; the returned value is computed again, so it can be a few ms later than
     * the saved one.
     */
    fun getExpireTime(): Long {
        val expireTime = mainStore.getKV()?.decodeLong(this.expireTime, 0L) ?: 0L
        if (expireTime == 0L) {
            refreshExpireTime()
            return System.currentTimeMillis() + 60 * 60 * 1000
        }
        return expireTime
    }

    // Start of the in-app purchase page set-up, for timing how long it takes
    private var innerBuyCreateStart = 0L

    /**
     * Uses elapsedRealtime, so the measured time isn't moved by wall-clock changes.
     */
    fun markInnerBuyCreateStart() {
        innerBuyCreateStart = SystemClock.elapsedRealtime()
    }

    fun markInnerBuyCreateEnd() {
        // An end mark with no start is ignored; resetting to 0 after logging means a second end
        // without a new start logs nothing.
        if (innerBuyCreateStart == 0L) return
        val cost = SystemClock.elapsedRealtime() - innerBuyCreateStart
        innerBuyCreateStart = 0L
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cost)
    }

    /**
     * False when no date was ever saved, since null never equals the formatted date.
     */
    fun isDateSavedToday(): Boolean {
        val last = getLastDate()
        val now = DateHelper.format(Date(), DateStyle.YYYY_MM_DD)
        return now == last
    }

    /**
     * Null when the store is missing, the value is empty or the JSON fails to parse.
     */
    fun getDailyStats(): DailyStats? {
        mainStore.getKV()?.let { kv ->
            return try {
                val s = kv.decodeString(dailyStatsKey, "")
                if (!TextUtils.isEmpty(s)) {
                    JSON.parseObject(s, DailyStats::class.java)
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }
        return null
    }

    /**
     * The count carries on when lastTime is today and otherwise restarts at 1, while total grows
     * by 1 on each call; count 2 with lastTime earlier today becomes 3, and with lastTime
     * yesterday becomes 1.
     */
    fun recordDailyStat() {
        var stats = getDailyStats()
        if (stats == null) {
            stats = DailyStats()
        }
        var today = stats.count
        val allTime = stats.total
        today = if (DateUtils.isToday(stats.lastTime)) {
            today++
            today
        } else {
            1
        }
        stats.count=today
        stats.total=allTime + 1
        stats.lastTime=System.currentTimeMillis()
        saveDailyStats(stats)
    }

    private fun saveDailyStats(stats: DailyStats) {
        val kv = mainStore.getKV() ?: return
        kv.encode(dailyStatsKey, JSON.toJSONString(stats))
    }

    fun setDeviceId(id: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(deviceId, id)
    }

    fun getDeviceId(): String? {
        return settingsStore.getKV()?.decodeString(deviceId, null)
    }

    fun setAppVersion(version: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(appVersion, version)
    }

    fun getAppVersion(): String? {
        return settingsStore.getKV()?.decodeString(appVersion, null)
    }

    fun setLastActiveTime(time: Long) {
        val kv = mainStore.getKV() ?: return
        kv.encode(lastActiveTime, time)
    }

    /**
     * Falls back to the current time rather than 0 when unset, so a caller subtracting it from now
     * gets about zero.
     */
    fun getLastActiveTime(): Long {
        return mainStore.getKV()?.decodeLong(lastActiveTime,
            System.currentTimeMillis()
        ) ?: System.currentTimeMillis()
    }

    /**
     * Same steps as recordDailyStat, but the count restarts whenever the calendar week of lastTime
     * differs from the current one.
     */
    fun recordWeeklyStat() {
        var stats = getWeeklyStats()
        if (stats == null) {
            stats = WeeklyStats()
        }
        var count = stats.count
        val total = stats.total
        count = if (weekStart(stats.lastTime) == weekStart(System.currentTimeMillis())) {
            count++
            count
        } else {
            1
        }
        stats.count=count
        stats.total=total + 1
        stats.lastTime=System.currentTimeMillis()
        saveWeeklyStats(stats)
    }

    // Midnight at the start of the week that holds this time.
    private fun weekStart(time: Long): Long = Calendar.getInstance().run {
        // Setting DAY_OF_WEEK to firstDayOfWeek moves to the first day of the same week, which
        // depends on the default locale; a Wednesday afternoon maps to midnight on that week's
        // Sunday where weeks start on Sunday, or on its Monday where they start on Monday.
        timeInMillis = time
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    private fun saveWeeklyStats(stats: WeeklyStats) {
        val kv = mainStore.getKV() ?: return
        kv.encode(weeklyStatsKey, JSON.toJSONString(stats))
    }

    private fun getWeeklyStats(): WeeklyStats? {
        mainStore.getKV()?.let { kv ->
            return try {
                val s = kv.decodeString(weeklyStatsKey, "")
                if (!TextUtils.isEmpty(s)) {
                    JSON.parseObject(s, WeeklyStats::class.java)
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }
        return null
    }

    /**
     * Gives 0 when no weekly stats were saved; the saved count is not checked against the current
     * week here.
     */
    fun getWeeklyCount(): Int {
        return getWeeklyStats()?.count ?: 0
    }

    fun setChannel(value: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(channel, value)
    }

    fun getChannel(): String? {
        return settingsStore.getKV()?.decodeString(channel, null)
    }

    fun setSessionId(sessionIdValue: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(sessionId, sessionIdValue)
    }

    fun getSessionId(): String? {
        return settingsStore.getKV()?.decodeString(sessionId, null)
    }

    fun setUserName(userNameValue: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(userName, userNameValue)
    }

    fun getUserName(): String? {
        return settingsStore.getKV()?.decodeString(userName, null)
    }

    fun setUserEmail(userEmailValue: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(userEmail, userEmailValue)
    }

    fun getUserEmail(): String? {
        return settingsStore.getKV()?.decodeString(userEmail, null)
    }

    fun setUserAvatar(userAvatarValue: String) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(userAvatar, userAvatarValue)
    }

    fun getUserAvatar(): String? {
        return settingsStore.getKV()?.decodeString(userAvatar, null)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        val kv = settingsStore.getKV() ?: return
        kv.encode(notificationsEnabled, enabled)
    }

    fun getNotificationsEnabled(): Boolean? {
        // Gives true when the key was never set, and null only when the store can't be opened.
        return settingsStore.getKV()?.decodeBool(notificationsEnabled, true)
    }
}
