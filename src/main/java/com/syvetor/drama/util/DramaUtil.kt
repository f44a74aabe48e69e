/*
 * Collects shared helpers for the drama lists. It keeps a one-time (DramaItem, String) pair that
 * callers can wait on and a stored search keyword. It turns unlock items into DramaItem records of
 * source type 1 or 2, and styles rank badges and tips through TaskScheduler. Two routines top up a
 * list with dramas from DataCenter's heat-ranked list. whenPairReady and setCurrentPair share one
 * lock, so callbacks registered before the pair exists are queued and run in registration order
 * when the first non-null pair arrives.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPlayInfo
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaId
import unnamed.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList

object DramaUtil {


    /**
     * Callbacks waiting for the pair; being copy-on-write, the forEach in flushPendingCallbacks
     * walks a snapshot of the list.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<Function2<DramaItem, String, Unit>>()
    private val lock = Any()

    /**
     * Stays null until the first non-null pair is passed to setCurrentPair; later calls never
     * replace it.
     */
    private var currentPair: Pair<DramaItem, String>? = null

    private var searchKeyword = ""



    /**
     * Runs cb at once if the pair is set, otherwise queues it. The check and the add share the
     * lock used by setCurrentPair's assignment and flush, so a callback is either run now or
     * queued before the flush. Either way cb runs while the lock is held.
     */
    fun whenPairReady(cb: Function2<DramaItem, String, Unit>) {
        synchronized(lock) {
            // 已经就绪，立刻回调
            currentPair?.let { cb(it.first, it.second) }
                ?: pendingCallbacks.add(cb)   // 还没就绪，先缓存
        }
    }

    fun setSearchKeyword(searchKeyword: String) {
        this.searchKeyword = searchKeyword
    }
    fun getSearchKeyword():String{
        return this.searchKeyword
    }

    /**
     * Converts each item in input order with toDramaEntity using the same type; an empty input
     * gives an empty list.
     */
    fun toDramaEntities(type:Int,playSources: List<AdPriceBean.EpisodeUnlockInfo.EpisodeUnlockItem>):List<DramaItem>{
        val mutableList: MutableList<DramaItem> = mutableListOf()
        for (source in playSources) {
            val toDramaEntity: DramaItem= toDramaEntity(type,source)
            mutableList.add(toDramaEntity)
        }
        return mutableList
    }

    /**
     * Type 1 builds a DramaId-backed item with sourceType 1; any other type builds a
     * KsDrama-backed item with sourceType 2. Both copy title, key and extra into the wrapped
     * object.
     */
    fun toDramaEntity(type:Int,source: AdPriceBean.EpisodeUnlockInfo.EpisodeUnlockItem):DramaItem{
           var dramaItem=DramaItem()
           if (type==1){
               val dramaId=DramaId()
               try {
                   // A null idText falls back to a decoded string; if parsing throws
                   // NumberFormatException, dramaId keeps the default DramaId gives it.
                   dramaId.dramaId= (source.idText?:StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
               } catch (e: NumberFormatException) {
                   // 无法解析时保留默认值
               }
               dramaId.title=source.titleText
               dramaId.coverImage=source.key
               dramaId.desc=source.extra
               dramaItem.sourceType=1
               dramaItem.dpDrama=dramaId
               val sourceId = source.id
               // An id of 0 is treated as absent, so heatNum is derived from the hash of
               // source.key via DramaRecord.hashToId; any other id is used as is.
               dramaItem.heatNum=if (sourceId ==0L) {
                   DramaRecord.hashToId(source.key.hashCode())
               } else{
                   sourceId
               }

           }else{
               val info=KsPlayInfo.Info()
               try {
                   // Same parse rule as the type 1 branch, writing to numericId instead.
                   info.numericId= (source.idText?:StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
               } catch (e: NumberFormatException) {
                   // 无法解析时保留默认值
               }
               info.titleText=source.titleText
               info.key=source.key
               info.extra=source.extra

               val ksPlayInfo=KsPlayInfo()
               ksPlayInfo.info=info
               dramaItem.sourceType=2

               // The Info is wrapped in a KsPlayInfo first because KsDrama.from takes the whole
               // play info.
               dramaItem.ksDrama=KsDrama.from(ksPlayInfo)
               val sourceId = source.id
               dramaItem.heatNum=if (sourceId ==0L) {
                   // info.key was just set from source.key, so this hashes the same value as the
                   // type 1 branch.
                   DramaRecord.hashToId(info.key.hashCode())
               } else{
                   sourceId
               }
           }
            return dramaItem;
    }
    /**
     * Read without the lock; returns null until setCurrentPair has received a non-null pair.
     */
    fun getCurrentPair(): Pair<DramaItem, String>? = currentPair

     // 只在首次设置时生效，并通知已缓存的回调
     fun setCurrentPair(pair: Pair<DramaItem, String>?) {
        // A null argument, or any call once a pair exists, does nothing; the first non-null pair
        // is stored and the queued callbacks are flushed with it.
        if (currentPair == null && pair != null) {
            synchronized(lock) {
                currentPair = pair
                flushPendingCallbacks()
            }
        }
    }

    /**
     * 根据序号动态设置角标
     * @param index        ‎0,1,2 对应 no1,no2,no3；其他值隐藏
     */
    fun applyBadgeStyle(badge: View, index: Int) {
        // Index 0 to 2 show the no1 to no3 background; negative or larger indexes set GONE. Each
        // change is posted through TaskScheduler rather than applied in this call.
        when (index) {
            0 -> TaskScheduler.post { showNo1Badge(badge) }
            1 -> TaskScheduler.post { showNo2Badge(badge) }
            2 -> TaskScheduler.post { showNo3Badge(badge) }
            else -> TaskScheduler.post { hideBadge(badge) }
        }
    }

    /**
     * 绑定标签
     * @param tv        TextView
     * @param position  0-based 位置，0 表示第 1 个 item
     * @param text      标签文字（需要显示的内容）
     */
    fun bindTip(tv: TextView, position: Int, text: String) {
        // Only position 0 shows a tip. Its text is set right away, while the style is posted.
        // Every other position is hidden.
        if (position == 0) {
            tv.text = text
            // The text is matched against four decoded labels, top to bottom, each picking its own
            // style; no match uses the default style.
            when (text) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())                                                -> TaskScheduler.post { styleTipType3(tv) }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())                                                -> TaskScheduler.post { styleTipType4(tv) }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())                                                -> TaskScheduler.post { styleTipType2(tv) }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())                                                -> TaskScheduler.post { styleTipType1(tv) }

                else                                       -> TaskScheduler.post { styleTipDefault(tv) }
            }
        } else {
            TaskScheduler.post { hideTextView(tv) }
        }
    }

    /**
     * 在剧集列表末尾批量补充剧集，补充数量为 ID 列表与原列表的数量差
     *
     * @param searchIds    剧集 ID 列表
     * @param originList   原始剧集列表
     * @param addType      补充方式：1 取奇数位，2 取偶数位，3 不限位置（默认 3）
     * @param callback     完成回调，参数为合并后的列表
     */
    fun fetchUpDpDramaAtTheEnd(searchIds: List<String>,originList: List<DramaItem>,addType: Int = 3,callback: Function1<List<DramaItem>, Unit>? ) {
        // How many more items are needed to reach the ID count, e.g. 5 ids and 3 items give 2,
        // while 3 ids and 5 items clamp to 0.
        val existingCount = originList.size
        val fetchUpTotal = (searchIds.size - existingCount).coerceAtLeast(0)
        // Nothing to add, so the original list goes back without a request.
        if (fetchUpTotal <= 0) {
            val title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg   = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            callback?.invoke(originList)
            return
        }

        // The merge happens inside DataCenter's callback and reads only the first list it
        // delivers.
        DataCenter.getInstance().requestAllDramaListByHeatType { list ->
            val result = originList.toMutableList()
            val items = list.firstOrNull()?.dramaList.orEmpty()
            if (items.isNotEmpty()) {
                var inserted = 0
                run {
                    // idx is the position in that first list: addType 1 considers odd positions, 2
                    // even ones, 3 all; other values add nothing. Dramas whose id already appears
                    // in searchIds are skipped.
                    items.forEachIndexed { idx, drama ->
                        when (addType) {
                            1 -> if (idx % 2 != 0 && !searchIds.contains(drama.id.toString())) {
                                result.add(drama); inserted++
                            }
                            2 -> if (idx % 2 == 0 && !searchIds.contains(drama.id.toString())) {
                                result.add(drama); inserted++
                            }
                            3 -> if (!searchIds.contains(drama.id.toString())) {
                                result.add(drama); inserted++
                            }
                        }
                        // Leaves the loop once fetchUpTotal dramas were appended; e.g.
                        // fetchUpTotal 2 with addType 1 takes the first two unlisted dramas at
                        // positions 1, 3, 5 and so on, and fewer if the list runs out.
                        if (inserted >= fetchUpTotal) return@run
                    }
                }
            }
            callback?.invoke(result)
        }
    }
    /**
     * 根据对应序号将推荐剧插到列表指定位置
     *
     * @param searchIds       剧集 ID 列表
     * @param allDramas       已有的剧集
     * @param callback        完成回调，参数为合并后的列表
     */
    fun fetchUpDpDramaByIndex(searchIds: List<String>,allDramas: List<DramaItem>,callback: Function1<List<DramaItem>, Unit>?)
    {
        // missingCount only decides whether a request is made; how many dramas get inserted comes
        // from upDramasIndexs.
        var missingCount=(searchIds.size-allDramas.size).coerceAtLeast(0)
        if (missingCount<=0){
            val title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg   = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(allDramas)
            return
        }

        // A copy, so allDramas itself is never changed.
        val destList = allDramas.toMutableList()

        DataCenter.getInstance().requestAllDramaListByHeatType(){list ->

        // 记录列表中缺失的 ID 所在的序号
        val upDramasIndexs = mutableListOf<Int>()
        // Records, in ascending order, every searchIds index whose id matches no drama in
        // destList, comparing ids as strings.
        for (index in searchIds.indices) {
            val selectedId = searchIds[index]
            var selectedIdExist=false
            for (allDrama in destList) {
                // A null entry is compared as id 0.
                if((allDrama?.id ?: 0L).toString()==selectedId){

                    val title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    selectedIdExist=true
                    break
                }
            }
            if (!selectedIdExist){
                val title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())

                upDramasIndexs.add(index)
            }
        }

            val items = list.firstOrNull()?.dramaList.orEmpty()
            if (items.isNotEmpty() && upDramasIndexs.size>0) {
                var selectedPosition=0
                run {
                    // Each drama not already in searchIds is inserted at the next missing index.
                    // Indexes ascend and each insert shifts later items, so a pick lands at its
                    // searchIds position: missing [1, 3] on A, B, C gives A, X, B, C, then A, X,
                    // B, Y, C.
                    items.forEachIndexed { idx, drama ->
                        if (!searchIds.contains(drama.id.toString())) {
                            destList.add(upDramasIndexs[selectedPosition],drama)

                            selectedPosition++
                        }
                        // Stops when every missing index is filled; a short source list leaves the
                        // later ones unfilled.
                        if (selectedPosition >= upDramasIndexs.size) return@run
                    }
                }
            }
            // With an empty source list or no missing index, destList is the unchanged copy.
            callback?.invoke(destList)
        }
    }
    /**
     * Called only from setCurrentPair, under the lock and after currentPair is assigned, so every
     * queued callback gets that pair before the queue is cleared.
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.forEach { cb ->
                currentPair!!.let { cb(it.first, it.second) }
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * Each tip style sets a drawable background, a color parsed from a decoded string, and
     * VISIBLE; the five styles differ only in drawable and color.
     */
    private fun styleTipType1(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_1)
        tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tv.visibility = View.VISIBLE
    }

    private fun styleTipType2(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_2)
        tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tv.visibility = View.VISIBLE
    }

    private fun styleTipType3(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_3)
        tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tv.visibility = View.VISIBLE
    }

    private fun styleTipType4(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_4)
        tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tv.visibility = View.VISIBLE
    }

    private fun styleTipDefault(tv: TextView) {
        tv.background = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_type_tip_bg_default)
        tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        tv.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the tip takes no space in the layout.
     */
    private fun hideTextView(tv: TextView) {
        tv.visibility = View.GONE
    }

    /**
     * The badge helpers load drawables with the context from AppContext instead of the badge's own
     * context.
     */
    private fun showNo1Badge(badge: View) {
        badge.visibility   = View.VISIBLE
        badge.background   = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no1_bg)
    }

    private fun showNo2Badge(badge: View) {
        badge.visibility   = View.VISIBLE
        badge.background   = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no2_bg)
    }

    private fun showNo3Badge(badge: View) {
        badge.visibility   = View.VISIBLE
        badge.background   = AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.drama_no3_bg)
    }

    private fun hideBadge(badge: View) {
        badge.visibility = View.GONE
    }

}
