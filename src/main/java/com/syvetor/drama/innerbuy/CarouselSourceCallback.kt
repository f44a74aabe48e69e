/*
 * Turns the carousel's entries into drama items once a cached item list arrives, then gives the
 * page a padded list and selected index through the presenter's callback. Entries without an id
 * are converted directly, and entries with an id are matched against the cached list. If there are
 * fewer results than ids, the missing dramas are fetched first and the page is notified inside
 * that fetch's callback.
 */
package com.syvetor.drama.innerbuy

import android.text.TextUtils

import com.syvetor.drama.util.DramaUtil

import java.util.ArrayList
import java.util.Objects

import unnamed.ByteStringDecoder
import unnamed.DramaBeans.CarouselBean.ItemInfo
import unnamed.DramaItem

class CarouselSourceCallback(
    private val items: List<ItemInfo>,
    private val sourceType: Int,
    private val ids: List<String>,
    private val presenter: DramaInnerBuyPresenter,
) : (List<DramaItem?>?) -> Unit {
    override fun invoke(cachedIds: List<DramaItem?>?) {
        val list = run {
            val result: MutableList<DramaItem?> = ArrayList()
            for (info in items) {
                if (TextUtils.isEmpty(info.id)) {
                    val dramaItem = DramaUtil.toDramaItem(sourceType, info)
                    result.add(dramaItem)
                    continue
                }

                // An id with no cached match adds nothing, so the result can be shorter than
                // items.
                if (cachedIds != null && cachedIds.isNotEmpty()) {
                    for (dramaItem in cachedIds) {
                        // drama_id is turned into a string before comparing with info.id, and only
                        // the first match is taken.
                        if (dramaItem != null && Objects.equals(info.id, dramaItem.info?.drama_id.toString())) {
                            result.add(dramaItem)
                            break
                        }
                    }
                }
            }
            result
        }
        // Compared with ids, not items, to detect unmatched dramas.
        if (ids.size > list.size) {
            // 有些剧没有匹配到
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 补全没有匹配到的剧
            DramaUtil.fetchUpDpDramaByIndex(ids, list) { o -> // 添加填充剧集
                val paddedList = presenter.buildPaddedList(o as List<DramaItem>)
                // 查找选中的下标
                val selectedIndex = presenter.findSelectedIndex(items, paddedList)

                // 回调给页面
                presenter.getCallback()?.carouselDramasCallback(paddedList, selectedIndex)
            }
        } else {
            // 添加填充剧集
            val paddedList = presenter.buildPaddedList(list)

            // 查找选中的下标
            val selectedIndex = presenter.findSelectedIndex(items, paddedList)

            // 回调给页面
            presenter.getCallback()?.carouselDramasCallback(paddedList, selectedIndex)
        }
    }
}
