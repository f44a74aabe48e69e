/*
 * Shows a new-user tip: a horizontally paged carousel of recommended dramas, with a free-get
 * button that plays the centered one. Configs from DramaDataCenter fill episodes, and the matching
 * DramaRecord objects fill playItems by the same index. The pager adapter binds both lists in
 * step, and currentIndex tracks the centered page. Setting listener starts the load, which ends in
 * showItems building the pager and calling onShow. A tap loads a reward ad through AdController,
 * guarded by the requesting flag. goToWatch runs once the ad closes or fails, and reports the
 * result through onFinish.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaViewUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.EventReporter2

/**
 * Pass an Activity context (or one that ActivityUtils can resolve to one) so that the ad request,
 * the loading dialog and the navigation-bar colour calls all have an Activity to work with.
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    private lateinit var rootView: View
    private val tipRootCl by lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    private val viewPager by lazy { rootView.findViewById<ViewPager2>(R.id.view_pager) }
    private val freeGetBtn by lazy { rootView.findViewById<View?>(R.id.free_get_btn_v) }
    /**
     * Recommendation configs in page order; getItemCount uses this size, so it decides how many
     * pages exist.
     */
    private val episodes = mutableListOf<DramaUserInfo.DramaConfigInfo.RecommendDramaConfig>()
    /**
     * DramaRecord objects matched to episodes by index; it may be shorter than episodes, so every
     * read checks the bounds first and falls back to null.
     */
    private val playItems = mutableListOf<DramaRecord?>()
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The setter loads episodes on first assignment; if episodes already exist, it reports
     * onFinish(false) to the new listener straight away.
     */
    var listener: TipListener? = null
        set(value) {
            field = value
            if (episodes.isEmpty()) {
                loadEpisodes()
            } else {
                notifyWatchState(false)
            }
        }
    /**
     * Zero-based index of the selected page; every report sends currentIndex + 1, so the first
     * page is reported as 1.
     */
    private var currentIndex = 0
    /**
     * Page shown first; it stays 1 unless some config has center == 1, and if several do, the last
     * one wins.
     */
    private var startPage = 1
    private var rewardLoader: AdController? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    /**
     * True while a reward ad is loading, so repeated taps during a load start no second request.
     */
    private var requesting: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts true so the first onPageSelected after setup only clears it and sends no pair report.
     */
    private var skipReport = true

    /**
     * Pending 500 ms timer that would show the loading dialog; disposing it cancels the dialog if
     * loading ends first.
     */
    private var disposable: Disposable? = null

    init {
        // With attachToRoot true, inflate returns this view itself, so the lazy lookups search
        // this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        tipRootCl?.setOnClickListener {
            sensorClick(it)
        }
        // fetchCount result 1 selects one button background, and any other value selects the
        // alternate; goToWatch and loadEpisodes branch on the same value.
        DramaDataCenter.getInstance().fetchCount {
            if (it == 1) {
                freeGetBtn?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                freeGetBtn?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }
        }
        freeGetBtn?.setOnClickListener {
            EventReporter2.reportWithStringPair(
                if (currentIndex < playItems.size) playItems[currentIndex] else null,
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                currentIndex + 1,
                "",
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            )
            playCurrentTip()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The navigation bar is set to black while the tip shows, and goToWatch sets it back to
        // white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
        // The loader is built here, before any tap, so playCurrentTip normally finds it non-null.
        initRewardLoader()
    }

    private fun scheduleLoading() {
        // The dialog appears only if loading lasts longer than 500 ms; if dismissLoading runs
        // first, it disposes this timer and no dialog is shown.
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (loadingDialog == null) {
                    loadingDialog =
                        CoverPageLoadingDialog(getActivity()!!, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()), true, false)
                }
                loadingDialog?.show()
            }
    }

    private fun dismissLoading() {
        // Disposing first stops a still-pending timer from showing the dialog after this call.
        disposable?.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending dialog timer and closes any open dialog when the view leaves the
        // window.
        dismissLoading()
    }

    private fun initRewardLoader() {
        val builder = AdRequest()
        builder.setContext(getActivity())
        builder.setPosition(com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
        rewardLoader = AdController(builder)
    }

    /**
     * Uses the context directly when it is an Activity, or else asks ActivityUtils to find one
     * behind it; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var act: Activity? = null
        if (context is Activity) {
            act = context as Activity
        }
        if (act == null) {
            act = ActivityUtils.getActivityByContext(context)
        }
        return act
    }

    /**
     * Stores the centered page's record as current, then routes through a reward ad; all outcomes
     * except a successful show lead straight to goToWatch.
     */
    private fun playCurrentTip() {
        if (playItems.size > currentIndex) {
            DramaDataCenter.getInstance().setCurrentRecord(playItems[currentIndex])
        }
        val loader = rewardLoader
        if (loader == null) {
            LogUtils.log(TAG, com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()))
            goToWatch()
            return
        }
        // compareAndSet lets only one load run at a time; a tap while requesting is true does
        // nothing at all.
        if (requesting.compareAndSet(false, true)) {
            scheduleLoading()
            loader.setListener(object : AdListener() {
                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    LogUtils.log(
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) + error
                    )
                    resetLoading()
                    goToWatch()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Clears the flag and the dialog before showing, since the ad now covers the
                    // screen; goToWatch then waits for onAdClosed.
                    resetLoading()
                    loader.show(getActivity())
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    resetLoading()
                    goToWatch()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }
            })
            loader.loadAd()
        }
    }

    private fun resetLoading() {
        requesting.set(false)
        dismissLoading()
    }

    /**
     * When fetchCount gives 1 and currentIndex is in range, this opens DramaPlayActivity for that
     * drama and reports true. Out of range reports false. Any other count hands off to
     * listener.onGoWatch and reports false. The nav bar turns white and onFinish follows in every
     * case.
     */
    fun goToWatch() {
        DramaDataCenter.getInstance().fetchCount {
            val b = if (it == 1) {
                if (currentIndex < episodes.size) {
                    val item = episodes[currentIndex]
                    DramaPlayActivity.openDramaPlay(
                        item.dramaId,
                        com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                        currentIndex + 1,
                        "",
                        context
                    )
                    true
                } else {
                    false
                }
            } else {
                listener?.onGoWatch()
                false
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(
                    context as Activity,
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            }
            notifyWatchState(b)
        }
    }

    /**
     * With an empty config list, this logs and finishes with false. Otherwise it stores the
     * configs, then fills playItems either asynchronously by drama id (source type 1) or by
     * converting the configs directly. Both paths end in showItems.
     */
    private fun loadEpisodes() {
        DramaDataCenter.getInstance().fetchItemList { configList ->
            if (configList.isNotEmpty()) {
                episodes.clear()
                episodes.addAll(configList)
                val dramaIds = mutableListOf<String>()
                configList.forEachIndexed { index, c ->
                    dramaIds.add(c.dramaId)
                    if (c.center == 1) {
                        startPage = index
                    }
                }
                DramaDataCenter.getInstance().fetchCount { sourceType ->
                    if (sourceType == 1) {
                        DramaDataCenter.getInstance().loadDramaItems(dramaIds) { items: List<DramaRecord?> ->
                            if (items.isNotEmpty()) {
                                this.playItems.clear()
                                this.playItems.addAll(items)
                            }
                            showItems()
                        }
                    } else {
                        val items = DramaViewUtils.toDramaItems(sourceType, episodes)
                        if (items.isNotEmpty()) {
                            this.playItems.clear()
                            this.playItems.addAll(items)
                        }
                        showItems()
                    }
                    // The button moves up when no item has a description to show
                    var canHide = true
                    // return@forEach only skips to the next element, so every config is visited,
                    // but canHide can only change from true to false.
                    configList.forEach {
                        if (!TextUtils.isEmpty(it.recommendation)) {
                            canHide = false
                            return@forEach
                        }
                    }
                    // Only source type 1 records carry a dpDrama description, so only that source
                    // checks playItems as a second source of text.
                    if (sourceType == 1 && canHide) {
                        for (i in playItems) {
                            val desc = i?.dpDrama?.desc
                            if (!TextUtils.isEmpty(desc)) {
                                canHide = false
                                break
                            }
                        }
                    }
                    freeGetBtn?.let {
                        val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                        if (canHide) {
                            lp.topMargin = 0
                        } else {
                            lp.topMargin = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_20)
                        }
                        // Reassigning layoutParams makes the view apply the changed top margin.
                        it.layoutParams = lp
                    }
                }
            } else {
                LogUtils.log(
                    com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                    com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                )
                listener?.onFinish(this@NewUserTipView, false)
            }
        }
    }

    /**
     * Builds one source-type-2 record per episode from its id, cover and name; an id that does not
     * parse as Long leaves dramaId at the value Detail() gives it.
     */
    private fun buildPlayItems() {
        playItems.clear()
        episodes.forEach {
            val dramaInfo = KsDrama.Detail()
            try {
                dramaInfo.dramaId = it.dramaId.toLong()
            } catch (e: NumberFormatException) {
            }
            dramaInfo.coverImage = it.coverUrl
            dramaInfo.title = it.dramaName
            val info = KsDrama()
            info.detail = dramaInfo
            val ds = DramaRecord()
            ds.sourceType = 2
            ds.ksDrama = info
            playItems.add(ds)
        }
        showItems()
    }

    /**
     * The exposure report captures the record at currentIndex now and sends it later on the main
     * service's task runner.
     */
    private fun showItems() {
        setupPager()
        listener?.onShow(this)
        val record = if (currentIndex < playItems.size) playItems[currentIndex] else null
        ComponentProvider.ComponentHub.getInstance().getMainService().runTask(Runnable {
            EventReporter2.reportWithString(
                record,
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                currentIndex + 1,
                "",
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
            )
        })
    }

    /**
     * Forwards to listener.onFinish; nothing happens if no listener is set.
     */
    fun notifyWatchState(isSuccess: Boolean) {
        listener?.onFinish(this, isSuccess)
    }

    private fun setupPager() {
        viewPager?.let {
            // Keeping one page on each side laid out lets the transformer scale the neighbours
            // that peek in beside the centered page.
            it.offscreenPageLimit = 1
            // ViewPager2 holds its RecyclerView as child 0; 70dp of side padding with
            // clipToPadding off leaves room for the neighbouring pages to show.
            val recyclerView = it.getChildAt(0) as RecyclerView
            val widthPadding = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_70)
            recyclerView.setPadding(widthPadding, 0, widthPadding, 0)
            recyclerView.clipToPadding = false
            this.recyclerView = recyclerView
            it.setPageTransformer(ViewPagerTransformer())
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastIndex = currentIndex
                    currentIndex = position
                    // Hides the cover background on the old page and posts the show for the new
                    // one, so the holder lookup runs after the pending layout.
                    this@NewUserTipView.recyclerView?.let { rcl ->
                        (rcl.findViewHolderForAdapterPosition(lastIndex) as? NewUserTipHolder)?.hideCoverBg()
                        rcl.post {
                            (rcl.findViewHolderForAdapterPosition(currentIndex) as? NewUserTipHolder)?.showCoverBg()
                        }
                    }
                    val curRecord = if (currentIndex < playItems.size) playItems[currentIndex] else null
                    if (!skipReport) {
                        EventReporter2.reportWithStringPair(
                            curRecord,
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1,
                            "",
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        skipReport = false
                    }
                    ComponentProvider.ComponentHub.getInstance().getMainService().runTask(Runnable {
                        EventReporter2.reportBasic(
                            curRecord,
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1
                        )
                    })
                }
            })
            adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }

                // Page count follows episodes, not playItems, so a page whose record is missing
                // still binds with a null item.
                override fun getItemCount(): Int = episodes.size

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val item = if (position < playItems.size) playItems[position] else null
                    // A tap on any page plays the tip at currentIndex, the centered page, while
                    // the report sends the record at the tapped position.
                    holder.itemView.setOnClickListener {
                        EventReporter2.reportSecondary(
                            if (position < playItems.size) playItems[position] else null,
                            com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1
                        )
                        playCurrentTip()
                        sensorClick(it)
                    }
                    holder.onBind(episodes[position], item)
                }

            }
            it.adapter = adapter
            // Without smooth scrolling, the pager jumps straight to the center config's page.
            it.setCurrentItem(startPage, false)
        }
    }

    private fun sensorClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Binds one carousel page: a cover image from the record and a description from the config or
     * record.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy {
            itemView.findViewById<TextView?>(R.id.desc_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        /**
         * A null item leaves the cover unloaded. The description is the config's recommendation if
         * that is non-empty, otherwise the dpDrama description for source type 1, and the text
         * view is GONE when neither exists.
         */
        fun onBind(record: DramaUserInfo.DramaConfigInfo.RecommendDramaConfig, item: DramaRecord?) {
            item?.let {
                if (item.sourceType == 1) {
                    ImageLoader.loadImage(itemView.context, coverRiv, item.dpDrama?.coverImage ?: "")
                } else {
                    ImageLoader.loadImage(itemView.context, coverRiv, item.ksDrama?.detail?.coverImage ?: "")
                }
            }
            var finalDesc = ""
            if (!TextUtils.isEmpty(record.recommendation)) {
                finalDesc = record.recommendation
            } else if (item != null && item.sourceType == 1) {
                if (!TextUtils.isEmpty(item.dpDrama?.desc)) {
                    finalDesc = item.dpDrama?.desc!!
                }
            }
            descTv?.let {
                if (!TextUtils.isEmpty(finalDesc)) {
                    it.text = finalDesc
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Scales pages from 1.0 at the center down to mMinScale at one page away. The pivot sits on
     * the edge facing the center, so shrinking pages stay next to the centered one.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f // 两边视图scale
        private val mDefaultScale = 1.0f
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (pageWidth / 2).toFloat()
            if (position < -1) { // [-Infinity,-1)
                // 当前item左侧滑出屏幕
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            } else if (position <= 1) { // [-1,1]

                if (position < 0) {
                    // 自定义动画-- 左侧item的style
                    val scaleFactor = (position + 1) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth.toFloat()
                } else {

                    // 自定义动画-- 右侧item的style
                    val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = 0f
                }
            } else { // (1,+Infinity]
                // 右侧item右侧滑出屏幕
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }

    /**
     * onShow fires once the pager is built. onFinish carries whether goToWatch opened a drama, and
     * is false when no configs loaded. onGoWatch fires when the count is not 1.
     */
    interface TipListener {
        fun onShow(v: View)
        fun onFinish(v: View, isSuccess: Boolean)
        fun onGoWatch()
    }

    companion object {
        @JvmField
        val TAG = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
    }
}
