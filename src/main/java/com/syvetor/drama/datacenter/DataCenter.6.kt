package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import unnamed.DramaId
import unnamed.IntArrayCallback
import unnamed.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter private constructor() {

    companion object {
        private const val SHORT_VALID_DURATION = 30000L
        private const val MAX_VALID_DURATION = Long.MAX_VALUE
        const val DEFAULT_TYPE = 2
        private const val MIN_VALID_DURATION = Long.MIN_VALUE
        private const val LONG_VALID_DURATION = 600000L
        private val TEXT_CONSTANT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenterLazy = lazy { DataCenter() }

        private fun fetchInstance(): DataCenter = dataCenterLazy.value

        fun getInstance(): DataCenter = fetchInstance()
    }

    private val loading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<IntArrayCallback<List<DramaId>>?>()
    private val memberCheckRunning = AtomicBoolean(false)

    private var dramaList2: List<DramaId>? = null
    private var lastLoadTime: Long = 0
    private var retryCount: Int = 0
    private var pendingId: Int? = null

    private var fastAdConfig: AdPriceBean.FastAdConfig? = null
    private var currentLevel: Int = 0
    private var rewards: List<AdPriceBean.RewardItem>? = null
    private var lastFetchTime: Long = 0
    private var enabled: Boolean = false

    private fun invokeTrue(il: IntArrayCallback<Boolean>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        il.invoke(true)
    }

    /**
     * Serves the cached list while it is fresh; otherwise asks the drama component once
     * and hands the result to every callback that waited for it.
     */
    private fun requestDramaItemsByCSJ(l: Long, il: IntArrayCallback<List<DramaId>>) {
        val list = dramaList2
        if (list != null && isFresh(l)) {
            TaskScheduler.runOnUiThread { invokeWithList(il, list) }
            return
        }
        if (loading.compareAndSet(false, true)) {
            listCallbacks.add(il)
            ComponentManager.getInstance().getDramaProvider().requestDramaItems(AppContextHolder.getContext()) { items: List<DramaId> ->
                TaskScheduler.runOnUiThread {
                    setDramaList(items)
                    for (callback in listCallbacks) {
                        callback?.invoke(items)
                    }
                    listCallbacks.clear()
                    loading.set(false)
                }
            }
        } else {
            TaskScheduler.runOnUiThread { runWhenReady(il) }
        }
    }

    private fun emitAllDramaList(l: Long, emitter: ObservableEmitter<Boolean>) {
        checkMemberStatus(l) { result: Boolean ->
            TaskScheduler.execute { emitter.onNext(result) }
        }
    }

    private fun onErrorNotify(il: IntArrayCallback<String>?, e: VolleyError) {
        TaskScheduler.runOnUiThread { notifyEmptyMessage(il) }
    }

    private fun handleVolleyError(il: IntArrayCallback<String>, e: VolleyError) {
        TaskScheduler.runOnUiThread { callbackNull(il) }
    }

    private fun callbackEmpty(il: IntArrayCallback<String>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeEmpty(il: IntArrayCallback<String>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeMessage(il: IntArrayCallback<String>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeInt(il: IntArrayCallback<Int>?, i: Int) {
        il?.invoke(i)
    }

    private fun invokeIntNullable(il: IntArrayCallback<Int>?, i: Int) {
        il?.invoke(i)
    }

    private fun invokeWithList(il: IntArrayCallback<List<DramaId>>, list: List<DramaId>) {
        il.invoke(list)
    }

    private fun deliverList(il: IntArrayCallback<List<DramaId>>, list: List<DramaId>?) {
        if (list == null) {
            il.invoke(ArrayList())
        } else {
            il.invoke(list)
        }
    }

    private fun invokeListOrEmpty(list: List<DramaId>?, il: IntArrayCallback<List<DramaId>>) {
        if (list == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            il.invoke(ArrayList())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            il.invoke(list)
        }
    }

    private fun invokeListOrEmpty2(il: IntArrayCallback<List<DramaId>>, list: List<DramaId>?) {
        TaskScheduler.runOnUiThread { invokeListOrEmpty(list, il) }
    }

    // True while the last fetch happened no longer than l milliseconds ago.
    private fun isRecent(l: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= l) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * Handles the award response: applies prices, level and last state, formats both
     * amounts before reporting success, and refreshes the web view when the user mode asks for it.
     */
    private fun onReceiveAward1Response(
        successCallback: IntArrayCallback<ReceiveAwardBean>,
        failCallback: IntArrayCallback<String>?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateSelectedPrice(receiveAwardBean.rewardAmount, receiveAwardBean.balanceAmount)
            receiveAwardBean.level = currentLevel
            updateLastState(receiveAwardBean.stateTime, receiveAwardBean.stateValue)
            dealShowBalance(receiveAwardBean.balance.toString()) { balanceText: String ->
                receiveAwardBean.balanceText = balanceText
                dealShowBalance(receiveAwardBean.rewardAmount.toString()) { rewardText: String ->
                    receiveAwardBean.rewardText = rewardText
                    successCallback.invoke(receiveAwardBean)
                }
            }
            getUserMode { userMode ->
                if (isLotteryWithdrawVersion(userMode)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            TaskScheduler.runOnUiThread { deliverEmptyResult(failCallback) }
        }
    }

    /**
     * Same as [onReceiveAward1Response], without updating the last state.
     */
    private fun onReceiveAward2Response(
        successCallback: IntArrayCallback<ReceiveAwardBean>,
        failCallback: IntArrayCallback<String>?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateSelectedPrice(receiveAwardBean.rewardAmount, receiveAwardBean.balanceAmount)
            receiveAwardBean.level = currentLevel
            dealShowBalance(receiveAwardBean.balance.toString()) { balanceText: String ->
                receiveAwardBean.balanceText = balanceText
                dealShowBalance(receiveAwardBean.rewardAmount.toString()) { rewardText: String ->
                    receiveAwardBean.rewardText = rewardText
                    successCallback.invoke(receiveAwardBean)
                }
            }
            getUserMode { userMode ->
                if (isLotteryWithdrawVersion(userMode)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            TaskScheduler.runOnUiThread { notifyMessage(failCallback) }
        }
    }
}
