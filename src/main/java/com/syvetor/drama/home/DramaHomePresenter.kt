/*
 * Fetches drama lists, user mode, level, balance and account binding data, and passes each result
 * to the attached callback. destroy clears that callback, so results that arrive afterwards are
 * dropped. Binding runs in this order: fetchUserBindInfo, then requestBind, then
 * loadUserBindInfo(false), which stores the fetched account in CacheStore and hands it to
 * applyBindInfo. The bindInfoSent flag is shared by these methods: applyBindInfo sets it, and
 * fetchUserBindInfo does nothing while it is set.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.AccountCallback
import com.syvetor.basis.componentprovider.account.AccountInfo
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BasePresenter
import unnamed.CacheStore
import unnamed.BindInfo
import unnamed.BindListener

class DramaHomePresenter : BasePresenter {

    var callback: DramaHomeCallback? = null

    /**
     * Set once applyBindInfo reports a non-empty bind id, and cleared when a later account load
     * shows a null or empty bind id.
     */
    private var bindInfoSent: Boolean = false

    /**
     * Shows one fixed toast and does not read the details in volleyError.
     */
    private fun showRequestError(context: Context, volleyError: VolleyError) {
        ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaListHistory {
            dataList ->
            run {
                callback?.dramaListHistoryCallback(dataList)
            }
        }
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode {
                userMode -> callback?.userModeCallback(userMode)
        }
    }

    private fun requestBind(context: Context, bindInfo: BindInfo) {
        val component = ComponentManager.getInstance().getAccount()
        // The response body is not read. Success reloads the account info without the cache, so
        // the new binding reaches the callback through applyBindInfo.
        component.submitBind(bindInfo, Response.Listener<JSONObject?> { data: JSONObject? ->
            loadUserBindInfo(false)
        }, Response.ErrorListener { error: VolleyError ->
            showRequestError(context, error)
        })
    }

    /**
     * Every result below is delivered through callback?, so after this any pending request ends
     * without effect.
     */
    override fun destroy() {
        callback = null
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaListByHeatType { dataList -> callback?.allDramaListByHeatTypeCallback(dataList) }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode { mode ->
            run {
                // Level is requested only when the user mode passes isLotteryWithdrawVersion, and
                // only level is passed on, not exp.
                if (DataCenter.getInstance().isLotteryWithdrawVersion(mode)) {
                    DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                        run {
                            callback?.userLevelCallback(level)
                        }
                    }
                }
            }
        }
    }

    fun fetchUserBindInfo() {
        // Once a bind id has been reported, no further bind attempt starts until applyBindInfo
        // clears the flag.
        if (bindInfoSent) {
            return
        }
        if (!AppContext.isNetworkAvailable(AppContext.getApplication())) {
            ToastUtils.show(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccount().fetchBindInfo(AppContext.getApplication(),
            object : BindListener {
                override fun onSuccess(bindInfo: BindInfo?) {
                    // With no bind info there is nothing to submit, so the user gets a toast and
                    // requestBind is not called.
                    if (bindInfo == null) {
                        ToastUtils.show(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }
                    requestBind(AppContext.getApplication(), bindInfo)
                }

                override fun onCancel() {
                    ToastUtils.show(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onError(errorMessage: String?) {
                    ToastUtils.show(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
    }

    private fun applyBindInfo(accountInfo: AccountInfo) {
        val bindId = accountInfo.bindId
        // A null or empty bind id counts as unbound. The flag is cleared so that a later bind can
        // be reported, and the callback receives an empty string.
        if (bindId == null || bindId.isEmpty()) {
            if (bindInfoSent) {
                bindInfoSent = false
            }
            callback?.userBindInfoCallback("")
            return
        }
        // A second account load with a bind id produces no repeat callback.
        if (bindInfoSent) {
            return
        }
        bindInfoSent = true
        val bindName = accountInfo.bindName
        // A non-empty bindName wins. For example, with bindName null and bindAlias set, the alias
        // is reported.
        if (bindName == null || bindName.isEmpty()) {
            callback?.userBindInfoCallback(accountInfo.bindAlias)
        } else {
            callback?.userBindInfoCallback(bindName)
        }
    }

    fun loadUserBindInfo(useCache: Boolean) {
        // Try the cached account info first, then ask the account component
        if (useCache) {
            val cacheKey = JSONObject()
            cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A missing entry becomes an empty string. The parse is then skipped and the account
            // component is asked instead.
            val cached = CacheStore.getCachedValue(cacheKey) ?: ""
            if (!TextUtils.isEmpty(cached)) {
                val cachedAccount = JSON.parseObject(cached, AccountInfo::class.java)
                // If the parse gives null, control falls through to the live fetch below.
                if (cachedAccount != null) {
                    applyBindInfo(cachedAccount)
                    return
                }
            }
        }
        ComponentManager.getInstance().getAccount().fetchAccountInfo(object : AccountCallback {
            override fun onSuccess(accountInfo: AccountInfo?) {
                if (accountInfo == null) return
                val cacheKey = JSONObject()
                cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The account is written with fastjson and re-read as an org.json object, so it
                // can sit inside the same JSONObject that CacheStore.saveValue stores.
                val accountJson = JSONObject(JSON.toJSONString(accountInfo))
                cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), accountJson)
                CacheStore.saveValue(cacheKey)
                applyBindInfo(accountInfo)
            }

            // Errors are ignored, so the callback gets no bind result on failure.
            override fun onError(errorMessage: String?) {
            }
        }, useCache)
    }


    /**
     * 刷新余额
     */
    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            callback?.balanceInfoCallback(balanceInfo)
        }
    }

    override fun pause() {}

    override fun resume() {}
}
