/*
 * Shows one drama category as a two-column grid. The category is picked by matching mTypeName
 * against a category list, taken either from a preset dramaList or from the presenter's load,
 * which answers through allDramaListByHeatTypeCallback. The anonymous adapter keeps a list of live
 * holders so that resume and scroll-stop events reach every visible item. A scroll listener fades
 * in the list background. On the tab with order 0, the first item can carry a light animation that
 * is switched by VIP state and stopped by an EventBus event or by a click.
 */
package com.syvetor.drama.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SuccessMovieTicketDramaDialog2
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaViewUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.VipStateCache
import com.syvetor.drama.view.LightAnimatorView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventReporter2
import unnamed.NewUserAnimatorEvent
import unnamed.RedPocketMaskEvent

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    /**
     * When this is set before the view is created, requestData filters it at once instead of
     * asking the presenter to load.
     */
    var dramaList: List<DramaCategory>? = null
    companion object {
        @JvmField
        val TYPE_NAME = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
        /**
         * Stores the name and order in the arguments Bundle; onViewCreated reads them back under
         * TYPE_NAME and TYPE_ORDER, so the keys written here must match those.
         */
        fun newInstance(typeName: String,typeOrder: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val args = Bundle()
            args.putString(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()), typeName)
            args.putInt(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()), typeOrder)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Looked up from the fragment's view on every access, so it is null before the view exists or
     * after it is destroyed; every use goes through a safe call.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)
    /**
     * Order 0 marks the only tab whose first item may show the new-user light animation.
     */
    var mTypeOrder: Int = 0
    var mTypeName: String = ""
    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    /**
     * The presenter reports back through callback, which is how allDramaListByHeatTypeCallback
     * runs after loadAllDramaList.
     */
    override fun newBasePresenter(): HomeDramaPresenter {
        return HomeDramaPresenter().apply {
            callback = this@DramaHomeDetailFragmentB
        }
    }
    /**
     * With a preset list, the result is applied on this call; otherwise the presenter loads, and
     * the same callback runs when data arrives.
     */
    private fun requestData() {
        if(dramaList != null){
            allDramaListByHeatTypeCallback(dramaList!!)
        }else{
            LogUtils.log(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),  com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())+mTypeName+ com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
            presenter.loadAllDramaList()
        }
    }

    /**
     * Delivered on the main thread. It acts only on tab 0, and only when the holder at position 0
     * is currently laid out, since findViewHolderForAdapterPosition returns null otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: NewUserAnimatorEvent) {
        if (mTypeOrder == 0) {
            val firstHolder = mRecyclerView?.findViewHolderForAdapterPosition(0)
            if (firstHolder is DramaHolderB) {
                firstHolder.stopNewUserAnimator()
            }
        }
    }

    /**
     * The subscription lives from attach to detach, so events can arrive before the view exists;
     * the nullable mRecyclerView covers that case.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Arguments are read before requestData because the category match needs mTypeName.
     * initRecyclerView runs first so that mAdapter exists when a preset list is applied at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            mTypeName = args.getString(TYPE_NAME)?:""
            mTypeOrder = args.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }

    /**
     * Remembers the previous scroll state so that onScrollStop fires once per move into idle; -1
     * means no state has been seen yet.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Scroll distance in pixels over which the background alpha climbs from 0 to 255.
     */
    private val gradientHeight = DimenUtils.dimenInt(R.dimen.gz_dp_584)
    /**
     * Sum of every onScrolled dy, giving the offset from the top since the listener was added.
     */
    private var recyclerViewScrollY = 0


    /**
     * Checks each category against mTypeName. A match with an empty list, or no match at all,
     * leaves the shown items unchanged. Otherwise the items are replaced, checkCaseNumberItemAdd
     * may add its entry, and the whole list is refreshed.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        for (item in dramaList) {
            if (item.name.equals(mTypeName)) {
                if (item.dramaList.isNotEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(item.dramaList)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Stays null until initRecyclerView runs, so an earlier callback skips the refresh through the
     * safe call.
     */
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    /**
     * Holders created or bound and not yet recycled; onResume and onScrollStop are forwarded to
     * each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // Two columns, with pixel spacing taken from dimension resources.
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(GridSpaceItemDecoration(2,
                    DimenUtils.dimenInt(R.dimen.gz_dp_10),DimenUtils.dimenInt(R.dimen.gz_dp_4),DimenUtils.dimenInt(R.dimen.gz_dp_12),DimenUtils.dimenInt(R.dimen.gz_dp_12)))
            // The view type from getRecyclerViewItemViewType picks between the case-number holder
            // and DramaHolderB.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val baseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_b, parent, false))
                    }
                    // Each new holder is tracked and linked to this RecyclerView, which lets a
                    // DramaHolderB click find the holder at position 0.
                    pageItemViewHolder.add(baseViewHolder)
                    baseViewHolder.recyclerView = this@apply
                    return baseViewHolder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders are dropped so that lifecycle forwarding skips views no
                    // longer shown.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        holder.onBind(
                            mDramaList[position],
                            mTypeName,
                            position
                        )
                    } else {
                        // Other holder types get the two-argument base onBind without the module
                        // name.
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps each holder in the list only once, although a
                    // holder is bound many times.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Holders hear only the change into idle, not repeated idle reports.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            for (holder in pageItemViewHolder) {
                                holder.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Worked example with gradientHeight at 584 px: after 292 px of scrolling,
                    // percent is 255*292/584 = 127; past 584 px it stays at 255. Multiplying
                    // before the integer division keeps the precision.
                    recyclerViewScrollY += dy
                    // background fades in over the first gradientHeight pixels of scrolling
                    var percent =
                        if (recyclerViewScrollY > this@DramaHomeDetailFragmentB.gradientHeight) {
                            255
                        } else 255 * recyclerViewScrollY / this@DramaHomeDetailFragmentB.gradientHeight
                    LogUtils.log(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()), com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())+ this@DramaHomeDetailFragmentB.recyclerViewScrollY + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                            + this@DramaHomeDetailFragmentB.gradientHeight + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + percent)
                    // Does nothing when the list has no background drawable.
                    recyclerView.background?.alpha =percent
                }

            })
            // alpha 0-255
            mRecyclerView?.background?.alpha = 0
            // The adapter is attached last, after the listener and the starting alpha are in
            // place.
            adapter = mAdapter
        }
    }

    /**
     * Lets each tracked holder react, so the first tab's item can recheck VIP state.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.log(MY_TAG, mTypeName + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    /**
     * Created on first use, which needs an attached activity, or activity!! throws.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, R.color.color_ffffff).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The show is posted 300 ms later, and any pending show is removed first, so a hideLoading
     * within 300 ms means the dialog never appears. Exceptions are swallowed.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * Pending shows are cleared before the dismiss so that a delayed show cannot reopen the
     * dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Like the loading dialog, the first access needs an attached activity.
     */
    private val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(activity!!)
    }

    /**
     * Inner class, so it reads the fragment's mTypeName and mTypeOrder directly.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView?.findViewById(R.id.cover_riv)
        }
        /**
         * Created by the first startNewUserAnimator call; until then it is null and stopping does
         * nothing.
         */
        var lightAnimatorView: LightAnimatorView? = null
        val noV: View? by lazy {
            itemView?.findViewById(R.id.no_v)
        }
        val getMoneyDescTv: TextView? by lazy {
            itemView?.findViewById(R.id.get_money_desc_tv)
        }
        val tipTv: TextView? by lazy {
            itemView?.findViewById(R.id.tip_tv)
        }
        val titleTv: TextView? by lazy {
            itemView?.findViewById(R.id.title_tv)
        }
        val descTv: TextView? by lazy {
            itemView?.findViewById(R.id.desc_tv)
        }
        /**
         * moduleOrder is the zero-based adapter position; the stored moduleOrder and the click
         * report are one-based, so position 0 is reported as 1.
         */
        fun onBind(
            dramaRecord: DramaRecord,
            moduleName: String,
            moduleOrder: Int
        ) {
            super.onBind(dramaRecord, moduleOrder)
            this.moduleName = moduleName + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            this.moduleOrder = moduleOrder + 1
            if (moduleOrder < 3) {
                noV?.run { background }
            }

            // The rank style is chosen from the zero-based position.
            noV?.apply {
                DramaViewUtils.applyRankStyle(this, moduleOrder)
            }
            tipTv?.apply {
                DramaViewUtils.applyTypeTag(
                        this,
                        dramaRecord.gzType,
                        dramaRecord.dpDrama.type
                )
            }
            ImageLoader.loadImage(itemView.context, coverRiv, dramaRecord.dpDrama.coverImage)
            titleTv?.text = dramaRecord.dpDrama.title
            descTv?.text = dramaRecord.dpDrama.desc

            // Reports the click, opens the play screen with the drama id and the one-based
            // position, stops the first item's animation on tab 0, then passes the click to the
            // tracking helper.
            itemView.setOnClickListener {
                EventReporter2.reportSecondary(
                    dramaRecord,
                    mTypeName + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                    moduleOrder + 1
                )
                it?.apply {
                    DramaPlayActivity.openDramaPlay(
                        dramaRecord.dpDrama.dramaId.toString(),
                        this@DramaHomeDetailFragmentB.mTypeName + com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        moduleOrder + 1, "", itemView.context
                    )
                }
                if (mTypeOrder == 0) {
                    val firstHolder = recyclerView?.findViewHolderForAdapterPosition(0)
                    if (firstHolder is DramaHolderB) {
                        firstHolder.stopNewUserAnimator()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The text shows total times score truncated to Int; for example, total 10 with score
            // 1.5 gives 15.
            DramaDataCenter.getPrimaryListener().getScore {
                getMoneyDescTv?.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + (dramaRecord.dpDrama.total * it).toInt() + ""
            }
            checkNewUserAnimator(moduleOrder)
        }

        /**
         * Only a visible light overlay on tab 0 triggers a VIP recheck; VIP keeps it running,
         * otherwise it stops.
         */
        override fun onResume() {
            super.onResume()
            if (mTypeOrder == 0) {
                if (lightAnimatorView != null && lightAnimatorView!!.visibility == View.VISIBLE) {
                    VipStateCache.requestVipAndCount { isVip ,count->
                        if (isVip) {
                            startNewUserAnimator()
                        } else {
                            stopNewUserAnimator()
                        }
                    }
                }
            }
        }

        /**
         * On tab 0, position 0 asks for VIP state; VIP starts the animation, and a count of 2 also
         * posts RedPocketMaskEvent with this item view and 8dp as an int. Any other position stops
         * the animation, so a reused holder that was first does not keep glowing.
         */
        private fun checkNewUserAnimator(moduleOrder: Int) {
            if (mTypeOrder == 0) {
                if (moduleOrder == 0) {
                    VipStateCache.requestVipAndCount { isVip,count ->
                        if (isVip) {
                            startNewUserAnimator()
                            if (count == 2){
                                LogUtils.log(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
                                EventBus.getDefault().post(RedPocketMaskEvent(itemView, DimenUtils.dimenFloat(
                                    R.dimen.gz_dp_8).toInt()))
                            }
                        } else {
                            stopNewUserAnimator()
                        }
                    }
                } else {
                    stopNewUserAnimator()
                }
            }
        }

        /**
         * Adds a full-size overlay on the first call, which needs itemView to be a ViewGroup or
         * the cast throws, and reuses it on later calls.
         */
        fun startNewUserAnimator() {
            if (lightAnimatorView == null) {
                lightAnimatorView = LightAnimatorView(itemView.context)
                (itemView as ViewGroup).addView(lightAnimatorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            lightAnimatorView?.apply {
                visibility = View.VISIBLE
                startAnimations()
            }
        }

        /**
         * Hides the overlay with GONE so it takes no layout space until restarted.
         */
        fun stopNewUserAnimator() {
            lightAnimatorView?.apply {
                stopAnimations()
                visibility = View.GONE
            }
        }

    }
}
