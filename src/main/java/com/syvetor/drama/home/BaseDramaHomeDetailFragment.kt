/*
 * Base class for drama home list fragments that, when the config provider enables case numbers,
 * show a full-width footer row at the end of mDramaList. checkCaseNumberItemAdd appends an empty
 * placeholder record. getRecyclerViewItemViewType and the span lookup from getGridLayoutManager
 * both treat the last index as that footer, so subclasses should fill the list first and then call
 * checkCaseNumberItemAdd. A view type that matches isHolderTypeCaseNumber is built by
 * getDramaCaseNumberHolder, whose holder fetches the number asynchronously.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.DramaEventManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder

/**
 *    desc   :剧场首页，基本功能封装类
 */
abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<HomeDramaPresenter>(),DramaHomeView {

    val mDramaList = mutableListOf<DramaRecord>()//剧场数据

    val holderTypeDefault = 1

    /**
     * View type used only for the trailing case-number row; every other row uses
     * holderTypeDefault.
     */
    val holderTypeCaseNumber = 2//剧场编号显示

    /**
     * 是否显示代码的内容
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentProvider.getInstance().getConfigProvider().isShowCaseNumber()) {
            // Each call appends another empty record, so calling it twice produces two
            // placeholders, and only the last one is treated as the footer.
            mDramaList.add(DramaRecord())//增加一条空数据用以显示
        }
    }

    /**
     *  设置“剧场“编号的显示
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        if (ComponentProvider.getInstance().getConfigProvider().isShowCaseNumber()) {
            // With 5 records, only position 4 is the footer; if the config is on but no
            // placeholder was added, the last real record gets this type.
            if (mDramaList.size > 0 && mDramaList.size-1 == position) {
                return holderTypeCaseNumber
            }
        }
        return holderTypeDefault
    }

    /**
     * 判断是否是 holderTypeCaseNumber
     */
    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    /**
     * 获取剧场编号
     */
    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(itemView)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentProvider.getInstance().getConfigProvider().isShowCaseNumber()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {//这里面返回的值，代表，当前的position需要占据的spanSize的个数
                    // The list is read on every call, so the lookup follows later changes to it.
                    // With spanCount 3 and 7 items, positions 0–5 take one span each and position
                    // 6 fills a whole row.
                    return if (mDramaList.size > 0 && mDramaList.size-1 == position) {
                        gridLayoutManager.spanCount//如果是代码显示，占据一行
                    } else {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Looked up once per holder; it stays null if the layout lacks case_number_tv.
         */
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(dramaItem: DramaRecord, pos: Int) {
            super.onBind(dramaItem, pos)

            // The text and the click handler are set only when the fetch delivers, so until then
            // the row keeps the layout's default text and has no click handler; each bind requests
            // the number again.
            DramaEventManager.instance.getInstance().fetchCaseNumber {
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener { view ->
                    DramaEventManager.instance.getInstance().onCaseNumberClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
