/*
 * Backs a user screen. Each load method asks DramaDataCenter or the account component for data and
 * passes the result to the callback view; onDestroy nulls that view, so late results are ignored.
 * Login runs only while not bound: a returned session is loaded, and on success user info is
 * fetched again without the cache read. loadUserInfo either applies a cached UserInfo from
 * CacheStore or fetches a fresh one, caches it and applies it; both paths end in updateBindState.
 * The bound flag is shared by login and updateBindState.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.UserInfoCallback
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.LoginSession
import unnamed.MvpPresenter
import unnamed.VideoCallback

class UserInfoPresenter: MvpPresenter {

    var callback: DramaHomeView2? = null

    /**
     * Written only by updateBindState. It becomes true once a UserInfo with a non-empty mobile
     * arrives, and false again when one without a mobile arrives. While it is true, login() does
     * nothing.
     */
    private var bound = false

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onDestroy() {
        callback = null
    }

    fun loadAllDramaList() {
        DramaDataCenter.getLazyInstance().loadDramas {
            dramas ->
            callback?.allDramaListByHeatTypeCallback(dramas)
        }
    }

    fun loadBalance() {
        DramaDataCenter.getLazyInstance().loadAccountInfo {
            info ->
            callback?.balanceInfoCallback(info)
        }
    }
    fun login() {
        if (bound) {
            return
        } else {
            // The account login starts only when ApkInstaller.isAvailable reports true for the
            // application. Otherwise only a toast is shown.
            if (ApkInstaller.isAvailable(ApkInstaller.getApplication())) {
                ComponentProvider.ComponentHub.getInstance().account.login(
                    ApkInstaller.getApplication(),
                    object : VideoCallback {
                        override fun onResult(se: LoginSession?) {
                            // A non-null session goes on to loadSession. A null session only shows
                            // a toast.
                            se?.let {
                                handleSession(this@UserInfoPresenter, ApkInstaller.getApplication(), it)
                            } ?: run {
                                ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }

                        override fun onFail(s: String) {
                            ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        override fun onComplete() {
                            ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    }
                )
            } else {
                ToastUtils.show(ApkInstaller.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /**
     * Passes the stored string to the callback as the user mode, with no checks.
     */
    fun observeUserMode() {
        DramaDataCenter.getLazyInstance().fetchStoredString { type ->
            callback?.userModeCallback(type)
        }
    }

    fun observeBindState() {
        // The lottery time is requested only when containsMarker2 accepts the stored string. The
        // request gets a BindStateCallback wrapping this presenter.
        DramaDataCenter.getLazyInstance().fetchStoredString { type ->
            if (DramaDataCenter.getLazyInstance().containsMarker2(type)) {
                DramaDataCenter.getLazyInstance().loadLotteryTime(
                    BindStateCallback(this)
                )
            }
        }
    }

    /**
     * On success the presenter re-fetches user info with openMask false, so the cached copy is
     * bypassed. The JSON payload itself is not read. A VolleyError shows a toast.
     */
    private fun loadSession(context: Context, se: LoginSession) {
        ComponentProvider.ComponentHub.getInstance().account.loadSession(
            se,
            { json: JSONObject -> refreshUserInfo(this, json) },
            { e -> showLoadError(context, e) }
        )
    }

    fun loadHistoryList() {
        DramaDataCenter.getLazyInstance().loadItems {
            dramas ->
            callback?.dramaListHistoryCallback(dramas)
        }
    }

    fun loadUserInfo(openMask: Boolean) {
        // With openMask true, a non-empty cached entry that parses into a UserInfo is applied, and
        // the method returns without a network fetch. An empty or unparsable entry falls through
        // to fetchUserInfo.
        if (openMask) {//优先纯缓存可见
            val req = JSONObject()
            req.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val content = CacheStore.getCachedValue(req)
            if (!TextUtils.isEmpty(content)) {
                val h = JSON.parseObject(content, UserInfo::class.java)
                h?.let {
                    handleUserInfo(this@UserInfoPresenter, it)
                    return
                }
            }
        }
        // A fresh result is serialized and saved through CacheStore before it is applied, so a
        // later openMask call can read it. A null result or an error leaves the cache, the bound
        // flag and the view unchanged.
        ComponentProvider.ComponentHub.getInstance().account.fetchUserInfo(object :
            UserInfoCallback {
            override fun onResult(h: UserInfo?) {
                if (h == null) return
                val req = JSONObject()
                req.put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                req.put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), JSONObject(JSON.toJSONString(h))
                )
                CacheStore.saveValue(req)
                handleUserInfo(this@UserInfoPresenter, h)
            }

            override fun onError(s: String) {

            }
        }, openMask)
    }

    /**
     * Static helpers that receive the presenter explicitly and forward to its private members.
     */
    companion object {
        private fun handleSession(c: UserInfoPresenter, context: Context, se: LoginSession) {
            c.loadSession(context, se)
        }

        private fun refreshUserInfo(c: UserInfoPresenter, json: JSONObject) {
            c.loadUserInfo(false)
        }

        private fun showLoadError(context: Context, e: VolleyError) {
            ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun handleUserInfo(c: UserInfoPresenter, h: com.syvetor.basis.componentprovider.account.UserInfo) {
            c.updateBindState(h)
        }
    }

    /**
     * Reports the bound state asymmetrically. An unbound result is sent every time, while a bound
     * result is sent only on the change into bound. Example: two successive infos with a mobile
     * give one callback; two without a mobile give two empty-string callbacks.
     */
    private fun updateBindState(h: com.syvetor.basis.componentprovider.account.UserInfo) {
        //没有手机号 未绑定
        if (h.mobile.isNullOrEmpty()) {
            if (bound) {
                bound = false
            }
            callback?.userBindInfoCallback("")
        }
        //手机号 绑定
        else {
            if (!bound) {
                bound = true
                // The display name is nickName, or defaultName when nickName is null or empty.
                callback?.userBindInfoCallback(
                    if (h.nickName.isNullOrEmpty()) h.defaultName else h.nickName
                )
            }
        }
    }

}
