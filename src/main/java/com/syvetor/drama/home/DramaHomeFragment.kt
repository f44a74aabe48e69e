/*
 * Builds the drama home screen: it wires the layout's views, then asks a UserInfoPresenter for
 * user mode, category lists, balance, watch history and user info. The presenter answers through
 * the callback methods here, which fill a horizontal recent-watch list, build one tab and one
 * ViewPager2 page per category, and update the balance, avatar and level views. Pull-to-refresh
 * sets a flag that the next data callback consumes to end the refresh animation. onResume reloads
 * the per-visit data and forwards resume to the bound recent-watch holders, and an EventBus
 * balance event triggers a balance reload.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.web.WindowManagerHolder
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent
import unnamed.ChannelChecker
import unnamed.EventReporter2
import unnamed.GlideRequestProvider
import unnamed.PlaybackEventTracker
import com.syvetor.drama.home.UserInfoPresenter
import com.syvetor.drama.home.DramaHomeView2
import com.syvetor.drama.home.DramaHomeCallback
import com.syvetor.drama.home.DramaHomeDetailFragment

/**
 * Acts both as the view the presenter drives and as the callback target that detail pages query
 * for layout offsets.
 */
class DramaHomeFragment : BasePresenterFragment<UserInfoPresenter>(), DramaHomeView2, DramaHomeCallback {

    /**
     * Log tag passed to every debug line in this class.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Set only by the pull-to-refresh listener, and cleared by checkRefresh so that only the first
     * data callback after a pull ends the refresh animation.
     */
    private var isRefresh = false

    /**
     * Each view property is a getter that calls findViewById on the current view on every access,
     * so it is null before the view exists or after it is destroyed; every use below goes through
     * ?. or a null check.
     */
    private val refreshLayout: SmartRefreshLayout? get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    private val searchLl: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val amountTv: TextView? get() = view?.findViewById<TextView>(R.id.amount_tv)

