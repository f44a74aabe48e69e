/*
 * Runs several ad loaders side by side for one request, waits until every loader has answered, and
 * then tells the request's listener whether any of them produced an ad. register starts one
 * AdLoader2 per option and records it as a CompareItem in a list for that request. Each loader's
 * LoadCallback sends both success and failure into handleResult, which updates that item and, once
 * none is still loading, calls pickBestItem and notifies the listener. show should come after that
 * notification, since it picks the winner again and displays it. unregister drops the request so
 * that late answers are ignored.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.HeatFormatter
import com.syvetor.vipgift.StringDecoder
import unnamed.TaskScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ACompareLoadCenter private constructor() {

    /**
     * Loader callbacks and callers both use this map. LoadRequest defines no equals or hashCode,
     * so a plain LoadRequest is keyed by instance, and register, show and unregister must all
     * receive the same object.
     */
    private val itemsByRequest = ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<CompareItem>>()

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        @JvmField
        val instance = ACompareLoadCenter()
        // This is the single shared center, and every LoadCallback reaches it through
        // dispatchResult.
        fun getInstance(): ACompareLoadCenter = instance

        // register calls this when the option map is empty, so no loader is started.
        private fun notifyEmpty(request: LoadRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        }

        // The failure code is -1, and only show calls this, when it has no winner it can display.
        private fun notifyError(request: LoadRequest) {
            request.listener?.onAdShowFailed(
                AdErrorInfo(
                    -1,
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            )
        }

        // This is sent once every loader has answered and none of them has a usable ad id.
        private fun notifyFailure(request: LoadRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        }

        private fun notifyFinished(request: LoadRequest) {
            request.listener?.onAdLoaded()
        }

        // LoadCallback enters here because it cannot call the private handleResult. s is the
        // option key of the loader that answered.
        fun dispatchResult(
            center: ACompareLoadCenter,
            s: String,
            request: LoadRequest,
            loader: AdLoader2
        ) {
            center.handleResult(s, request, loader)
        }
    }

    /**
     * Success is judged by whether the loader's ad info has a non-empty ad id, not by which
     * callback fired. For example, with three options, the first two answers leave the third item
     * at state 1, so nothing is reported yet. The third answer finds no item still loading and
     * triggers the decision.
     */
    private fun handleResult(s: String, request: LoadRequest, loader: AdLoader2) {
        // Answers that arrive after unregister, or from a preLoad loader that was never
        // registered, stop here.
        if (!itemsByRequest.containsKey(request)) return
        val items = itemsByRequest[request]
        val success: Boolean
        val bean = loader.getAdInfo()
        if (!TextUtils.isEmpty(bean.getAdId())) {
            val s1 = ((StringDecoder.decode(byteArrayOf(),byteArrayOf()) + s +
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()) +bean.getEcpm() + ""))
            success = true
        } else {
            val s1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + s + ""
            success = false
        }
        if (items != null) {
            // stays true only while no other item is still loading
            var allFinished = true
            // Each item is matched with == against the loader stored at register. The answering
            // item skips the loading check because its own state is being set in this same pass.
            items.forEach { item ->
                if (loader == item.task) {
                    if (success) {
                        item.state = 2
                    } else {
                        item.state = 3
                    }
                } else if (item.state == 1) {
                    allFinished = false
                }
            }
            // The listener is notified through TaskScheduler, not called directly. onAdLoaded
            // means a winner exists, and onAdFailed means no loaded item has an ad id.
            if (allFinished) {
                val s1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + request.options + ""
                val bestItem = pickBestItem(request)
                if (bestItem != null) {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    TaskScheduler.execute { notifyFinished(request) }
                } else {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    TaskScheduler.execute { notifyFailure(request) }
                }
            } else {
                val s1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + request.options + ""
            }
        }

    }

    /**
     * Scans the request's items in list order, which is the option map's iteration order at
     * register time. Only items at state 2 with a non-empty ad id count, and the first of these
     * becomes the candidate. Returns null if the request is not registered or no item qualifies.
     */
    private fun pickBestItem(request: LoadRequest, isShowing: Boolean = false): CompareItem? {
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        if (isShowing) {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        val s1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + request.options + ""
        val list = if (itemsByRequest.containsKey(request)) itemsByRequest[request] else null
        var bestItemCandidate: CompareItem? = null

        if (list == null) {
            // 请求未注册或列表为空
            bestItemCandidate = null
        } else {
            for (item in list) {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                val task = item.task
                if (item.state == 2) {
                    val bean = task?.getAdInfo()
                    if (bean != null && !TextUtils.isEmpty(bean.getAdId())) {
                        // 有效广告
                        StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.key)
                            .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bean.getEcpm())
                            .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.option?.value).append('\u300d').toString()

                        if (bestItemCandidate == null) {
                            // 第一个有效广告作为初始选择
                            bestItemCandidate = item
                            StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.key)
                                .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bean.getEcpm())
                                .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.option?.value).append('\u300d').toString()
                        } else {
                            val currentBestBean = bestItemCandidate.task?.getAdInfo()
                            val currentBestPrice = currentBestBean?.getEcpm()
                            val newItemPrice = bean.getEcpm()

                            // If either eCPM is null, the comparison is skipped and the current
                            // candidate stays.
                            if (currentBestPrice != null && newItemPrice != null) {
                                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                                // An item with no LoadOption is scored with the value 1.0.
                                val highestEcpmVal = HeatFormatter.compute(
                                    currentBestPrice,
                                    bestItemCandidate.option?.value ?: 1.0 // Default to 1.0 if option is null
                                )
                                StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.key)
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(currentBestBean?.getEcpm())
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.option?.value)
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(highestEcpmVal).append('\u300d').toString()

                                val newEcpmVal = HeatFormatter.compute(
                                    newItemPrice,
                                    item.option?.value ?: 1.0 // Default to 1.0 if option is null
                                )
                                StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.key)
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bean.getEcpm())
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.option?.value)
                                    .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(newEcpmVal).append('\u300d').toString()

                                // Only a strictly greater score wins, so on a tie the item earlier
                                // in the list is kept.
                                if (newEcpmVal > highestEcpmVal) {
                                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                                    StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.key)
                                        .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(newItemPrice)
                                        .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(item.option?.value).append('\u300d').toString()
                                    bestItemCandidate = item
                                } else {
                                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                                    StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.key)
                                        .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(currentBestPrice)
                                        .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.option?.value).append('\u300d').toString()
                                }
                            }
                        }
                    }
                }
            }
        }

        if (bestItemCandidate == null) {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        } else {
            StringBuilder().append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.key)
                .append(StringDecoder.decode(byteArrayOf(),byteArrayOf())).append(bestItemCandidate.task
                ?.getAdInfo()?.getEcpm()).append('\u300d').toString()
        }

        if (isShowing) {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(),byteArrayOf())

        return bestItemCandidate
    }

    /**
     * Starts a loader for position s with no callback and without registering it, so its result
     * never reaches handleResult or any listener.
     */
    fun preLoad(s: String, activity: Activity) {
        AdLoader2(AdRequest().apply {
            setContext(
                activity
            )
            setPosition(s)
        }).load()
    }

    /**
     * After this, handleResult drops pending answers for the request, and show reports an error.
     */
    fun unregister(request: LoadRequest) {
        itemsByRequest.remove(request)
    }

    /**
     * An empty map reports onAdFailed and returns, while a null map starts nothing and reports
     * nothing. Calling this again with the same request appends to the existing list instead of
     * replacing it.
     */
    fun register(request: LoadRequest) {
        if (request.options?.isEmpty() == true) {
            TaskScheduler.execute {
                notifyEmpty(request)
            }
            return
        }
        request.options?.forEach { channel ->
            val key = channel.key
            val option = channel.value
            val loader = AdLoader2(AdRequest().apply {
                setContext(
                    request.activity
                )
                setPosition(key)
            }).apply {
                setCallback(LoadCallback(key, option.value, this@ACompareLoadCenter, request, this))
            }

            // The item is stored before load is called, so handleResult can find the request and
            // its item even if the loader answers at once.
            val list = if (itemsByRequest.containsKey(request)) itemsByRequest[request]
                else CopyOnWriteArrayList<CompareItem>()
            list?.let {
                val item = CompareItem()
                // State 1 marks the item as loading, and handleResult waits until no item is at 1.
                item.state = 1
                item.task = loader
                item.key = key
                item.option = channel.value
                list.add(item)
                itemsByRequest[request] = list
            }

            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            val s1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + key + ""
            loader.load()
        }
    }

    /**
     * The winner is picked again at show time. Any path that cannot display something falls
     * through to notifyError.
     */
    fun show(request: LoadRequest) {
        val bestItem = pickBestItem(request, true)
        bestItem?.let {
            val group = bestItem.option
            group?.let {
                val later = bestItem.task
                // DEFAULT_TYPE (1) opens CPOnSPage on the top activity with the option key and
                // does not use the loader. Any other type, including the unset -1, asks the loader
                // to show itself on request.activity.
                if (group.type == LoadRequest.LoadOption.DEFAULT_TYPE) {
                    if (ActivityUtils.getTopActivity() != null) {
                        bestItem.key?.let {
                            CPOnSPage.open(
                                ActivityUtils.getTopActivity(),
                                it,
                                request.listener
                            )
                            return
                        }
                    }
                } else {
                    later?.let {
                        later.show(request.activity)
                        return
                    }
                }
            }
        }
        TaskScheduler.execute {
            notifyError(request)
        }
    }

    /**
     * options maps each position key to its LoadOption. listener receives both the load outcome
     * and the forwarded display events.
     */
    open class LoadRequest {
        var listener: AdListener? = null
        var activity: Activity? = null
        var options: Map<String, LoadOption>? = null

        open class LoadOption {
            /**
             * type selects the show path, and value is the weight passed to HeatFormatter.compute
             * together with the eCPM.
             */
            var type = -1
            var value = 1.0
            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(),byteArrayOf()) + type +
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()) + value + ")"
            }

            companion object {
                const val DEFAULT_TYPE = 1
            }
        }
    }

    /**
     * One is created per option entry of a request, tying the key and its LoadOption to the loader
     * started for it.
     */
    private open class CompareItem {
        var option: LoadRequest.LoadOption? = null
        // 1: loading, 2: loaded, 3: failed
        var state = 0
        var task: AdLoader2? = null
        var key: String? = null
    }
}
