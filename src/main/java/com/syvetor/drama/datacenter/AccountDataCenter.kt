/*
 * Drives account sign-in and user-info retrieval through the account service from
 * ComponentProvider, with CacheStore as a local cache. login checks the network, requests an auth
 * session, logs in with that session and then calls fetchUserInfo. fetchUserInfo may answer
 * straight from CacheStore; otherwise it asks the service, and LoginCallback2 writes the result
 * back to CacheStore before passing it on. The caller's optional callback gets the user info on
 * success and null from the auth onFail and onComplete handlers.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.UserInfoCallback
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.LoginSession
import unnamed.VideoCallback

class AccountDataCenter {

    fun login(callback: ((account: UserInfo?) -> Unit)?) {
        // With no network only a toast is shown, and the callback is not invoked.
        if (!ApkInstaller.isNetworkAvailable(ApkInstaller.getApplication())) {
            ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val loginService = ComponentProvider.getInstance().getAccountService()
        loginService.requestAuth(ApkInstaller.getApplication(), object : VideoCallback {
            override fun onResult(session: LoginSession?) {
                // A null session ends with a toast only, and the callback is not called on this
                // path.
                if (session == null) {
                    ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    val loginService = ComponentProvider.getInstance().getAccountService()
                    // On login success the user info is fetched with needCacheQuickRead false, so
                    // the cache read is skipped and the service is asked directly. Login failure
                    // shows a toast without calling the callback.
                    loginService.login(session, { _ ->
                        // login success
                        fetchUserInfo(false, callback)
                    }, { _ ->
                        ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    })
                }
            }

            override fun onFail(message: String?) {
                ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }

            override fun onComplete() {
                ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }
        })
    }

    /**
     * Adapts the service's UserInfoCallback to the Kotlin lambda. A non-null result is saved to
     * CacheStore and then handed to the callback. A null result or an error produces no callback
     * call.
     */
    class LoginCallback2 internal constructor(private val callback: ((account: UserInfo?) -> Unit)?) : UserInfoCallback {
        override fun onResult(userInfo: UserInfo?) {
            userInfo?.let {
                // store the fetched user info in the local cache
                val cacheObject = JSONObject()
                cacheObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The user info is round-tripped through a fastjson string so that it is stored as
                // a nested JSONObject rather than as a plain string value.
                cacheObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(it)))
                CacheStore.saveValue(cacheObject)
                callback?.invoke(userInfo)
            }
        }

        override fun onError(message: String?) {
        }
    }

    /**
     * When needCacheQuickRead is true, a non-empty cached string is parsed into UserInfo and
     * returned without any service call. An empty or missing entry falls through to the service,
     * which also receives the flag.
     */
    fun fetchUserInfo(needCacheQuickRead: Boolean, callback: ((account: UserInfo?) -> Unit)?) {
        // try the cached user info first when allowed
        if (needCacheQuickRead) {
            val querySrc = JSONObject()
            querySrc.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val str = CacheStore.getCachedValue(querySrc)
            if (!TextUtils.isEmpty(str)) {
                val userInfo = JSON.parseObject(str, UserInfo::class.java)
                callback?.invoke(userInfo)
                return
            }
        }
        val loginService = ComponentProvider.getInstance().getAccountService()
        loginService.fetchUserInfo(LoginCallback2(callback), needCacheQuickRead)
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TIMEOUT_MS = 30000L
        private const val NO_EXPIRY = Long.MAX_VALUE
        private const val REFRESH_INTERVAL = 600000L
        private const val UNSET_TIME = Long.MIN_VALUE
        const val TYPE_LOGIN = 1
        const val TYPE_REFRESH = 2

        /**
         * Created on first access, and by lazy is synchronized by default, so concurrent first
         * callers share one object.
         */
        val instance: AccountDataCenter by lazy { AccountDataCenter() }
    }
}
