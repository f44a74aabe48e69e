/*
 * Shows one drama category as a two-column grid whose background fades in as the user scrolls. On
 * view creation the fragment reads its category name from the arguments, builds the RecyclerView,
 * then fills mDramaList either from a preset dramaList or from the presenter's full category list,
 * keeping only the entry whose name equals mTypeName. Live view holders are tracked in
 * pageItemViewHolder so scroll-stop and resume events can be forwarded to each of them. Taps on a
 * drama report an event and open the play screen with a 1-based position.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaViewUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object {

        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Stores typeName in the arguments Bundle so onViewCreated can read it back into
         * mTypeName.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val detailFragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            detailFragment.arguments = bundle
            return detailFragment
        }
    }

    @JvmField
    var mTypeName = ""

    /**
     * Looked up on every access, so it is null until the fragment has a view and after the view is
     * destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    var dramaList: List<DramaCategory>? = null

    /**
     * Holders currently attached to the adapter: added on create, removed on recycle, and moved to
     * the end on each bind, so a holder appears at most once.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * Starts at -1 so that the first idle state reported counts as a change into idle.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Running sum of vertical scroll deltas since the view was built; it drives the background
     * alpha.
     */
    private var recyclerViewScrollY = 0

    private val gradientHeight = DimenUtils.getDimenPx(R.dimen.gz_dp_584)

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    override fun newBasePresenter(): HomeDramaPresenter {
        return HomeDramaPresenter().also { it.callback = this }
    }

    /**
     * A preset dramaList skips the network load; otherwise the presenter loads every category and
     * replies through its callback, which is this fragment.
     */
    private fun requestData() {
        val temp = dramaList
        if (temp != null) {
            temp?.let {
                allDramaListByHeatTypeCallback(it)
            }
        } else {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
                + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            presenter.loadAllDramaList()
        }
    }

    /**
     * Every category whose name equals mTypeName and has a non-empty dramaList replaces the
     * current items, so with duplicate names the last such match wins; a missing or empty match
     * leaves the list unchanged.
     */
    override fun allDramaListByHeatTypeCallback(list: List<DramaCategory>) {
        for(item in list) {
            if(item.name == mTypeName) {
                if(!item.dramaList.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(item.dramaList)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }

            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.run {
            // Two spans, matching the span count passed to the item decoration below.
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.getDimenPx(R.dimen.gz_dp_10),
                    DimenUtils.getDimenPx(R.dimen.gz_dp_4),
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12),
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(parent:ViewGroup , viewType: Int): BaseViewHolder {
                    // The view type from getRecyclerViewItemViewType picks between a case-number
                    // holder and a DramaHolder.
                    val baseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        )
                    }
                    pageItemViewHolder.add(baseViewHolder)

                    // Each holder gets a reference to the RecyclerView that owns it.
                    baseViewHolder.recyclerView = this@run
                    return baseViewHolder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // Every item is cast to DramaRecord, so mDramaList must hold only DramaRecord
                // entries; DramaHolder also receives the category name for its module label.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position] as DramaRecord, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaRecord, position)
                    }
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Forwards onScrollStop only on the change into idle, so repeated idle reports
                    // do not trigger it twice.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (baseViewHolder in pageItemViewHolder) {
                            baseViewHolder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy);
                    recyclerViewScrollY += dy
                    // background fades in over the first gradientHeight pixels of scrolling
                    val alpha = if(recyclerViewScrollY <= gradientHeight)
                        recyclerViewScrollY * 255 / gradientHeight else 255
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())+recyclerViewScrollY
                        + StringDecoder.decode(byteArrayOf(), byteArrayOf())+gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha)
                    recyclerView.background?.setAlpha(alpha)
                }
            })

            // Starts fully transparent to match a scroll offset of zero.
            mRecyclerView?.background?.setAlpha(0)

            adapter = mAdapter
        }
    }

    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {itemView.findViewById(R.id.coverRiv)}
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hotTv) }
        val noV: View? by lazy { itemView.findViewById(R.id.noV) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tipTv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.titleTv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.descTv) }

        /**
         * moduleOrder is the 1-based position, the same value sent with the click report and the
         * play request.
         */
        fun onBind(dramaRecord: DramaRecord, title: String, position: Int) {
            super.onBind(dramaRecord, position)
            moduleName = "$title" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            if (position < 3) {
                noV?.let {
                    val background = it.background
                }
            }
            // DramaViewUtils.applyRankStyle styles the rank view from the 0-based position.
            noV?.let {
                DramaViewUtils.applyRankStyle(it, position)
            }
            tipTv?.let {
                DramaViewUtils.applyTypeTag(it, dramaRecord.gzType, dramaRecord.dpDrama.type)
            }
            ImageLoader.loadImage(itemView.context, coverRiv, dramaRecord.dpDrama.coverImage)
            // BigDecimalUtils formats the heat count before it is shown.
            hotTv?.text = BigDecimalUtils.formatCount(dramaRecord.heatNum)
            titleTv?.text = dramaRecord.dpDrama.title
            descTv?.text = dramaRecord.dpDrama.desc
            // The listener is replaced on each bind, so it always captures the record and position
            // of the latest bind.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EventReporter2.reportSecondary(
                        dramaRecord, "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1
                    )
                    v?.let {
                        // Passes the drama id as a string, the category-based module name, the
                        // 1-based position and an empty string.
                        DramaPlayActivity.openDramaPlay(
                            "${dramaRecord.dpDrama.dramaId}", "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context
                        )
                    }
                }
            })
        }
    }

    /**
     * Forwards onResume to every holder still tracked in pageItemViewHolder.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.log(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        for (baseViewHolder in pageItemViewHolder) {
            baseViewHolder.onResume()
        }
    }
}
