/*
 * Holds one process-wide set of nullable string settings, each read lazily from AppCache and
 * written back when assigned a non-null value. Most boolean checks call matchesCurrentChannel,
 * which splits one setting and looks for the current UserGroupUtils group among the pieces.
 * checkVipPermission parses regionCode as entries that pair a group with a number. It stores its
 * answer in vipCached and the number for getLimitCount. The only instance comes from getInstance,
 * since the constructor is private.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.AppCache
import unnamed.UserGroupUtils

class AppConfig private constructor() {
    
    /**
     * Every string property here works the same way. The getter loads from AppCache only while the
     * backing field is null. The setter updates the field but saves only non-null values, so
     * assigning null drops the in-memory copy and the next read reloads the stored value.
     */
    var primaryToken: String? = null
        get() {
            if (field == null) {
                field = AppCache.getAccessToken()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setAccessToken(value)
            }
        }
    
    var secondaryToken: String? = null
        get() {
            if (field == null) {
                field = AppCache.getRefreshToken()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setRefreshToken(value)
            }
        }
    
    var tertiaryToken: String? = null
        get() {
            if (field == null) {
                field = AppCache.getUserId()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setUserId(value)
            }
        }
    
    var regionCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getDeviceId()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setDeviceId(value)
            }
        }
    
    var channelCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getAppVersion()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setAppVersion(value)
            }
        }
    
    var serverCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getChannel()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setChannel(value)
            }
        }
    
    var appCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getSessionId()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setSessionId(value)
            }
        }
    
    var deviceCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getUserName()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setUserName(value)
            }
        }
    
    var sessionCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getUserEmail()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setUserEmail(value)
            }
        }
    
    var accountCode: String? = null
        get() {
            if (field == null) {
                field = AppCache.getUserAvatar()
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                AppCache.setUserAvatar(value)
            }
        }
    
    var isEnabled: Boolean = true
    
    /**
     * Stored result of checkVipPermission; once non-null it is returned without rereading
     * regionCode, so later changes to regionCode do not affect that method.
     */
    private var vipCached: Boolean? = null
    /**
     * Number parsed from the matching region entry; it stays null until a match, and until then
     * getLimitCount falls back to 30.
     */
    private var limitCount: Int? = null
    
    fun isActive(): Boolean = isEnabled
    
    fun isPrimaryMatched(): Boolean = matchesCurrentChannel(primaryToken)
    
    fun isSecondaryMatched(): Boolean = matchesCurrentChannel(secondaryToken)
    
    fun isTertiaryMatched(): Boolean = matchesCurrentChannel(tertiaryToken)
    
    /**
     * Returns true when some entry of regionCode names the current user group and has a second
     * part; the true or false result is stored in vipCached, and a null or empty regionCode stores
     * false.
     */
    fun checkVipPermission(): Boolean {
        vipCached?.let { return it }
        
        if (regionCode == null) {
            vipCached = false
            return false
        }
        
        val region = regionCode ?: return false.also { vipCached = false }
        if (region.isEmpty()) {
            vipCached = false
            return false
        }
        
        // regionCode is split into entries by one decoded separator and each entry into parts by
        // another; with current group 7, an entry whose parts are 7 and 12 returns true and sets
        // limitCount to 12.
        val currentGroup = UserGroupUtils.currentUserGroup().toString()
        val segments = region.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        for (segment in segments) {
            val parts = segment.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (parts.size > 1 && currentGroup == parts[0]) {
                // vipCached is set before parsing, so a non-integer second part throws, the
                // exception is swallowed and the loop moves on; if nothing else matches, the end
                // of the method overwrites the cache with false.
                try {
                    vipCached = true
                    limitCount = parts[1].toInt()
                    return true
                } catch (ignored: Exception) {
                }
            }
        }
        
        vipCached = false
        return false
    }
    
    fun getLimitCount(): Int = limitCount ?: 30
    
    fun isStayDialogEnabled(): Boolean = matchesCurrentChannel(serverCode)
    
    fun isSubscribeCheckEnabled(): Boolean = matchesCurrentChannel(appCode)
    
    fun isProtocolConfirmEnabled(): Boolean = matchesCurrentChannel(deviceCode)
    
    fun isPayFailRetainEnabled(): Boolean = matchesCurrentChannel(sessionCode)
    
    fun isCustomerDialogEnabled(): Boolean = matchesCurrentChannel(accountCode)
    
    fun isAnyMatched(): Boolean = isStayDialogEnabled() || isSubscribeCheckEnabled() || isProtocolConfirmEnabled() || isPayFailRetainEnabled()
    
    fun isSupported(): Boolean {
        return true
    }
    
    /**
     * True when config, split by a decoded regular expression, has a piece exactly equal to the
     * current group's string form; a null or empty config, or any exception while splitting, gives
     * false.
     */
    fun matchesCurrentChannel(config: String?): Boolean {
        if (config == null || TextUtils.isEmpty(config)) {
            return false
        }
        
        val currentGroup = UserGroupUtils.currentUserGroup().toString()
        
        try {
            // Reversing the pieces and dropping everything before the first non-empty one removes
            // the trailing empty pieces; pieces [a, b, ""] become [b, a], and the order does not
            // matter because only membership is tested.
            val segments = config.split(Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf()))).asReversed().let {
                var idx = it.indexOfFirst { s -> s.isNotEmpty() }
                if (idx < 0) emptyList<String>() else it.takeLast(it.size - idx)
            }
            
            for (segment in segments) {
                if (currentGroup == segment) {
                    return true
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        
        return false
    }
    
    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default, so the first getInstance call
         * from any thread creates the instance and every later call returns that same one.
         */
        private val lazyInstance = lazy {
            AppConfig()
        }
        
        private fun createInstance(): AppConfig {
            return lazyInstance.value
        }
        
        fun getInstance(): AppConfig = createInstance()
    }
}
