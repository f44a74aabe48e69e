/*
 * Keeps one shared set of string fields and checks whether this device's local group id appears in
 * them. Each field is read from LocalStorage the first time it is needed and written back whenever
 * a non-null value is set. matchesGroup splits a field's text into items and compares each item
 * with DeviceInfo.getLocalGroupId() as a string; the matchesX methods apply it to one field each.
 * resolveGroupId searches sourceId for an entry keyed by the local id and stores the number that
 * follows, which groupId then returns in place of 30. Its answer is kept in cachedMatch, so once
 * it has run, later changes to sourceId do not affect it.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.DeviceInfo
import unnamed.LocalStorage

class UserGroupTestManager private constructor() {

    /**
     * Written only by resolveGroupId when an entry matches and its value parses as an Int;
     * otherwise it stays null.
     */
    private var parsedGroupId: Int? = null

    /**
     * Reads 30 until resolveGroupId has stored a parsed value, so reading it before resolveGroupId
     * runs always gives 30.
     */
    val groupId: Int
        get() = parsedGroupId ?: 30

    /**
     * A null backing field triggers a LocalStorage read, and a null from storage means the next
     * get tries again. Setting null clears only the in-memory value, so the next get reloads the
     * stored one.
     */
    var sourceId: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readSourceId()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeSourceId(value)
            }
        }


    var configId: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readConfigId()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeConfigId(value)
            }
        }

    /**
     * Like sourceId and configId, this and every key and tag below load on the first read and
     * persist only non-null writes.
     */
    var channelKey: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readChannelKey()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeChannelKey(value)
            }
        }

    var regionKey: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readRegionKey()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeRegionKey(value)
            }
        }

    var countryKey: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readCountryKey()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeCountryKey(value)
            }
        }

    var userKey: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readUserKey()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeUserKey(value)
            }
        }

    var primaryTag: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readPrimaryTag()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writePrimaryTag(value)
            }
        }

    var localTag: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readLocalTag()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeLocalTag(value)
            }
        }

    var remoteTag: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readRemoteTag()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeRemoteTag(value)
            }
        }

    var deviceKey: String? = null
        get() {
            if (field == null) {
                field = LocalStorage.readDeviceKey()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                LocalStorage.writeDeviceKey(value)
            }
        }

    /**
     * Kept in memory only and never persisted; isEnabledState returns it.
     */
    var isEnabled: Boolean = true


    /**
     * Null means resolveGroupId has not yet produced an answer; true or false is returned directly
     * by later calls.
     */
    private var cachedMatch: Boolean? = null


    fun isAvailable(): Boolean {
        return true
    }

    /**
     * Null or empty input gives false, and so does any exception thrown while splitting. A match
     * needs an exact text match; for example, with local id 7 the item "7" matches but "07" does
     * not.
     */
    fun matchesGroup(groupId: String?): Boolean {
        if (groupId == null) {
            return false
        }
        if (TextUtils.isEmpty(groupId)) {
            return false
        }
        val localGroupId = "${DeviceInfo.getLocalGroupId()}"
        try {
            // The separator regex is built from StringDecoder's output on each call, and trailing
            // empty items are dropped before comparing.
            val split = groupId.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }
            for (groupItem in split) {
                if (localGroupId == groupItem) {
                    return true
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

    // Looks up the local id in sourceId and caches the parsed group id on a match
    fun resolveGroupId(): Boolean {
        cachedMatch?.let { return it }
        // A null or empty sourceId is stored as a miss, so later calls return false without
        // reading storage again.
        val candidates = sourceId?.takeIf { it.isNotEmpty() } ?: run {
            cachedMatch = false
            return false
        }
        val localGroupId = "${DeviceInfo.getLocalGroupId()}"
        for (part in candidates.split(*arrayOf<String>())) {
            val parts = part.split(*arrayOf<String>())
            // An entry needs a value after its key; for example, parts ["7", "12"] with local id 7
            // set parsedGroupId to 12 and return true.
            if (parts.size > 1 && localGroupId == parts[0]) {
                try {
                    cachedMatch = true
                    parsedGroupId = parts[1].toInt()
                    return true
                } catch (e: Exception) {
                }
            }
        }
        // Reached when no entry matched with a parsable value; the miss is cached like a hit.
        cachedMatch = false
        return false
    }

    fun matchesRegionKey(): Boolean {
        return matchesGroup(regionKey)
    }

    fun matchesUserKey(): Boolean {
        return matchesGroup(userKey)
    }

    fun matchesRemoteTag(): Boolean {
        return matchesGroup(remoteTag)
    }

    fun matchesLocalTag(): Boolean {
        return matchesGroup(localTag)
    }

    fun matchesPrimaryTag(): Boolean {
        return matchesGroup(primaryTag)
    }

    fun matchesDeviceKey(): Boolean {
        return matchesGroup(deviceKey)
    }

    /**
     * Checks are short-circuited from left to right, and userKey, remoteTag, configId and
     * channelKey are not part of this check.
     */
    fun matchesAnyKey(): Boolean {
        return matchesRegionKey() || matchesDeviceKey() || matchesPrimaryTag() || matchesLocalTag()
    }

    fun isEnabledState(): Boolean = isEnabled

    fun matchesConfigId(): Boolean = matchesGroup(configId)

    fun matchesChannelKey(): Boolean = matchesGroup(channelKey)

    companion object {

        // 定义懒加载实例
        private val lazyInstance by lazy { UserGroupTestManager() }

        /**
         * 获取实例，如果已存在则返回现有实例，否则创建并返回新实例
         * @return 返回 UserGroupTestManager 的实例
         */
        fun getInstance() = fetchInstance()

        /**
         * 实际获取实例的方法
         * @return 返回 UserGroupTestManager 的实例
         */
        private fun fetchInstance() = lazyInstance
    }
}
