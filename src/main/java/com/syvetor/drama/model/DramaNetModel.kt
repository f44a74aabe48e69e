/*
 * Builds and sends the drama feature's network requests through one shared instance. Each public
 * method resolves a host for the current AppInfo, builds a URL, starts its body from
 * NetUrls.createParams(sharedParams), adds its own fields, passes the result through NetUrls.sign
 * and hands it to dispatchRequest, which picks SecureRequest or JsonRequest based on the URL. The
 * event methods also pack their fields into a separate JSON object. buildSign encrypts that object
 * with the account token and the current time, and the method sends the cipher text along with the
 * same timestamp. Responses and failures go straight to the caller's Volley listeners.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.BaseNetModel
import com.syvetor.basis.net.JsonRequest
import com.syvetor.basis.net.NetUrls
import com.syvetor.basis.net.SecureRequest
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppInfo
import com.syvetor.basis.utils.UserInfoManager
import com.syvetor.basis.utils.CryptoUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own beyond what BaseNetModel provides, and is constructed with the
 * application context from AppContext.
 */
class DramaNetModel() : BaseNetModel(AppContext.getContext()) {

    companion object {
        /**
         * by lazy uses Kotlin's default synchronized mode, so the instance is created once, on the
         * first getInstance call, even across threads.
         */
        private val dramaNetModel by lazy {
            DramaNetModel()
        }

        fun getInstance(): DramaNetModel {
            return dramaNetModel
        }
    }

