/*
 * Drives the inner purchase page by loading carousel dramas, the goods list and payments, and
 * reporting each result to the nullable PresenterCallback. Carousel loading chains asynchronous
 * DataCenter calls. For source type 1 with ids, detail entities are matched to carousel items,
 * completed through DramaUtil.fetchUpDramaByIndex when short, wrapped by padCarouselList and
 * located by findMatchedIndex. For any other source type, raw items are wrapped and converted
 * directly. A successful payment starts a 500 ms membership poll whose result, like a payment
 * failure, is posted through TaskScheduler.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.DramaUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.ResultCallback
import unnamed.TaskScheduler

class DramaInnerBuyPresenter(var callback: PresenterCallback?) : BasePresenter {
    /**
     * The current membership poll, kept so that a new poll, or the poll itself when done, can
     * dispose it.
     */
    private var refreshTimer: Disposable? = null
    /**
     * Counts completed membership checks, which are compared against maxRefreshCount.
     */
    private var refreshCount = 0
    private val maxRefreshCount = 3
    val configKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun requestCarouselDramas() {
        DataCenter.get().getCarouselDramas { carouselList ->
            if (carouselList.isNullOrEmpty()) {
                // Null or empty carousel data still answers the callback, with no items and index
                // 0.
                callback?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }
            // Only non-empty drama ids are requested as details.
            val ids = ArrayList<String>()
            for (bean in carouselList) {
                if (!TextUtils.isEmpty(bean.dramaId)) {
                    ids.add(bean.dramaId)
                }
            }
            DataCenter.get().getDramaSourceType { sourceType ->
                if (sourceType == 1 && ids.isNotEmpty()) {
                    // Reached only for source type 1 with at least one id. Any other type, or no
                    // ids, takes the raw-item branch below.
                    DataCenter.get().requestDramaDetail(ids) { drama ->
                        val resultList = ArrayList<DramaItem>()
                        // Keeps carousel order. Items without an id are converted directly, and
                        // the others take the first detail whose id string equals their dramaId.
                        // An item with no matching detail is left out.
                        for (bean in carouselList) {
                            if (TextUtils.isEmpty(bean.dramaId)) {
                                resultList.add(DramaUtil.toDramaEntity(sourceType, bean))
                            } else if (drama != null && drama.isNotEmpty()) {
                                for (t in drama) {
                                    if (t != null && bean.dramaId == t.dramaInfo?.id.toString()) {
                                        resultList.add(t)
                                        break
                                    }
                                }
                            }
                        }

                        // Fewer entries than requested ids means some details were missing, so
                        // DramaUtil.fetchUpDramaByIndex is asked to complete the list before
                        // padding.
                        if (ids.size > resultList.size) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            DramaUtil.fetchUpDramaByIndex(ids, resultList) {
                                val paddedList = padCarouselList(it)
                                val targetIndex = findMatchedIndex(carouselList, paddedList)
                                callback?.carouselDramasCallback(paddedList, targetIndex)
                            }
                        } else {
                            val paddedList = padCarouselList(resultList)
                            val targetIndex = findMatchedIndex(carouselList, paddedList)
                            callback?.carouselDramasCallback(paddedList, targetIndex)
                        }
                    }
                } else {
                    val shortDramaList = ArrayList<AdPriceBean.EpisodeUnlockInfo.UnlockItem>()
                    val originalSize = carouselList.size
                    // Uses the same wrap as padCarouselList, so [A,B,C] becomes [B,C,A,B,C,A,B],
                    // and a single item stays unpadded.
                    if (originalSize >= 2) {
                        shortDramaList.add(carouselList[carouselList.size - 2])
                        shortDramaList.add(carouselList[carouselList.size - 1])
                        shortDramaList.addAll(carouselList)
                        shortDramaList.add(carouselList[0])
                        shortDramaList.add(carouselList[1])
                    } else {
                        shortDramaList.addAll(carouselList)
                    }
                    // Six or more entries only arise from padding, since two items pad to six.
                    val isPadded = shortDramaList.size >= 6
                    var shortTargetIndex = 0
                    // There is no break, so the last type-1 item among the original entries wins.
                    // In [B,C,A,B,C,A,B] only indices 2 to 4 are checked, which keeps the copies
                    // at both ends out.
                    shortDramaList.forEachIndexed { index, item ->
                        val isMatched = if (isPadded) {
                            item.type == 1 && index > 1 && index < shortDramaList.size - 2
                        } else {
                            item.type == 1
                        }
                        if (isMatched) {
                            shortTargetIndex = index
                        }
                    }
                    callback?.carouselDramasCallback(DramaUtil.toDramaEntities(sourceType, shortDramaList), shortTargetIndex)
                }
            }
        }
    }

    fun requestGoodsList() {
        InnerPay.get().fetchGoodsList(object : ResultCallback<List<AdPriceBean.ProductInfo.ProductItem?>?> {
            override fun onResult(result: List<AdPriceBean.ProductInfo.ProductItem?>?) {
                // A null result is reported as an empty list, so the callback always receives a
                // list.
                if (result == null) {
                    callback?.goodsListCallback(emptyList())
                } else {
                    callback?.goodsListCallback(result)
                }
            }
        })
    }

    fun startPay(activity: Activity, orderId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerPay.get().pay(activity, orderId, payMode, object : ResultCallback<String?> {
            // On the success path, membership is polled before the order result is reported, and
            // the string is passed through unchanged.
            override fun onResult(result: String?) {
                startRefreshMemberUserTimber(result)
            }
        }, object : ResultCallback<String?> {
            // The failure path reports false without polling.
            override fun onResult(result: String?) {
                TaskScheduler.post {
                    callback?.orderWithCommodityCallback(false, result)
                }
            }
        })
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // Pending asynchronous results reach the page through callback?, so after this they are
        // dropped.
        callback = null
    }

    /**
     * 每 500 毫秒查询一次会员状态，成为会员或达到最大次数后停止并回调
     */
    fun startRefreshMemberUserTimber(value: String?) {
        // Disposing first keeps a second call from running two polls at once.
        refreshTimer?.dispose()
        refreshTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                DataCenter.get().checkMemberWorks { isMember ->
                    refreshCount += 1
                    // Stops on membership or after the third completed check. The reported flag is
                    // the last check's result, so false means the limit was reached.
                    if (isMember || refreshCount >= maxRefreshCount) {
                        refreshTimer?.dispose()
                        TaskScheduler.post {
                            callback?.orderWithCommodityCallback(isMember, value)
                        }
                    }
                }
            }
    }

    /**
     * 返回补齐后的列表中第一个与 type 为 1 的轮播项相符的下标，找不到时为 0
     */
    private fun findMatchedIndex(
        rawList: List<AdPriceBean.EpisodeUnlockInfo.UnlockItem>,
        paddedList: List<DramaItem?>
    ): Int {
        var targetDramaId = ""
        var targetTitle = ""
        // The first type-1 carousel item supplies the id and title to look for.
        for (item in rawList) {
            if (item.type == 1) {
                targetDramaId = item.dramaId ?: ""
                targetTitle = item.title ?: ""
                break
            }
        }

        var targetIndex = 0
        val isPadded = paddedList.size >= 6
        for ((index, entity) in paddedList.withIndex()) {
            // With padding, only original positions from 2 to size-3 count, so in a seven-item
            // list the answer is 2, 3 or 4. An entry matches by id string or by title.
            val isMatched = if (isPadded) {
                index > 1 && index < paddedList.size - 2 &&
                        (entity?.id.toString() == targetDramaId || entity?.title == targetTitle)
            } else {
                entity?.id.toString() == targetDramaId || entity?.title == targetTitle
            }
            if (isMatched) {
                targetIndex = index
                break
            }
        }
        return targetIndex
    }

    /**
     * 在首部补上末尾两项、尾部补上开头两项
     */
    private fun padCarouselList(dramaList: List<DramaItem>): List<DramaItem> {
        val result = mutableListOf<DramaItem>().apply {
            // Lists of zero or one item are returned as a plain copy.
            if (dramaList.size >= 2) {
                add(dramaList[dramaList.size - 2])
                add(dramaList[dramaList.size - 1])
                addAll(dramaList)
                add(dramaList[0])
                add(dramaList[1])
            } else {
                addAll(dramaList)
            }
        }
        return result
    }
}