    private val recentWatchTitleTv: TextView? get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)

    private val dramaViewPager: ViewPager2? get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout: TabLayout? get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)

    private val withdrawTv: TextView? get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView: View? get() = view?.findViewById<View>(R.id.page_loading)

    private val userLevelCl: ViewGroup? get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv: ImageView? get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv: TextView? get() = view?.findViewById<TextView>(R.id.user_level_num_tv)

    //最近观剧
    private val recentWatchList = ArrayList<DramaRecord>()
    /**
     * Created in initRecentWatchRecyclerView; until then the notify calls in
     * dramaListHistoryCallback are skipped by ?. while the list itself still changes.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null

    //热度剧单列表
    val dramaListByHeatList = ArrayList<DramaCategory>()

    //缓存剧单列表界面的数组
    private val fragments = HashMap<Int, DramaHomeDetailFragment>()
    /**
     * Tab widths read once at construction: dp80 for the first tab, dp49 for the last and dp69 for
     * those between.
     */
    private val dp80 = DimenUtils.getDimen(R.dimen.gz_dp_80)
    private val dp69 = DimenUtils.getDimen(R.dimen.gz_dp_69)
    private val dp49 = DimenUtils.getDimen(R.dimen.gz_dp_49)

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard keeps a recreated view from registering the same fragment twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // initView runs before requestData so the listeners and the recent-watch adapter exist
        // before any presenter callback arrives.
        initView()
        showLoading()
        requestData()
    }

    override fun newBasePresenter(): UserInfoPresenter {
        // Sets this fragment as the presenter's callback, so the presenter's results come back
        // through the *Callback methods below.
        return UserInfoPresenter().also { it.callback = this }
    }

    private fun initView() {
        refreshLayout?.let {
            it.setRefreshHeader(ClassicsHeader(context))
            // The flag is set after requestData returns, so a callback delivered synchronously
            // inside requestData would still see isRefresh false.
            it.setOnRefreshListener {
                requestData()
                isRefresh = true
            }
        }

        searchLl?.setOnClickListener {
            PlaybackEventTracker.reportOpen()
            activity?.let { DramaSearchActivity.startActivity(it) }
        }

        // 头像和 lv. 图标
        userLevelCl?.setOnClickListener {
            // Login stays allowed unless there is an activity, the channel is the primary one and
            // the current user mode equals one specific value.
            var clickable = true
            // 主渠道不展示登录
            activity?.let { currentActivity ->
                val currentMode = ComponentProvider.ComponentHub.getInstance().getProvider().getUserService().getCurrentMode()
                if (ChannelChecker.isPrimaryChannel(currentActivity) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentMode) {
                    LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    clickable = false
                }
            }
            if (clickable) {
                presenter.login()
            }
        }

        //提现按钮
        withdrawTv?.setOnClickListener {
            // The withdraw target is chosen inside the callback: a stored string that passes
            // containsMarker2 opens the withdraw page, and anything else opens the landing page.
            DramaDataCenter.getPrimaryListener().fetchStoredString {
                if (DramaDataCenter.getPrimaryListener().containsMarker2(it)) {
                    activity?.let { currentActivity ->
                        WindowManagerHolder.windowManagerLazy.openWithdrawPage(currentActivity)
                    }
                } else {
                    DramaPageUrls.openLandingPage(activity)
                }
            }
        }

        initRecentWatchRecyclerView()
    }

    /**
     * Used for the first load and for each pull-to-refresh; balance, history and user info are
     * loaded in onResume instead.
     */
    private fun requestData() {
        presenter.observeUserMode()
        presenter.loadAllDramaList()
    }

    /**
     * Ends the refresh animation at most once per pull, whichever data callback arrives first.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaRecord>) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        /*比较第一项数据，未变化则不刷新*/
        if (dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].dpDrama.dramaId == dramaList[0].dpDrama.dramaId
                && recentWatchList[0].dpDrama.current == dramaList[0].dpDrama.current) {
                return
            }
        }
        //清空全部
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }

        if (dramaList.isNotEmpty()) {
            val size = dramaList.size
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }

        // The title and the list are shown or hidden together, based on the list after the update,
        // so an empty history hides the whole section.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun userModeCallback(userMode: String?) {
        // The user level block is shown only for a user mode that passes containsMarker2; null or
        // any other value hides it.
        if (DramaDataCenter.getPrimaryListener().containsMarker2(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL falls back to the default drawable; otherwise Glide loads the image
        // cropped to a circle.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideRequestProvider.getRequestManager(it.context)
                    .load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(it)
            }
        }
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // Replaces the whole category list before the tabs and pages are built from it, then
        // removes the page loading view.
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    override fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Holders that have been created or bound and not yet recycled; scroll-stop and resume are
     * forwarded to them. Removing before adding in onBindViewHolder keeps one entry per holder
     * when it is rebound.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()
    /**
     * Previous scroll state, starting at -1 so the first change always counts as a transition.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter reads recentWatchList directly, so the list must already be changed when
            // each notify call runs.
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = RecentWatchHolder(itemView)
                    pageItemViewHolder.add(holder)
                    // Gives each holder the RecyclerView it lives in.
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //滑动停止时通知各 holder
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })

            recyclerView.adapter = recentWatchAdapter
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
            // full relayout on inserts and removals.
            recyclerView.setHasFixedSize(true)
            //装饰
            recyclerView.addItemDecoration(SpaceItemDecoration(DimenUtils.getDimen(R.dimen.gz_dp_8),
                DimenUtils.getDimen(R.dimen.gz_dp_12),
                DimenUtils.getDimen(R.dimen.gz_dp_8)))
        }
    }

    private fun initTabLayout() {
        tabLayout?.let {
            // Adds one tab per category before the adapter and mediator are set up.
            for (i in dramaListByHeatList.indices) {
                val tab = it.newTab()
                // Long clicks are consumed by returning true, so the tab does nothing on a long
                // press.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { v ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                it.addTab(tab)
            }
        }

        dramaViewPager?.let {
            // Keeps one page on each side of the current page alive.
            it.offscreenPageLimit = 1
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                val name = dramaListByHeatList[position].name
                tab.text = name
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let { v ->
                    var rl: RelativeLayout = v.findViewById(R.id.tab_content)
                    val line = v.findViewById<View>(R.id.line)

                    when (position) {
                        0 -> {
                            (rl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            v.layoutParams.width = dp80
                            line.visibility = View.VISIBLE
                        }
                        dramaListByHeatList.size - 1 -> {
                            (rl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            v.layoutParams.width = dp49
                            line.visibility = View.INVISIBLE
                        }
                        else -> {
                            (rl.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            v.layoutParams.width = dp69
                            line.visibility = View.VISIBLE
                        }
                    }

                    v.requestLayout()

                }
                // Position 0 starts styled as selected, and every other tab starts unselected.
                updateTabTextView(tab, position == 0)
            }.attach()

            // Restyles the tabs when the selection changes and reports each selection to the
            // analytics SDK.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(tab, true)
                    }

                    //上报 sdk tabLayout 点击事件
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) { }
            })
        }
    }

    /**
     * The selected style uses a bold font, one text color and a visible underline; the unselected
     * style uses the normal font, another color and an invisible underline. Tabs without a custom
     * view are left unchanged.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let { customView ->
            if (isSelect) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val line = customView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                line.visibility = View.VISIBLE
            } else {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val line = customView.findViewById<View>(R.id.under_line)
                line.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Looks up the fragments map by position. When no fragment is found, it creates a detail
     * fragment named after that category and gives it the whole category list.
     */
    fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].name)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * Holder for one recent-watch item; each bind sets the module info, fills the cover and
     * counts, and sets the click action.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is found on first access and then kept for the holder's lifetime.
         */
        val coverRiv by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }
        val watchedNoTv by lazy {
            itemView.findViewById<TextView>(R.id.watched_no_tv)
        }
        val totalNoTv by lazy {
            itemView.findViewById<TextView>(R.id.total_no_tv)
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(data: DramaRecord, index: Int) {
            super.onBind(data, index)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The order is 1-based, so index 0 is reported as 1.
            moduleOrder = index + 1
            ImageLoader.loadImage(itemView.context, coverRiv, data.dpDrama.coverImage)
            titleTv?.text = data.dpDrama.title
            // Shows a fixed prefix followed by the number of the last episode viewed.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data.lastViewNo + ""
            totalNoTv?.text = "${data.dpDrama.total}"
            // Stores the bound position on the item view.
            itemView.tag = index
            // The click first sends a report, then opens the player with the drama id as a string
            // and the same 1-based position, then records the click for analytics.
            itemView.setOnClickListener {
                EventReporter2.reportSecondary(data, StringDecoder.decode(byteArrayOf(), byteArrayOf()), index + 1)
                it?.let {
                    DramaPlayActivity.openDramaPlay("${data.dpDrama.dramaId}", StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        index + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Balance, history, user info and bind state are reloaded on each resume, so returning
        // from playback or withdraw refreshes them.
        presenter.loadBalance()
        presenter.loadHistoryList()
        presenter.loadUserInfo(true)
        presenter.observeBindState()

        // Lets every tracked holder react to the resume.
        for (itemView in pageItemViewHolder) {
            itemView.onResume()
        }
    }

    override fun getDramaDataTop(): Int {
        // Adds the refresh layout's top to the title's top. For example, 120 + 40 gives 160. A
        // missing view adds 0.
        var topMeasureIn = 0
        topMeasureIn += refreshLayout?.top ?: 0
        topMeasureIn += recentWatchTitleTv?.top ?: 0
        return topMeasureIn
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Delivered on the main thread, so the balance reload starts from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent) {
        presenter?.loadBalance()
    }
}
