/*
 * Builds a home screen with pull-to-refresh, a horizontal row of recently watched records, and a
 * tab strip bound to a ViewPager2 of category pages. Once the view exists it shows a loading view
 * and asks the presenter for all drama lists, and the results come back through callback
 * overrides. The category callback refills dramaListByHeatList, builds the tabs and pager, then
 * hides the loading view, while the history callback replaces recentWatchList and shows or hides
 * the row. Every resume reloads history and passes onResume to the tracked row holders, and the
 * isRefresh flag ties a pull gesture to whichever callback ends it first.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventReporter2
import unnamed.PlaybackEventTracker
import unnamed.StatusBarUtils2

class DramaHomeFragmentB : BasePresenterFragment<UserInfoPresenter>(), DramaHomeView2, DramaHomeCallback{
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf());
    /**
     * True only between a pull-to-refresh gesture and the next history or category callback, so
     * finishRefresh runs for user refreshes and not for the first load or the history reload on
     * resume.
     */
    private var isRefresh = false

    /**
     * These views are looked up lazily from the fragment view, and a lazy value keeps whatever it
     * first got, so each must first be read after onViewCreated.
     */
    private val refreshLayout : SmartRefreshLayout? by lazy {
        view?.findViewById(R.id.refresh_layout)
    }
    private val searchIconV : View? by lazy {
        view?.findViewById(R.id.search_icon_v)
    }
    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recent_watch_recycler_view)
    }
    /**
     * Set in initRecentWatchRecyclerView; if the recycler view is absent it stays null and the
     * notify calls in the history callback do nothing.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    private val dramaViewPager : ViewPager2? by lazy {
        view?.findViewById(R.id.drama_view_pager)
    }
    private val tabLayout : TabLayout? by lazy {
        view?.findViewById(R.id.drama_tab_layout)
    }
    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }
    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById(R.id.drama_balance_view)
    }

    private val recentWatchList: MutableList<DramaRecord> = ArrayList()
    /**
     * Shared by reference with every detail page through getCacheFragment, and cleared and
     * refilled in place by each category callback rather than replaced.
     */
    val dramaListByHeatList: MutableList<DramaCategory> = ArrayList()
    private val fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    /**
     * Fixed tab widths used when the tabs are not spread evenly: dp73 for the first tab and dp56
     * for the rest.
     */
    private val dp73 = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_49)
    /**
     * Row holders that are bound right now, filled on create and bind and emptied on recycle, so
     * scroll-stop and resume events reach only those holders.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()
    /**
     * Starts at -1 so that the first idle state counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun layoutResID(): Int{
        return R.layout.gz_drama_home_fragment_b
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the row adapter are set up before the request so results have somewhere to
        // land, and the loading view stays up until the category callback hides it.
        initView()
        showLoading()
        requestData()
    }

    override fun newBasePresenter(): UserInfoPresenter{
        // Pointing the presenter's callback here sends its results to the callback overrides
        // below.
        return UserInfoPresenter().also { it.callback = this }
    }

    private fun initView(){
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener {
            PlaybackEventTracker.reportOpen()
            activity?.let { activity -> DramaSearchActivity.startActivity(activity) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
        // Pushes the balance view below the status bar by setting its top margin to the status bar
        // height; the cast means its parent must be a ConstraintLayout.
        dramaBalanceView?.let {
            val params = it.layoutParams
            if(params == null){
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            (params as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils2.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    private fun requestData(){
        presenter.loadAllDramaList()
    }

    private fun checkRefresh(){
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Replaces the recent-watch row with the newest history and hides the row when the history is
     * empty.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaRecord>){
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        // the newest history entry is unchanged, nothing to update
        if (!dramaList.isEmpty() && recentWatchList.size > 0 && recentWatchList[0].dpDrama.dramaId == dramaList[0].dpDrama.dramaId
            && recentWatchList[0].dpDrama.current == dramaList[0].dpDrama.current) {
            return
        }
        // Removal is announced before insertion, so 4 old records and 6 new ones give
        // notifyItemRangeRemoved(0, 4) then notifyItemRangeInserted(0, 6).
        if (!recentWatchList.isEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        // Inside apply, this is the new size, and return@apply leaves only the block, so an empty
        // list still reaches the visibility check below and hides the row.
        dramaList.size.apply {
            if (this == 0) {
                return@apply
            }
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, this)
        }
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the tabs and pager from the new categories and also ends a pending pull-to-refresh.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    /**
     * User mode, level, bind info and balance results are ignored on this screen; these overrides
     * only satisfy the callback interface.
     */
    override fun userModeCallback(userMode: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo) {
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    return DramaHomeFragment.RecentWatchHolder(itemView).also {
                        pageItemViewHolder.add(it)
                        // Each holder gets a reference to the row it sits in.
                        it.recyclerView = this@apply
                    }
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list once and moves a
                    // rebound holder to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop fires only on the change into idle, so repeated idle reports do
                    // not call the holders again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Changes to the items never resize the row itself, so the RecyclerView can skip a
            // full relayout.
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8), DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12), DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8)))
        }
    }

    private fun initTabLayout(){
        tabLayout?.apply {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = newTab()
                tab.view.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        return true
                    }
                })
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                addTab(tab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            // Built on this fragment, so pages live in its child fragment manager and follow its
            // lifecycle.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB){
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            val size = dramaListByHeatList.size
            // Width is 0 if the tab strip has not been laid out yet; with 3 tabs whose text totals
            // 200px that gives a gap of -66, which falls back to fixed widths.
            val width = tabLayout?.width ?: 0
            var tabGap = 0
            var textLengthSum = 0f
            // with few tabs, spread the remaining width evenly between them
            if (size <= 5) {
                val paint = TextPaint()
                // Labels are measured at 15dp to estimate how much width the text takes. For
                // example, with width 1080 and 3 labels totalling 300px, the gap is (1080 - 300) /
                // 3 = 260.
                paint.textSize = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_15).toFloat()
                for (category in dramaListByHeatList) {
                    textLengthSum += paint.measureText(category.name)
                }
                tabGap = if (size > 0) {
                    ((width - textLengthSum) / size).toInt()
                } else 0
            }
            // The mediator links tabs to pager pages and calls onConfigureTab for each position to
            // set the label and custom view.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!, object: TabLayoutMediator.TabConfigurationStrategy{
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = dramaListByHeatList[position].name
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    tab.customView?.let {
                        val contentLayout = it.findViewById<RelativeLayout>(R.id.tab_content)
                        val whiteLine = it.findViewById<View>(R.id.line)
                        whiteLine.visibility = View.GONE
                        // Fixed-width layout is used when there are more than five tabs, when the
                        // gap would not be positive, or when there is no measured text.
                        if (size > 5 || tabGap <= 0 || textLengthSum <= 0) {
                            if (position == 0) {
                                (contentLayout.layoutParams ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))).apply {
                                    val layoutParams = this as FrameLayout.LayoutParams
                                    layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                                }
                                // These widths go on the custom tab view's own params, while the
                                // gravity above goes on its inner content layout.
                                it.layoutParams.width = dp73
                            } else {
                                (contentLayout.layoutParams ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))).apply {
                                    val layoutParams = this as FrameLayout.LayoutParams
                                    layoutParams.gravity = Gravity.CENTER
                                }
                                it.layoutParams.width = dp56
                            }
                        } else {
                            if (position == 0) {
                                (contentLayout.layoutParams ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))).apply {
                                    val layoutParams = this as FrameLayout.LayoutParams
                                    layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                                }
                            } else {
                                (contentLayout.layoutParams ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))).apply {
                                    val layoutParams = this as FrameLayout.LayoutParams
                                    layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                                    // Every tab but the first is offset by the computed gap, so
                                    // the gap sits before each later label.
                                    layoutParams.leftMargin = tabGap
                                }
                            }
                        }
                        it.requestLayout()
                    }
                    // The first tab starts in the selected style, and the listener below restyles
                    // tabs as the selection moves.
                    updateTabTextView(tab, position == 0)
                }

            }).attach()
            tabLayout?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }
            })
        }
    }

    /**
     * A selected tab gets bold text and a visible underline. INVISIBLE rather than GONE keeps the
     * underline's space, so tab height stays the same either way.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underline = customView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underline.visibility = View.VISIBLE
            } else {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underline = customView.findViewById<View>(R.id.under_line)
                underline.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Builds the detail page for a position from that category's name and index, and hands it the
     * whole shared category list.
     */
    internal fun getCacheFragment(position: Int): Fragment{
        var fragment: DramaHomeDetailFragmentB? = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragmentB.newInstance(dramaListByHeatList[position].name, position)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    override fun onResume(){
        super.onResume()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // History is reloaded on every resume; the early return in the history callback skips
        // rebuilding the row when the newest entry has not changed.
        presenter.loadHistoryList()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.dispose()
    }

    /**
     * Sums two tops and counts a missing view as 0, so a refresh layout at 100 and a title at 40
     * give 140.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading(){
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading(){
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Holder for one recent-watch record, showing its cover, title, watched number and total
     * episode count.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }

        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }

        val watchedNoTv: TextView? by lazy {
            itemView.findViewById(R.id.watched_no_tv)
        }

        val totalNoTv: TextView? by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        override fun onBind(record: DramaRecord, i: Int) {
            super.onBind(record, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based, so position 0 is reported as 1.
            moduleOrder = i + 1
            ImageLoader.loadImage(itemView.context, coverRiv, record.dpDrama.coverImage)
            titleTv?.text = record.dpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(record.lastViewNo).plus("")
            totalNoTv?.text = "".plus(record.dpDrama.total).plus("")

            itemView.tag = i
            // A click first reports the event with the 1-based index, then opens playback using
            // the drama id as a string and the same index.
            itemView.setOnClickListener {
                EventReporter2.reportSecondary(record, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1)
                it?.apply {
                    DramaPlayActivity.openDramaPlay(record.dpDrama.dramaId.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }


}
