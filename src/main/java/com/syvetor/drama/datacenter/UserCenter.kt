/*
 * Gets the signed-in user's profile and runs the login flow on top of the account service from
 * ComponentManager. Reads and writes go through LocalStorage, using JSONObject arguments whose
 * keys and values come from StringDecoder. On the login path, requestLogin checks the network,
 * then does a device login and then a server login. After that it calls fetchUserInfo with caching
 * off, which stores the fresh UserInfo before handing it to the caller's callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.drama.datacenter.UserInfoCallback
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.LocalStorage
import unnamed.LoginCallback
import unnamed.LoginResult

class UserCenter {

    companion object{

        const val MODE_FIRST = 1

        const val MODE_SECOND = 2

        private const val LONG_MIN_VALUE = Long.MIN_VALUE

        private const val LONG_MAX_VALUE = Long.MAX_VALUE

        //10分钟
        private const val TEN_MINUTES_MS = 10 * 60 * 1000L

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance all get
         * the same single instance.
         */
        private val dataCenter: Lazy<UserCenter> = lazy { UserCenter() }

        private val USER_INFO_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val TIMEOUT_MS = 30000L

        private fun lazyInstance(): UserCenter {
            return dataCenter.value
        }

        fun getInstance(): UserCenter {
            return lazyInstance()
        }

    }

    /**
     * When useCache is true, a non-empty stored value answers the call without reaching the
     * account service. Otherwise the service's result is stored and then passed on. useCache is
     * also forwarded to getUserInfo.
     */
    fun fetchUserInfo(
        useCache: Boolean,
        callback: Function1<in UserInfo, Unit>?
    ) {
        if (useCache) {
            //读取本地缓存的用户信息
            val userInfo1 = JSONObject()
            userInfo1.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val str1: String? = LocalStorage.read(userInfo1)
            // A null or empty read falls through to the account service. A stored value is parsed
            // with fastjson into UserInfo.
            if (!TextUtils.isEmpty(str1)) {
                val userInfo = JSON.parseObject(str1, UserInfo::class.java)
                callback?.invoke(userInfo)
                return
            }
        }

        ComponentManager.getInstance().getAccountService().getUserInfo(object : UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo?) {
                // A null result is neither stored nor passed to the callback.
                if (userInfo == null) {
                    return
                }
                val userInfo1 = JSONObject()
                userInfo1.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // UserInfo is serialized with fastjson, then re-parsed into an org.json
                // JSONObject, so it nests as an object rather than a quoted string.
                userInfo1.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    JSONObject(JSON.toJSONString(userInfo))
                )
                // Writing before invoking the callback means a later fetchUserInfo(true, ...) can
                // find this profile.
                LocalStorage.write(userInfo1)
                if (callback != null) {
                    callback.invoke(userInfo)
                }
            }

            override fun onError(code: String?) {
            }
        }, useCache)

    }

    /**
     * When offline, only a toast is shown and the callback is not called. On cancel or error it
     * receives null.
     */
    fun requestLogin(callback: Function1<in UserInfo?, Unit>?) {
        if (!AppContext.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.showToast(
                AppContext.getContext(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        val accountService = ComponentManager.getInstance().getAccountService()
        accountService.login(AppContext.getContext(), object : LoginCallback {
            override fun onSuccess(loginResult: LoginResult?) {
                // A null login result shows a toast and leaves the callback uncalled.
                if (loginResult == null) {
                    ToastUtils.showToast(
                        AppContext.getContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    return
                }
                val service: IAccountService = ComponentManager.getInstance().getAccountService()
                // After server login succeeds, caching is bypassed so the stored profile is
                // replaced with a fresh one. On server failure only a toast is shown.
                service.loginToServer(loginResult, { response ->
                    fetchUserInfo(false, callback)
                }) { volleyError ->
                    ToastUtils.showToast(
                        AppContext.getContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }

            override fun onCancel() {
                ToastUtils.showToast(
                    AppContext.getContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                callback?.invoke(null)
            }

            override fun onError(errorMessage: String?) {
                ToastUtils.showToast(
                    AppContext.getContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                callback?.invoke(null)
            }
        })
    }

}
