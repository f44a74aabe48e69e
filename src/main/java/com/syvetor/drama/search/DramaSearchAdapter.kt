/*
 * Shows drama records as search results and can color the first match of the search key in each
 * title. setNewData and clearData replace the backing list. onCreateViewHolder and
 * onBindViewHolder register holders in pageItemViewHolder, and onViewRecycled removes them, so
 * onScrollStop and onResume reach only listed holders. Clicking a row reports an event, then opens
 * the play screen with the module name, the 1-based position and the search key.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class DramaSearchAdapter: RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    companion object {
    }

    /**
     * When true, onBind colors the search key inside titles; when false, titles are shown as
     * given.
     */
    var needSpannableString = false

    /**
     * Each holder gets this value when it is created, so set it before the first holder is made; a
     * later change does not reach existing holders.
     */
    var recyclerView: RecyclerView? = null

    private val mList = mutableListOf<DramaRecord>()

    var mSearchKey = ""

    //模块相关标识
    var adapterModuleName = ""

    /**
     * Holders that receive the scroll-stop and resume calls forwarded by this adapter.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    var recyclerViewOnScrollStateChangedLastState = -1


    /**
     * Clears any old rows and redraws every row; an empty list leaves the adapter empty.
     */
    fun setNewData(newList:List<DramaRecord>){
        if (mList.isNotEmpty()){
            mList.clear()
        }
        if (newList.isNotEmpty()){
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Notifies only when there were rows to remove.
     */
    fun clearData(){
        if (mList.isNotEmpty()){
            mList.clear()
            notifyDataSetChanged()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }


    fun onResume(){
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy {
            itemView.findViewById(R.id.cover_riv)
        }

        val titleTv: TextView by lazy {
            itemView.findViewById(R.id.title_tv)
        }

        val descTv: TextView by lazy {
            itemView.findViewById(R.id.desc_tv)
        }

        val totalNoTv: TextView by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        val goToWatchTv: TextView by lazy {
            itemView.findViewById(R.id.go_to_watch_tv)
        }

        override fun onBind(b: DramaRecord, i: Int) {
            super.onBind(b, i)

            // The order is 1-based, the same number passed to the click report and the play
            // screen.
            moduleName = adapterModuleName
            moduleOrder = i + 1

            ImageLoader.loadImage(itemView.context,coverRiv,b.dpDrama.coverImage)

            var tempTitleStr = b.dpDrama.title
            if (needSpannableString) {
                // 高亮标题中匹配的搜索关键词
                val i = tempTitleStr.indexOf(mSearchKey)
                if (i == -1) {
                    titleTv.text = tempTitleStr
                } else {
                    val styledText: Spannable = SpannableString(tempTitleStr)
                    styledText.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), i, i + mSearchKey.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    titleTv.text = styledText
                }
            } else {
                titleTv.text = tempTitleStr
            }

            descTv.text = b.dpDrama.desc

            var updateStr = ""
            if (b.dpDrama.status == 0) {
                updateStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                updateStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())+b.dpDrama.total+""
            }
            totalNoTv.text = b.dpDrama.total.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())+updateStr

            // The listener is set again on each bind, so it captures the record and position of
            // the current bind.
            itemView.setOnClickListener {
                EventReporter2.reportSecondary(b, adapterModuleName, i+1)
                if (it != null) {
                    DramaPlayActivity.Companion.openDramaPlay(b.dpDrama.dramaId.toString(), adapterModuleName, i+1, mSearchKey, it.context)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val itemHolder = SearchHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gz_drama_search_holder,
                parent,
                false
            )
        )
        // The new holder is listed at once, so lifecycle calls reach it even before its first
        // bind.
        pageItemViewHolder.add(itemHolder)
        itemHolder.recyclerView = recyclerView
        return itemHolder

    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // A recycled holder gets no forwarded calls until it is bound again.
        pageItemViewHolder.remove(holder)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList.get(position), position)
        // Removing before adding keeps each holder listed once and moves it to the end.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder);
    }
}
