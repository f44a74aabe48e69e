/*
 * Runs a purchase page with three parts: a looping carousel of drama records, a three-column grid
 * of goods, and pay-way selectors that feed a confirm button. onViewCreated asks the presenter for
 * dramas and goods. The presenter answers through carouselDramasCallback and goodsListCallback,
 * which refill the backing lists and build the adapters. A goods click runs goodsSelectedCallback,
 * which stores selectedGoodsConfig, picks selectedPayType and labels the button. Confirm goes
 * through onConfirmClick to presenter.startPayment, guarded by isPaying. The result returns in
 * orderWithCommodityCallback, and leaving ends in onCloseCallback, which may be preceded once by
 * the stay dialog.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentHub
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.basis.utils.WebPageLauncher
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MemberGoods
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppCache
import unnamed.DelayedRunner
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.WorkTask

/**
 * The presenter built in newBasePresenter gets this fragment as its callback, so fetch and payment
 * results come back through the DramaInnerBuyView overrides below.
 */
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<InnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * Each lazy lookup runs once, on first access, and keeps its result, so these views should
     * first be read after the fragment's view exists.
     */
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById(R.id.product_desc_tv) }
    /**
     * Despite its type name this is a view found in the layout, not a window. The confirm button,
     * onViewCreated and onBackPressed all drive it.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById(R.id.drama_customer_dialog) }

    /**
     * Backs the carousel adapter, which reads it live. It is cleared and refilled in place so the
     * adapter keeps seeing the same list object.
     */
    private var mDramaItemList: MutableList<DramaRecord> = mutableListOf()
    /**
     * Stays true until the first onPageSelected finishes. That first selection defers showCoverBg
     * with post, because holders may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * The page set without animation when the carousel is built; carouselDramasCallback overwrites
     * it with the presenter's centerPosition.
     */
    private var dramaDefaultSelectedPosition = 1
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * The auto-loop reads this flag and touchTimeMillis to pause while the user handles the
     * carousel.
     */
    private var isDramaDragging = false
    /**
     * Updated in onPageSelected; read by the auto-loop to pick the next page and by the edge jump
     * in onPageScrollStateChanged.
     */
    private var dramaCurPosition = 0
    private var touchTimeMillis: Long = 0

    private var mGoodsList: MutableList<MemberGoods> = mutableListOf()
    /**
     * -1 means no goods selected yet. The click handler uses it to clear the previously
     * highlighted holder.
     */
    private var mGoodsSelectedPosition = -1
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var selectedGoodsConfig: MemberGoods? = null
    /**
     * 0 means no choice yet; checkPayTypeViewShow forces it to PAY_TYPE_1 or PAY_TYPE_2 when both
     * ways are offered.
     */
    private var selectedPayType = 0
    /**
     * Set with compareAndSet in onConfirmClick so only one payment runs at a time; only
     * orderWithCommodityCallback sets it back to false.
     */
    private val isPaying = AtomicBoolean(false)

    private var blurHelper: BlurImageCache? = null
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Delayed poll scheduled by onResume; onConfirmClick and orderWithCommodityCallback remove it
     * so a stale poll does not run.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    /**
     * Set by the caller before display; every DramaEventTracker2 report in this class passes it
     * along.
     */
    @JvmField
    var activityPageEntry = ""
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Limits the stay dialog to one appearance per fragment; isPaySuccess suppresses it entirely
     * after a paid order.
     */
    private var isHadShowStayDialog = false
    private var isPaySuccess = false

    /**
     * Text currently shown in the loading dialog; loadingV2DialogTitle appends one dot to it every
     * 300 ms.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * Built on first use with context!!, which throws if the fragment is detached;
     * showLoadingWithAni catches that.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy { CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false) }
    /**
     * A no-argument Handler binds to the looper of the thread that first touches this property.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler() }

    override fun layoutResID(): Int = R.layout.gz_drama_inner_buy_fragment

    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this)
            .apply { callback = this@DramaInnerBuyFragment }
    }

    /**
     * Sets up the page. The ordering matters in two places: listeners are wired before the fetches
     * so callbacks find them, and blurHelper exists before any carousel holder binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppCache.markInnerBuyCreateStart()
        // Swallow clicks on the root so they don't reach views underneath
        view.setOnClickListener { }
        activity?.let { activity ->
            BarUtils.setNavBarColor(
                activity, ContextCompat.getColor(
                    activity,
                    R.color.color_000000
                )
            )
        }

        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        // The entry report runs on the shared task executor, off the main thread.
        ComponentHub.getInstance().getTaskExecutor().execute(WorkTask {
            DramaEventTracker2.reportEntry(activityPageEntry)
        })

        // Follows the same rule as onBackPressed: the first exit attempt can be turned into the
        // stay dialog, later ones close the page.
        backView?.setOnClickListener {
            if (AppConfig.getInstance().isStayDialogEnabled() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }
        customerServiceView?.setOnClickListener {
            WebPageLauncher.launch(DramaPageUrls.customerServiceUrl(), null)
        }
        // Only one of the single pay-way layouts is visible at a time, so these clicks only record
        // the type and draw no selection mark.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_2
        }
        // In the two-way row both marks are redrawn so exactly one shows as selected.
        // checkPayTypeViewShow uses performClick on these layouts to apply its choice.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_2
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_1
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_1
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Reports first, even with no goods selected. Then memberType 1 goods go through the
        // embedded customer panel when that is enabled; other goods pay directly. A null
        // selectedGoodsConfig does nothing further.
        confirmTv?.setOnClickListener {
            DramaEventTracker2.reportPause(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.apply {
                if (memberType == 1 && AppConfig.getInstance().isCustomerDialogEnabled()) {
                    dramaCustomer1Dialog?.bindItem(selectedGoodsConfig, activityPageEntry)
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }

        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaPageUrls.openDefaultPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Created before the fetches because holder binding and onPageSelected call into it. Both
        // use ?., so a null helper only skips images.
        blurHelper = BlurImageCache(8f, 0.8f)
        // Results come back asynchronously through carouselDramasCallback and goodsListCallback.
        presenter.fetchCarouselDramas()
        presenter.fetchGoodsList()
        startConfirmBtnAnimator()

        // The lambda reads selectedPayType and selectedGoodsConfig when the panel invokes it, not
        // now, so it pays with whatever is selected at that moment.
        activity?.apply { dramaCustomer1Dialog?.show(this) { onConfirmClick(selectedPayType, selectedGoodsConfig) } }

        AppCache.markInnerBuyCreateEnd()
    }

    /**
     * Attaches a pulsing scale animation once: 1.0 to 1.05 around the centre over 300 ms,
     * reversing forever, so one grow-and-shrink cycle takes 600 ms. Calling it again restarts the
     * same animation from its beginning instead of creating another.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv ?: return
        if (confirmTv!!.animation == null) {
            confirmTv!!.animation = ScaleAnimation(1F, 1.05F, 1F, 1.05F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
            confirmTv!!.animation.duration = 300L
            confirmTv!!.animation.repeatMode = Animation.REVERSE
            confirmTv!!.animation.repeatCount = Animation.INFINITE
        }
        if (confirmTv!!.animation.hasStarted()) {
            confirmTv!!.animation.cancel()
        }
        confirmTv!!.animation.start()
    }

    /**
     * An empty list only logs and keeps the current carousel. Otherwise the list is replaced, the
     * pager rebuilt, and the auto-loop started.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaRecord>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentHub.getInstance().getTaskExecutor().execute(WorkTask { startDramaLoop() })
        } else {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private var dramaLooper: Disposable? = null
    /**
     * Disposes any earlier loop so repeated callbacks never stack timers. Ticks arrive every 3000
     * ms, the first after 3000 ms, and are observed on the main thread.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skip auto-scroll while the user drags or touched within the last 3 seconds
                if (isDramaDragging || touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000) {
                    LogUtils.d(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging
                        + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    )
                    return@subscribe
                }

                // Advances one page only while inside the adapter. Wrapping comes from the edge
                // jump when the pager settles: with 8 items, page 6 goes to 7, and on idle 7 jumps
                // to 3.
                val nextPosition = dramaCurPosition + 1
                if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(nextPosition, true)
                }
            }
    }

    /**
     * An empty list is ignored. post waits for the grid's first layout so holder 0 exists; its
     * performClick runs the item click listener, which selects the first goods and fills the
     * button and pay ways.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                val firstHolder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (firstHolder is InnerBuyGoodsHolder) {
                    firstHolder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Starts a payment. Any pending resume poll is dropped first. PAY_TYPE_1 needs
     * ApkInstaller.isWechatInstalled to pass; if it fails, a toast shows and isPaying stays false.
     */
    private fun onConfirmClick(payType: Int, goodsConfig: MemberGoods?) {

        onResumesCheckPayRunnable?.apply { DelayedRunner.remove(this) }

        if (payType == MemberGoods.PAY_TYPE_1 && !ApkInstaller.isWechatInstalled(context)) {
            ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        activity?.let { con ->
            goodsConfig ?: return@let
            // Any other payType leaves payMode as it was; with the initial -1 no payment starts.
            when (payType) {
                MemberGoods.PAY_TYPE_2 -> payMode = 2
                MemberGoods.PAY_TYPE_1 -> payMode = 1
            }
            // compareAndSet ignores repeated confirms until orderWithCommodityCallback clears
            // isPaying. The loading dialog shows only when a payment actually starts.
            if (payMode != -1 && isPaying.compareAndSet(false, true)) {
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                presenter.startPayment(con, goodsConfig.commodityId, payMode)
                showLoading()
            }
        }
    }

    /**
     * Only for payMode 1 and still paying on return: it schedules a single poll 2000 ms later. The
     * poll re-checks isPaying when it runs, so a result that arrives in between cancels its
     * effect.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.apply { DelayedRunner.remove(this) }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }
                DelayedRunner.postDelayed(onResumesCheckPayRunnable, 2000L)
            }
        }
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Callbacks are removed before dismissing. Each tick of loadingV2DialogTitle calls show() and
     * reschedules itself, so a live loop would bring the dialog back.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Exceptions are swallowed, which includes the throw from context!! when the dialog is first
     * built while detached.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Self-rescheduling tick every 300 ms. It appends a dot, or resets to the decoded base text
     * once the current text contains the decoded marker, then redraws and shows the dialog. Only
     * removeCallbacksAndMessages, in hideLoading or onDestroy, ends it.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Built once per fragment and reused. Closing it finishes the page with success true. With no
     * activity, no dialog is created.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.apply {
                paySuccessDialog = DramaPaySuccessDialog(this)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Payment result. The pending poll is cancelled and loading hidden first. On success the stay
     * dialog is dismissed and will not return. A failure with a message toasts and reports that
     * message. isPaying is cleared before the final report so a new confirm can start.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.apply { DelayedRunner.remove(this) }
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hideLoading()
        val result: String
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils.show(context, value)
                result = value ?: ""
            }
        }
        isPaying.set(false)
        DramaEventTracker2.reportComplete(activityPageEntry, selectedGoodsConfig, result)
    }

    /**
     * -1 before any payment, then 1 or 2 per the last started payment type; it is not reset after
     * a result.
     */
    private var payMode = -1

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Called from the goods click listener. The field is stored before checkPayTypeViewShow
     * because that method reads its defaultPayType. firstPrice wins when non-empty: firstPrice ""
     * with unitPrice "29.9" shows "29.9" plus the decoded suffix, and a null unitPrice shows just
     * the suffix.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)

        var showPrice: String? = if (TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.unitPrice else selectedGoodsConfig.firstPrice
        if (null == showPrice) {
            showPrice = ""
        }
        confirmTv?.text = "" + showPrice +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // memberType 1 goods use the agreement hint, hidden when the customer panel is enabled;
        // all others always show the single-link text. LinkMovementMethod makes the spans
        // clickable, and a transparent highlight avoids a tint on tap.
        if (selectedGoodsConfig.memberType == 1) {
            if (AppConfig.getInstance().isCustomerDialogEnabled()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }

            protocolTextTv?.apply {
                text = DramaStringUtil.buildAgreementHint()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.apply {
                text = DramaStringUtil.buildSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }

        // The selection report runs on the task executor, off the main thread.
        ComponentHub.getInstance().getTaskExecutor().execute(WorkTask {
            DramaEventTracker2.reportPlay(activityPageEntry, selectedGoodsConfig)
        })
    }

    /**
     * Picks which pay-way views show and clicks one so both selectedPayType and the marks stay
     * consistent. Goods supporting neither way change no views and keep the previous
     * selectedPayType.
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        when {
            goodsConfig.supportsPayTypeTwo() && goodsConfig.supportsPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.VISIBLE

                // A defaultPayType of 0 keeps the previous selectedPayType. Example: default
                // PAY_TYPE_1, the install check fails, and payTypes lists PAY_TYPE_2, so
                // PAY_TYPE_2 is used and payWayTwoAlipayCl is clicked.
                if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                    selectedPayType = selectedGoodsConfig!!.getDefaultPayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_1
                        && !ApkInstaller.isWechatInstalled(context)
                        && selectedGoodsConfig!!.payTypes.contains(MemberGoods.PAY_TYPE_2)
                    ) {
                        selectedPayType = MemberGoods.PAY_TYPE_2
                    }
                }

                if (selectedPayType != MemberGoods.PAY_TYPE_2 && selectedPayType != MemberGoods.PAY_TYPE_1) {
                    selectedPayType = MemberGoods.PAY_TYPE_1
                }

                if (selectedPayType == MemberGoods.PAY_TYPE_1) {
                    payWayTwoWechatCl?.performClick()
                } else {
                    payWayTwoAlipayCl?.performClick()
                }
            }
            goodsConfig.supportsPayTypeTwo() -> {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            }
            goodsConfig.supportsPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    /**
     * ViewPager2 hosts an internal RecyclerView as child 0. Padding it by gz_dp_85 on both sides
     * with clipToPadding off lets neighbouring pages show beside the centred one.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = DimenUtils.getDimenPx(R.dimen.gz_dp_85)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            viewPagerRecyclerView = recyclerView

            val compositePageTransformer = InnerBuyViewPagerTransformer()
            setPageTransformer(compositePageTransformer)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover background from the previous page's holder to the current one.
                // Holders that are not attached return null and are skipped.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val prePosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.apply {
                        val viewHolder = findViewHolderForAdapterPosition(prePosition)
                        if (viewHolder is InnerBuyDramaHolder) {
                            viewHolder.hideCoverBg()
                        }

                        if (isInitSelected) {
                            post {
                                val innerViewHolder = findViewHolderForAdapterPosition(dramaCurPosition)
                                if (innerViewHolder is InnerBuyDramaHolder) {
                                    innerViewHolder.showCoverBg()
                                }
                            }
                        } else {
                            val innerViewHolder = findViewHolderForAdapterPosition(dramaCurPosition)
                            if (innerViewHolder is InnerBuyDramaHolder) {
                                innerViewHolder.showCoverBg()
                            }
                        }
                    }

                    // The index is bounds-checked because the callback can fire for positions
                    // outside the current list.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val record = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = record.title ?: ""
                        dramaDescTv?.text = record.coverUrl ?: ""

                        dramaCoverBgIv?.let { view ->
                            record.imageUrl?.apply { if (!TextUtils.isEmpty(this)) blurHelper?.showCached(view, this) }
                        }
                    }
                    if (isInitSelected) isInitSelected = false
                }

                // Dragging records the time and sets the flag; any other state clears the flag.
                // touchTimeMillis is kept, so the loop still waits 3 s after the last drag start.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            isDramaDragging = true
                            touchTimeMillis = System.currentTimeMillis()
                        }
                        else -> {
                            isDramaDragging = false
                        }
                    }

                    val total = viewPagerAdapter?.itemCount ?: 0

                    // Jump across the duplicated edge items so the carousel keeps looping
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // Below 6 items no jump happens. With total 8: page 0 goes to 4, 1 to 5, 6
                        // to 2, and 7 to 3. The jump is instant, so it only looks seamless if
                        // those page pairs show the same records.
                        if (total >= 6) {
                            when {
                                dramaCurPosition == 0 -> this@apply.setCurrentItem(total - 4, false)
                                dramaCurPosition == 1 -> this@apply.setCurrentItem(total - 3, false)
                                dramaCurPosition == total - 2 -> this@apply.setCurrentItem(2, false)
                                dramaCurPosition == total - 1 -> this@apply.setCurrentItem(3, false)
                            }
                        }
                    }
                }
            })

            // Reads mDramaItemList directly, so refilling that list changes what is bound.
            // Positions past its end bind null.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int = mDramaItemList.size

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }

            adapter = viewPagerAdapter
            // Sets the start page without animation. The resulting onPageSelected runs with
            // isInitSelected still true.
            this.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * An inner class so onBind can reach the fragment's blurHelper. The cover image loads only for
     * a non-empty imageUrl; the play count is formatted from heatNum.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        fun onBind(record: DramaRecord?) {
            record?.apply {
                this.imageUrl?.apply {
                    if (!TextUtils.isEmpty(this))
                        coverRiv?.let { iv ->
                            blurHelper?.loadBlurInto(itemView.context, iv, this)
                        }
                }
                playCountTv?.text = BigDecimalUtils.formatCount(this.heatNum)
            }
        }

        /**
         * Driven only by onPageSelected, which shows this background on the centred page and hides
         * it on the page just left.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * A three-column grid with 12 dp spacing both ways. Its adapter reads mGoodsList live.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.let { rv ->
            rv.layoutManager = object : GridLayoutManager(rv.context, 3) {}
            rv.addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12),
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener captures position at bind time. The previous selection is
                    // unhighlighted only if its holder is currently attached; otherwise
                    // findViewHolderForAdapterPosition returns null.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])

                        LogUtils.d(
                            TAG,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        )
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val lastPositionHolder =
                                rv.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (lastPositionHolder is InnerBuyGoodsHolder) {
                                lastPositionHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }

                    holder.onBind(mGoodsList[position])

                    if (AppConfig.getInstance().isStayDialogEnabled()) {
                        if (position == 0) {
                            holder.expireTimeCallback = { expireTime ->
                            }
                        }
                    }
                }

                // Forwards attach and detach so each holder's countdown runs only while its view
                // is on screen.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            rv.adapter = goodsAdapter
        }
    }

    /**
     * A nested class rather than inner, so it reaches no fragment state. It shows one goods item
     * and owns its countdown subscription.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv: TextView? by lazy { itemView.findViewById(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_origin_price_tv) }
        /**
         * Parsed once per holder; Color.parseColor throws IllegalArgumentException on text it
         * cannot parse.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private var mBean: MemberGoods? = null
        private var timberDisposable: Disposable? = null
        /**
         * Receives each countdown string, and the decoded text on expiry, but only when the stay
         * dialog is enabled.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * The tag gets the hot drawable only when commodityProperty equals the decoded constant.
         * Empty tips hide the tag entirely. The name prefers showCommodityName, and the price
         * follows the same firstPrice-then-unitPrice rule as the confirm button.
         */
        fun onBind(mBean: MemberGoods) {
            this.mBean = mBean

            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.commodityProperty) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsNameTv?.text = if (!TextUtils.isEmpty(mBean.showCommodityName)) mBean.showCommodityName else mBean.commodityName

            val showPrice: String? = if (TextUtils.isEmpty(mBean.firstPrice)) mBean.unitPrice else mBean.firstPrice
            goodsPriceTv?.text = showPrice ?: ""
        }

        /**
         * The stay-dialog setting decides the countdown source: the shared expiry in AppCache, or
         * each goods' own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (AppConfig.getInstance().isStayDialogEnabled()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Only memberType 1 goods count down. The shared expiry is refreshed once 10 minutes
         * (600000 ms) or less remain, which includes an expiry already past. Example: 5 minutes
         * left, so it refreshes and counts to the new value. Other goods stop any timer and show
         * the original price.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean!!.memberType == 1) {
                var expireTime: Long = AppCache.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) {
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    AppCache.refreshExpireTime()
                    expireTime = AppCache.getExpireTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                showOriginPrice()
            }
        }

        /**
         * A null goods or a missing expireTime counts as 0 and is treated as already expired.
         */
        private fun checkExpireTimber() {
            val expiredTime: Long = mBean?.expireTime ?: 0
            if (expiredTime <= System.currentTimeMillis()) {
                stopTimber()
                showOriginPrice()
            } else {
                startTimber(mBean?.expireTime ?: 0)
            }
        }

        /**
         * With no originalPrice, the paint flags are zeroed and decoded text shown. Otherwise the
         * decoded prefix plus the price is drawn struck through.
         */
        private fun showOriginPrice() {
            if (TextUtils.isEmpty(mBean?.originalPrice)) {
                goodsOriginPriceTv?.paint?.flags = 0
                goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                goodsOriginPriceTv?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
            }
        }

        /**
         * Emits every second, the first after one second. For realTime 90061000 ms: day 1, hour
         * 25−24=1, min 1501−1440−60=1, sec 90061−86400−3600−60=1, giving "01:01:01". Days are
         * dropped from the text, and units below 10 are zero-padded. On expiry it shows the
         * decoded text and disposes itself.
         */
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val realTime = expireTime - System.currentTimeMillis()
                    if (realTime > 0) {
                        val day: Long = realTime / (24 * 60 * 60 * 1000)
                        val hour: Long = realTime / (60 * 60 * 1000) - day * 24
                        val min: Long = realTime / (60 * 1000) - day * 24 * 60 - hour * 60
                        val sec: Long =
                            realTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
                        val timeStr =
                            "${if (hour < 10) "0$hour" else hour}:${if (min < 10) "0$min" else min}:${if (sec < 10) "0$sec" else sec}"
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = timeStr

                        if (AppConfig.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke(timeStr)
                        }
                    } else {
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (AppConfig.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                )
                            )
                        }

                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Swaps the item background and the colour of the original-price or countdown text.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Always consumes the back press. An open customer panel closes first; then the stay dialog
     * gets its one chance; otherwise the page closes unpaid.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.hidePanel() == true) {
            return true
        }
        if (AppConfig.getInstance().isStayDialogEnabled() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Reports, then hands the fragment and the success flag to mInnerBuyCallback; this class does
     * not remove itself.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        DramaEventTracker2.reportShare(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyFinish(this, isPaySuccess)
    }

    /**
     * Built once; later calls only re-show it. The offered goods is the first memberType 1 entry,
     * else the first goods, else none, captured when the dialog is built. Its pay action always
     * uses PAY_TYPE_2 through onConfirmClick, so the isPaying guard applies.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.apply {
                stayDialog = DramaInnerBuyStayDialog(this)

                val openGoodsConfig = mGoodsList.firstOrNull { it.memberType == 1 } ?: (if (mGoodsList.isNotEmpty()) mGoodsList[0] else null)
                openGoodsConfig?.apply {
                    stayDialog?.setOpenNowPrice((if (TextUtils.isEmpty(this.firstPrice)) this.unitPrice else this.firstPrice) ?: "")
                }

                stayDialog?.onPayCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    openGoodsConfig?.apply { onConfirmClick(
                        MemberGoods.PAY_TYPE_2,
                        openGoodsConfig
                    ) }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    DramaEventTracker2.reportSearch(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }

        stayDialog?.show()
    }

    /**
     * Releases the blur cache, the button animation, the carousel loop, the loading-title loop and
     * the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler?.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Receives the fragment and whether payment succeeded.
     */
    interface InnerBuyCloseListener {
        fun onClose(innerBuyFragment: Fragment, isPaySuccess: Boolean)
    }
}
