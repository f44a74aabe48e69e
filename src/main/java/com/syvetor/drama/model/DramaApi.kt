/*
 * Builds and sends the drama module's network requests, with all results and failures returned
 * through the caller's Volley listeners. Each public method follows the same path: it builds a URL
 * from the host, a decoded path and an API version, copies commonParams, adds its own fields,
 * passes the object through NetUtils.signParams, and hands the result to dispatch. Some methods
 * first serialise a JSON body and encrypt it with signPayload, then send only that encrypted
 * string and the matching timestamp. The class is used as one shared instance from getInstance.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.BaseApi
import com.syvetor.basis.net.NetUtils
import com.syvetor.basis.net.PlainRequest
import com.syvetor.basis.net.SecureRequest
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.CryptoUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.UserInfoManager
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

class DramaApi : BaseApi(ApkInstaller.getContext()) {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create only one DramaApi.
         */
        private val instance: Lazy<DramaApi> = lazy { DramaApi() }

        fun getInstance(): DramaApi {
            return instance.value
        }
    }

    /**
     * The base URL is decoded again on every call and is not cached.
     */
    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // URLs carrying the marker go through the secure request, all others through the plain one
    private fun dispatch(url: String, params: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // The match is a plain substring test, so the marker counts wherever it appears in the
        // full URL, including the query string.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            SecureRequest.send(url, params, listener, errorListener)
        } else {
            PlainRequest.send(url, params, listener, errorListener)
        }
    }

    // Encrypts the payload with the account token; empty when there is no token or encryption fails
    private fun signPayload(payload: String, timestamp: Long): String {
        // An empty payload returns before the account is read, so no token lookup or encryption
        // happens.
        if (TextUtils.isEmpty(payload)) return ""
        val account = ComponentProvider.ComponentHub.getInstance().account.accountInfo
        // Any exception from encrypt is swallowed, and the request is still sent with an empty
        // encrypted field instead of failing.
        return if (TextUtils.isEmpty(account.token)) "" else try {
            CryptoUtils.encrypt(payload, account.token, timestamp.toString())
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The nocash flag is sent as 1 or 0, and money is added only when it parses to a positive
     * value.
     */
    fun requestAccountInfo(nocash: Boolean, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getApiVersion(),
            AppContext.getContext()
        )
        val base = NetUtils.copyParams(commonParams)
        var money = 0.0
        // If parsing fails, money stays 0.0 and the field is left out. For example, "12.5" sends
        // 12.5, while "abc" or "0" sends nothing.
        try {
            money = UserInfoManager.getInstance().money.toDouble()
        } catch (ignored: Exception) {
        }
        if (money > 0) {
            base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), money)
        }
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (nocash) 1 else 0)
        // signParams runs after every put, and its return value, not base, is what gets
        // dispatched. Fields added later would not reach the request.
        val signed = NetUtils.signParams(base, AppContext.getContext())
        LogUtils.a(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
        dispatch(url, signed, listener, errorListener)
    }

    fun requestBatch(episodeIds: List<String>, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getApiVersion(),
            AppContext.getContext()
        )
        val base = NetUtils.copyParams(commonParams)
        // The ids keep their list order as strings, and an empty list is sent as an empty array.
        val items = JSONArray(episodeIds)
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), items)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }

    fun submitWatchRecord(collectId: Long, collectType: Int, episodeType: Int, componentId: String, episodeId: String, watchTime: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getApiVersion(),
            AppContext.getContext()
        )
        // These fields never go out as plain parameters. They are serialised with toString and
        // reach the request only in encrypted form through signPayload.
        val body = JSONObject()
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectType)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeType)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), componentId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), watchTime)
        val base = NetUtils.copyParams(commonParams)
        // The same time value is used as the encryption argument and as the sent field, so the two
        // always match.
        val time = System.currentTimeMillis()
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.signPayload(body.toString(), time))
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }

    /**
     * This has the same encrypted-body path as submitWatchRecord but carries only the three
     * collection fields.
     */
    fun submitProgress(collectId: Long, collectType: Int, episodeType: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getApiVersion(),
            AppContext.getContext()
        )
        val body = JSONObject()
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectId)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectType)
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeType)
        val base = NetUtils.copyParams(commonParams)
        val time = System.currentTimeMillis()
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.signPayload(body.toString(), time))
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }

    fun requestStatus(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getApiVersion(),
            AppContext.getContext()
        )
        val body = JSONObject()
        // The body holds a single constant field. Its string form is what gets encrypted, so there
        // is always a non-empty payload and encryption depends only on the token.
        body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val base = NetUtils.copyParams(commonParams)
        val time = System.currentTimeMillis()
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.signPayload(body.toString(), time))
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }

    fun requestTypeList(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // Unlike the methods above, the version segment here is a decoded string rather than
        // getApiVersion().
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppContext.getContext()
        )
        val base = NetUtils.copyParams(commonParams)
        // The fixed value 7 is sent unencrypted with the common parameters, and there is no body
        // or timestamp.
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }

    /**
     * Action fields are sent as plain parameters rather than an encrypted body, so signPayload is
     * not used here.
     */
    fun submitActionLog(collectAction: Int, collectType: Int, productId: Int, source: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = NetUtils.buildUrl(
            NetUtils.getHostUrl(AppContext.getContext()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            AppContext.getContext()
        )
        val base = NetUtils.copyParams(commonParams)
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectAction)
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), collectType)
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), productId)
        // The timestamp is taken separately here and is not tied to any encryption call.
        base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // When source is null or empty, its key is left out entirely instead of being sent blank.
        if (!TextUtils.isEmpty(source)) base.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), source)
        val signed = NetUtils.signParams(base, AppContext.getContext())
        dispatch(url, signed, listener, errorListener)
    }
}