    /**
     * The base URL comes from StringDecoder, while the request methods below build their own URLs
     * with NetUrls.buildUrl rather than reading this value.
     */
    override fun getBaseUrl(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Differs from requestModeTwo only in the value 1 placed in the encrypted payload; both use
     * the service path from getServicePath.
     */
    fun requestModeOne(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val temp = JSONObject()
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val params = NetUrls.createParams(sharedParams)
        // Read once so the encrypted payload and the plain timestamp field carry the same value;
        // two separate currentTimeMillis calls could differ by a millisecond or more.
        val curTime = System.currentTimeMillis()
        // If no token is available or encryption fails, buildSign returns an empty string, and
        // that empty value is still sent.
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildSign(temp.toString(), curTime)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), curTime)
        // Signing comes after every field is added, so the object passed to sign holds the
        // complete body.
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    fun requestModeTwo(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val temp = JSONObject()
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val params = NetUrls.createParams(sharedParams)
        val curTime = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildSign(temp.toString(), curTime)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), curTime)
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Same flow as requestModeOne, but the encrypted payload holds the caller's time, eventType
     * and adStyle instead of a fixed mode value.
     */
    fun submitEventRecord(time: Long, eventType: Int, adStyle: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val temp = JSONObject()
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adStyle)
        val params = NetUrls.createParams(sharedParams)
        val curTime = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildSign(temp.toString(), curTime)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), curTime)
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Extends submitEventRecord's payload with desc, positionCodeTo and types; all six fields go
     * only into the encrypted string, never as plain parameters.
     */
    fun reportDetailedEvent(time: Long, eventType: Int, adStyle: Int, desc: String, positionCodeTo: String, types: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val temp = JSONObject()
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adStyle)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), desc)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), positionCodeTo)
        temp.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), types)
        val params = NetUrls.createParams(sharedParams)
        val curTime = System.currentTimeMillis()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            buildSign(temp.toString(), curTime)
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), curTime)
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Unlike the event methods, nothing here is encrypted; the flag and an optional money value
     * are sent as plain signed parameters.
     */
    fun submitFlagged(flagged: Boolean, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val params = NetUrls.createParams(sharedParams)
        var moneyValue = 0.0
        // Any exception while reading or converting the money leaves moneyValue at 0.0. For
        // example, a value that converts to 12.5 is sent, while 0, a negative number or an
        // unconvertible value is left out by the check below.
        try {
            val temp = UserInfoManager.getInstance().money
            moneyValue = temp.toDouble()
        } catch (ignore: Exception) {
        }

        if (moneyValue > 0) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moneyValue)
        }
        // The Boolean is sent as 1 for true and 0 for false.
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            if (flagged) 1 else 0
        )
        val signParams = NetUrls.sign(params, AppInfo.current())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Uses a decoded path instead of getServicePath, and sends the current time as a plain
     * parameter rather than inside an encrypted payload.
     */
    fun reportStatistics(eventType: Int, adStyle: Int, adCode: Int, money: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo.current()
        )
        val params = NetUrls.createParams(sharedParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adStyle)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adCode)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())

        // TextUtils.isEmpty treats null and zero length alike, so money is added only when it has
        // at least one character.
        if (!TextUtils.isEmpty(money)) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), money)
        }
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Always sends through SecureRequest, bypassing the URL check in dispatchRequest.
     */
    fun submitArray(jsonArray: JSONArray, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo.current()
        )
        val params = NetUrls.createParams(sharedParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val signParams = NetUrls.sign(params, AppInfo.current())
        SecureRequest.send(url, signParams, listener, errorListener)
    }

    fun requestConfig(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppInfo.current()
        )
        val params = NetUrls.createParams(sharedParams)
        // The fixed value 7 is the only field added on top of the shared parameters.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    fun requestListByIds(idList: List<String>, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        val params = NetUrls.createParams(sharedParams)
        // JSONArray copies the list's strings in order; an empty list gives an empty array, which
        // is still sent.
        val jsonArray = JSONArray(idList)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val signParams = NetUrls.sign(params, AppInfo.current())
        dispatchRequest(url, signParams, listener, errorListener)
    }

    /**
     * Chooses the transport by whether the URL contains a decoded marker; every request method
     * here except submitArray routes through this method.
     */
    private fun dispatchRequest(url: String, params: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            SecureRequest.send(url, params, listener, errorListener)
        } else {
            JsonRequest.send(url, params, listener, errorListener)
        }
    }

    /**
     * Returns an empty string in three cases: params is empty, the account token is null or empty,
     * or CryptoUtils.encrypt throws. Otherwise it encrypts params with the token and the time as
     * text, so a curTime of 12345 is passed as "12345".
     */
    private fun buildSign(params: String, curTime: Long): String {
        if (TextUtils.isEmpty(params)) {
            return ""
        }
        // The token is read on every call, so a login or logout between requests changes what is
        // encrypted.
        val userInfo = ComponentManager.getInstance().getAccountProvider().userInfo
        if (!TextUtils.isEmpty(userInfo.token)) {
            try {
                return CryptoUtils.encrypt(params, userInfo.token, curTime.toString() + "")
            } catch (ignore: Exception) {
            }
        }

        return ""
    }

    /**
     * Only adds fields; sendToService supplies the URL, the signing and the dispatch.
     */
    fun requestDramaSource(episodeId: Int, duration: Int, role: Int, extra: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val params = NetUrls.createParams(sharedParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeId)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), role)
        // With org.json, putting a null value removes the key, so a null extra leaves this field
        // out entirely.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        sendToService(params, listener, errorListener)
    }

    /**
     * Sends only the shared parameters, with no fields of its own.
     */
    fun requestDramaDetail(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        sendToService(NetUrls.createParams(sharedParams), listener, errorListener)
    }

    fun requestEpisodeList(dramaId: Long, episode: Int, source: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val params = NetUrls.createParams(sharedParams)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episode)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
        sendToService(params, listener, errorListener)
    }

    fun newRecommendRequest(history: List<String>?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val params = NetUrls.createParams(sharedParams)
        // A null history becomes an empty array, so the key is always present.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONArray(history ?: emptyList<String>()))
        sendToService(params, listener, errorListener)
    }

    /**
     * Shared tail for the four drama methods above: it builds the same URL shape as the event
     * methods, signs, and dispatches. params must already hold every field, because signing
     * happens here.
     */
    private fun sendToService(params: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUrls.buildUrl(
            NetUrls.resolveHost(AppInfo.current()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            AppInfo.current()
        )
        dispatchRequest(url, NetUrls.sign(params, AppInfo.current()), listener, errorListener)
    }
}
