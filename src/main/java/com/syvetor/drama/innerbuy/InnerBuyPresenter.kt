/*
 * Drives the member purchase screen: it loads carousel dramas and the goods list, starts a
 * payment, then polls for its outcome. Every result goes to callback, which detachView sets to
 * null so later results are dropped. After a successful order, startPolling asks
 * checkWithdrawRecently every 500 ms. It stops when an answer is true or tickCount reaches
 * maxTicks, and reports once through DelayedRunner.run. A failed payment skips polling and reports
 * false with the failure message.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.DelayedRunner
import unnamed.MvpPresenter
import unnamed.ResultCallback2

class InnerBuyPresenter(var callback: DramaInnerBuyView?) : MvpPresenter {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Handle of the running poll; startPolling disposes any earlier one before starting another.
     */
    private var subscription: Disposable? = null
    private val maxTicks = 3
    private var tickCount = 0

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun detachView() {
        callback = null
    }

    fun fetchCarouselDramas() {
        DramaDataCenter.Companion.primaryListener.fetchLotteryList {
            // A null or empty lottery list reports an empty carousel with center 0 and fetches
            // nothing more.
            if (it.isNullOrEmpty()) {
                callback?.carouselDramasCallback(emptyList(), 0)
                return@fetchLotteryList
            }

            // Entries with an empty dramaId are skipped, so ids can be shorter than the config
            // list.
            val ids = mutableListOf<String>()
            it.forEach { info ->
                if (!TextUtils.isEmpty(info.dramaId)) {
                    ids.add(info.dramaId)
                }
            }

            // The count passed back is ignored; it only triggers loading the items for ids.
            DramaDataCenter.Companion.primaryListener.fetchCount(carouselCountCallback(ids, it, this))
        }
    }

    // 轮播剧：按配置的顺序取剧，首尾各补两项以便循环滑动，居中的是配置里标了 center 的剧
    private fun carouselCountCallback(
        ids: List<String>,
        configs: List<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>,
        presenter: InnerBuyPresenter
    ): (Int) -> Unit = { _ ->
        DramaDataCenter.Companion.primaryListener.loadDramaItems(ids) { records ->
            val list = records.filterNotNull()
            // Copies the last two items to the front and the first two to the end, e.g. [A,B,C,D]
            // becomes [C,D,A,B,C,D,A,B]. With fewer than two items there is no padding.
            val padded = if (list.size >= 2) {
                listOf(list[list.size - 2], list[list.size - 1]) + list + listOf(list[0], list[1])
            } else {
                list
            }
            val centerId = configs.firstOrNull { it.center == 1 }?.dramaId
            // With no config marked center == 1, or no item with that id, indexOfFirst gives -1,
            // which is raised to 0.
            val center = list.indexOfFirst { it.id.toString() == centerId }.coerceAtLeast(0)
            // Shifts the index past the front padding: (8 - 4) / 2 = 2, so B at 1 in the list is
            // at 3 in padded.
            presenter.callback?.carouselDramasCallback(padded, center + (padded.size - list.size) / 2)
        }
    }

    fun fetchGoodsList() {
        InnerBuyGateway.instance.subscribeGoods(object :
            ResultCallback2<List<DramaUserInfo.MemberInfo.MemberGoods>>() {
            override fun onResult(list: List<DramaUserInfo.MemberInfo.MemberGoods>?) {
                // A null list is shown as an empty goods list.
                if (list == null) {
                    callback?.goodsListCallback(emptyList())
                    return
                }

                callback?.goodsListCallback(list)
            }
        })
    }

    fun startPayment(activity: Activity, goodsId: String, @ISyhInnerBuyService.PayMode mode: Int) {
        InnerBuyGateway.instance.payWithService(activity, goodsId, mode, object :
            ResultCallback2<String>() {
            override fun onResult(obj: String?) {
                // The string passed to success is the order number read from the service result,
                // and it is reported back once polling ends.
                startPolling(obj)
            }
        }, object : ResultCallback2<String>() {
            override fun onResult(obj: String?) {
                DelayedRunner.run { callback?.orderWithCommodityCallback(false, obj) }
            }
        })
    }

    fun startPolling(orderNo: String?) {
        subscription?.dispose()

        // Ticks keep coming while answers are pending, so several checks can be in flight at once;
        // tickCount counts answers, not ticks.
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                DramaDataCenter.Companion.primaryListener.checkWithdrawRecently { withdrawn ->
                    tickCount++
                    if (withdrawn || tickCount >= maxTicks) {
                        subscription?.dispose()
                        // withdrawn is true only if a check said so; reaching maxTicks reports
                        // false with the same order number.
                        DelayedRunner.run {
                            callback?.orderWithCommodityCallback(
                                withdrawn, orderNo
                            )
                        }
                    }
                }
            }
    }
}
