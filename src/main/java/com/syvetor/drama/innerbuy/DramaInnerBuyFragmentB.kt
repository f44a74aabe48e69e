/*
 * Runs a full-screen membership purchase page: a looping carousel of dramas with blurred
 * backgrounds, a fixed list of three comments, a three-column grid of goods, a payment-method
 * picker, an agreement checkbox and a pulsing confirm button. The presenter loads the dramas and
 * goods and reports back through carouselDramasCallback and goodsListCallback; the first goods
 * item is then clicked for the user, which sets selectedGoodsConfig and the pay type. A confirm
 * tap passes through protocol and subscription checks to onConfirmClick, which starts at most one
 * payment at a time through the isPaying flag. The outcome comes back in
 * orderWithCommodityCallback, while onResume polls the presenter when a payMode 1 payment is still
 * open. Leaving the page shows a stay dialog once and then reports to mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.ClipboardUtils
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.TextStyleUtils
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppCache
import unnamed.DelayedRunner
import unnamed.DramaEventTracker2

class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<InnerBuyPresenter>(), DramaInnerBuyView {
    /**
     * Each view below is looked up lazily from the fragment's view, and lazy keeps its first
     * result. A view read before onViewCreated would therefore stay null for the life of the
     * fragment, so these must only be read once the layout exists.
     */
    private val backView by lazy {
        view?.findViewById<View?>(R.id.back_view)
    } // 返回
    private val customerServiceView by lazy {
        view?.findViewById<View?>(R.id.customer_service_view)
    }
    private val dramaCoverBgIv by lazy {
        view?.findViewById<ImageView?>(R.id.drama_cover_bg_iv)
    } // 剧场背景
    private val viewPager by lazy {
        view?.findViewById<ViewPager2?>(R.id.view_pager)
    } // 剧场 pager
    private val dramaNameTv by lazy {
        view?.findViewById<TextView?>(R.id.drama_name_tv)
    } // 剧名
    private val dramaDescTv by lazy {
        view?.findViewById<TextView?>(R.id.drama_desc_tv)
    } // 简介
    private val userCommentRecyclerView by lazy {
        view?.findViewById<RecyclerView?>(R.id.user_comment_rv)
    } // 评论区
    private val goodsRecyclerView by lazy {
        view?.findViewById<RecyclerView?>(R.id.goods_recycler_view)
    } // 商品 recycler view
    private val payWayOneAlipayCl by lazy {
        view?.findViewById<ConstraintLayout?>(R.id.pay_way_one_alipay_cl)
    } // 单一支付 - 支付宝
    private val payWayOneWechatCl by lazy {
        view?.findViewById<ConstraintLayout?>(R.id.pay_way_one_wechat_cl)
    } // 单一支付 - 微信
    private val payWayTwoLl by lazy {
        view?.findViewById<LinearLayout?>(R.id.pay_way_two_ll)
    } // 两种支付方式
    private val payWayTwoAlipayCl by lazy {
        view?.findViewById<ConstraintLayout?>(R.id.pay_way_two_alipay_cl)
    } // 两种支付方式 - 支付宝
    private val payWayTwoWechatCl by lazy {
        view?.findViewById<ConstraintLayout?>(R.id.pay_way_two_wechat_cl)
    } // 两种支付方式 - 微信
    private val payWayTwoAlipaySelectV by lazy {
        view?.findViewById<View?>(R.id.pay_way_two_alipay_select_v)
    } // 两种支付方式 - 支付宝 select
    private val payWayTwoWechatSelectV by lazy {
        view?.findViewById<View?>(R.id.pay_way_two_wechat_select_v)
    } // 两种支付方式 - 微信 select
    private val confirmTv by lazy { view?.findViewById<TextView?>(R.id.confirm_tv) } // 开通按钮
    private val protocolTextTv by lazy { view?.findViewById<TextView?>(R.id.protocol_text_tv) }
    private val productDescTv by lazy { view?.findViewById<TextView?>(R.id.product_desc_tv) }
    private val productDescTv2 by lazy { view?.findViewById<TextView?>(R.id.product_desc_tv_2) }
    private val vProtocolSelect by lazy { view?.findViewById<View?>(R.id.v_protocol_select) }
    /**
     * This is a view inside the layout. It can take over the confirm flow (bindItem), and it gets
     * the first chance at the back key through hidePanel.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog?>(R.id.drama_customer_dialog) }
    /**
     * Is sent with every tracker report and logged in onViewCreated, so the host must set it
     * before the view is created.
     */
    var activityPageEntry = ""
    /**
     * Only read when a payment fails, to decide whether the retain dialog may be offered.
     */
    var isNewUser = false
    /**
     * Shared by the back view and onBackPressed, so the stay dialog appears at most once per
     * fragment instance, whichever way the user tries to leave.
     */
    private var isHadShowStayDialog = false
    // 剧场
    private var mDramaItemList = mutableListOf<DramaRecord>()
    /**
     * Created in onViewCreated before the carousel is requested and cleared in onDestroy; the
     * drama holders and page selection use it to load blurred covers.
     */
    private var blurHelper: BlurImageCache? = null
    /**
     * Tag for every log call made by this page.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Its itemCount bounds the auto-advance in startDramaLoop and drives the wrap-around jumps in
     * onPageScrollStateChanged.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Stays true until the first onPageSelected. On that first pass the cover highlight is posted,
     * because the page holders may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * Timer that advances the carousel; disposed before a new one starts and in onDestroy.
     */
    private var dramaLooper: Disposable? = null
    /**
     * Set while the user drags the pager (scroll state 1), so the auto-advance skips its tick.
     */
    private var isDramaDragging = false
    /**
     * Position of the page last reported by onPageSelected; the loop advances from it and the
     * wrap-around logic compares against it.
     */
    private var dramaCurPosition = 0
    /**
     * Time of the last drag start. The loop waits 3000 ms after it before moving the pager again;
     * 0 means no drag yet.
     */
    private var touchTimeMillis = 0L
    /**
     * The RecyclerView inside ViewPager2, kept so holders can be found by adapter position when
     * pages change.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    /**
     * Page shown first. Replaced by centerPosition from carouselDramasCallback before the pager is
     * built.
     */
    private var dramaDefaultSelectedPosition = 1

    // 用户评论
    private var mCommentList = mutableListOf<InnerBuyCommentBean>()
    /**
     * Adapter over mCommentList, which is filled once in setUpUserCommentRecyclerView.
     */
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    // 商品
    private var mGoodsList = mutableListOf<DramaUserInfo.MemberInfo.MemberGoods>()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var mGoodsSelectedPosition = -1 // 未选中任何商品时为-1

    // 选择支付方式
    private var selectedPayType = 0

    // 选择商品
    private var selectedGoodsConfig: DramaUserInfo.MemberInfo.MemberGoods? = null

    /**
     * Becomes true in onConfirmClick through compareAndSet and false at the end of
     * orderWithCommodityCallback. While it is true, further confirm taps start no second payment,
     * and the onResume poll only runs while it is still true.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Built by initDramaA only when the retain dialog is first created; it stays null otherwise,
     * so showDramaA then does nothing.
     */
    private var dramaA: AdController? = null
    /**
     * Pending delayed poll scheduled by onResume. It is removed on every new confirm and on every
     * payment result, so a stale poll never fires afterwards.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * Sets the presenter's callback to this fragment, so the presenter's results arrive in the
     * callback overrides below.
     */
    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this).apply {
            callback = this@DramaInnerBuyFragmentB
        }
    }

    /**
     * Wires all click handlers, starts the data loads and builds the comment list. The order
     * matters: blurHelper must exist before fetchCarouselDramas can deliver pages that load
     * blurred covers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a weekly stat and reports the page entry on the UI executor, using the
        // activityPageEntry set by the host.
        AppCache.recordWeeklyStat()
        // 拦截点击，避免穿透到下层页面
        view.setOnClickListener { }
        getActivity()?.let {
            val color = ContextCompat.getColor(it, R.color.color_000000)
            BarUtils.setNavBarColor(it, color)
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)

        ComponentProvider.ComponentHub.getInstance().getUiExecutor().post {
            DramaEventTracker2.reportEntry(activityPageEntry)
        }

        // The agreement always starts unchecked when the view is created, even if an earlier view
        // of this fragment had it checked.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // Toggles the agreement and its icon; only the checking direction is reported.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                DramaEventTracker2.reportExpose(activityPageEntry)
            }
        }

        // The first exit attempt shows the stay dialog when the config enables it and no payment
        // has succeeded yet; later taps close the page with a failed result.
        backView?.setOnClickListener {
            if (AppConfig.getInstance().isStayDialogEnabled() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }
        // Copies the customer-service link to the clipboard. The listener set on the same view
        // near the end of this method replaces this one.
        customerServiceView?.setOnClickListener {
            ClipboardUtils.copy(DramaPageUrls.customerServiceUrl(), null)
        }
        // 单一支付方式
        payWayOneAlipayCl?.setOnClickListener {
            // Single-method rows only record the pay type; no selection indicator needs updating
            // when only one method is offered.
            selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2
        }
        // In the two-method panel, a tap records the type and flips both indicators, so exactly
        // one shows as selected. checkPayTypeViewShow calls performClick here to apply a default.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // 开通
        confirmTv?.setOnClickListener {
            // The tap is reported before any check, so it is counted even when no goods item is
            // selected.
            DramaEventTracker2.reportPause(activityPageEntry, selectedGoodsConfig)

            // Goods with memberType 1 pass through the config checks. With both subscribe check
            // and protocol confirm on, the agreement must be checked or the tip dialog is shown.
            // With only subscribe check on, the goods are handed to dramaCustomer1Dialog, which
            // pays through the callback registered below. Every other case pays at once.
            selectedGoodsConfig?.let {
                if (it.memberType == 1) {
                    if (AppConfig.getInstance().isSubscribeCheckEnabled()) {
                        if (AppConfig.getInstance().isProtocolConfirmEnabled()) {
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // The tip dialog is created once and reused. Its runnables are
                                // reassigned on every tap so they use the current selection.
                                if (dramaPlayTipDialog == null) {
                                    activity?.let { activity ->
                                        dramaPlayTipDialog = DramaPlayTipDialog(activity)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    DramaEventTracker2.reportClick(
                                        activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                }
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    DramaEventTracker2.reportClick(
                                        activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    // Agreeing inside the tip dialog also checks the page
                                    // checkbox, so the next confirm tap skips the dialog.
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                DramaEventTracker2.reportSearch(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            // No payment starts here; the dialog later calls the lambda passed to
                            // its show() in this method, which runs onConfirmClick.
                            dramaCustomer1Dialog?.bindItem(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }

            }
        }
        // Replaces the clipboard listener on this same view; a tap now opens a default page
        // instead.
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaPageUrls.openDefaultPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        blurHelper = BlurImageCache(8f, 0.8f)
        // Both requests answer asynchronously through carouselDramasCallback and
        // goodsListCallback.
        presenter.fetchCarouselDramas() // 轮播剧场
        presenter.fetchGoodsList() // 商品
        startConfirmBtnAnimator()

        activity?.let {
            // Registers the action dramaCustomer1Dialog runs when the user confirms in it. It
            // reads selectedPayType and selectedGoodsConfig when it runs, not their values now.
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        // The comment list is local data, so it is built right away instead of waiting for the
        // presenter.
        setUpUserCommentRecyclerView()
        AppCache.saveLastDate()
    }

    /**
     * Builds the ad controller for the watch-ad option of the retain dialog. Only called when that
     * dialog is first created.
     */
    private fun initDramaA() {
        val build = AdRequest()
        build.setContext(activity)
        build.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        dramaA = AdController(build)
    }

    /**
     * Loads the ad and waits for the result. When it loads, the loading dialog is hidden, the ad
     * is shown and the page closes at once, reporting success. When it fails, a hint appears
     * briefly through showLoadingAutoHide. Nothing happens if initDramaA never ran.
     */
    private fun showDramaA() {
        dramaA?.let { controller ->
            controller.setListener(object : AdListener() {

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    hideLoading()

                    controller.show(activity)
                    onCloseCallback(true)
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
            controller.loadAd()
        }
    }

    /**
     * Pulses the confirm button between scale 1.0 and 1.05 around its centre, 300 ms each way,
     * reversing forever. The animation object is created once; a running one is cancelled and then
     * restarted.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 300
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    /**
     * Replaces the carousel data and rebuilds the pager, starting at centerPosition. The loop
     * start is posted so it runs after the pager has its adapter and first page. An empty list
     * only logs and leaves any earlier carousel as it was.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaRecord>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            //取中间位置设置为初始化定位点第一个位置。
            this.dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentProvider.ComponentHub.getInstance().getUiExecutor().post {
                startDramaLoop()
            }
        } else {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Every 3000 ms, moves the pager one page forward unless the user is dragging or touched it
     * less than 3000 ms ago. For example, a drag at t = 10000 skips a tick at t = 12000, and the
     * tick at t = 15000 advances. At the last page newPos equals itemCount and nothing moves. Any
     * earlier timer is disposed first so repeated callbacks never stack timers.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= 3000)) {
                    val newPos = dramaCurPosition + 1
                    if (newPos < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(newPos, true)
                    }
                } else {
                    LogUtils.log(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    )
                }
            }
    }

    /**
     * Refills the goods grid, then posts a click on the holder at position 0. The post lets layout
     * create that holder first, and the click runs the same path as a user tap, selecting the
     * first goods item and setting the pay type. An empty list is ignored.
     */
    override fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.apply {
                post {
                    val viewHolder = findViewHolderForAdapterPosition(0)
                    if (viewHolder is InnerBuyGoodsHolder) {
                        viewHolder.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Last payment channel started: 1 or 2, and -1 before any. onResume uses it to decide whether
     * to poll.
     */
    private var payMode = -1

    /**
     * Cancels any pending resume poll, then starts a payment unless one is already running.
     * PAY_TYPE_1 without WeChat installed only shows a toast. Otherwise PAY_TYPE_2 maps to payMode
     * 2 and PAY_TYPE_1 to payMode 1. Any other value keeps the previous payMode, so nothing starts
     * when none was set before. Null goods or a detached activity does nothing.
     */
    private fun onConfirmClick(selectedPayType: Int, goods: DramaUserInfo.MemberInfo.MemberGoods?) {
        onResumesCheckPayRunnable?.let {
            DelayedRunner.remove(it)
        }

        if (selectedPayType == DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1 && !ApkInstaller.isWechatInstalled(context)) {
            ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }else{
            activity?.let { activity ->
                goods?.let {
                    if (selectedPayType == DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2) {
                        payMode = 2
                    } else if (selectedPayType == DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1) {
                        payMode = 1
                    }
                    if (payMode != -1) {
                        // compareAndSet lets only the first of several quick taps start a payment;
                        // the flag is cleared in orderWithCommodityCallback.
                        if (isPaying.compareAndSet(false, true)) {
                            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            presenter.startPayment(activity, it.commodityId, payMode)
                            showPayLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * After returning to the page during a payMode 1 payment, waits 2000 ms and asks the presenter
     * to poll, unless a result arrived in the meantime (isPaying is checked again when the
     * runnable runs). The earlier runnable is removed first, so repeated resumes leave only one
     * poll pending.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let {
                DelayedRunner.remove(it)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }.also {
                    DelayedRunner.postDelayed(it, 2000)
                }
            }
        }

    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Removing the handler's callbacks stops the title loop; without it, the next tick would call
     * show() and reopen the dialog right after the dismiss.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Sets the base title, shows it and starts the dot loop. An exception is dropped, including
     * the one the lazy dialog throws through context!! when the fragment has no context.
     */
    private fun showLoadingPayWithAni(){
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        }catch (e: Exception){
        }
    }

    /**
     * Every 300 ms, appends one dot to the title, or resets it to the base text once it contains
     * the decoded marker. It then shows the dialog and schedules itself again. Only
     * removeCallbacksAndMessages on its handler ends the loop (hidePayLoading, onDestroy).
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed(
            {
                loadingV2PayDialogTitleNew =
                    if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        "$loadingV2PayDialogTitleNew."
                    }
                loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
                loadingPayV2Dialog.show()
                loadingPayV2DialogTitle()
            }, 300
        )
    }

    private var loadingV2PayDialogTitleNew = ""

    /**
     * Created on first use with context!!, so that first use must happen while the fragment is
     * attached.
     */
    private val loadingPayV2Dialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }

    /**
     * A handler only for the pay dialog, so clearing it cannot cancel the other loading dialog's
     * timers.
     */
    private val loadingPayV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var loadingV2DialogTitleNew = ""

    /**
     * Carries both the delayed show from showLoading and the dot loop of loadingV2DialogTitle, so
     * one removeCallbacksAndMessages stops both.
     */
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds only the auto-hide timer of showLoadingAutoHide, so a new show on the other handler
     * does not cancel it.
     */
    private val loadingV2DialogNoADHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Loading state shown while the ad loads; it uses the same dot loop as the pay dialog, on its
     * own handler.
     */
    private fun showLoadingWithAni(){
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        }catch (_: Exception){}
    }
    /**
     * Cannot be cancelled by the user; only hideLoading dismisses it.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(context!!, R.color.color_000000).apply { setCancelable(false) }
    }

    /**
     * Same dot loop as loadingPayV2DialogTitle: a 300 ms tick that appends a dot or resets, shows
     * the dialog and reschedules itself.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed(
            {
                loadingV2DialogTitleNew =
                    if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        "$loadingV2DialogTitleNew."
                    }
                loadingV2Dialog.setHint(loadingV2DialogTitleNew)
                loadingV2Dialog.show()
                loadingV2DialogTitle()
            }, 300
        )
    }

    /**
     * Shows a hint and closes it soon after. Called at t = 0, the dialog appears at t = 300 and is
     * dismissed at t = 1000, so the hint stays about 700 ms. Because showLoading clears the dot
     * loop, no dots are added.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000)
    }
    /**
     * Clears pending shows and the dot loop, then shows the hint after 300 ms. A hideLoading
     * within those 300 ms cancels the show.
     */
    private fun showLoading(hint: String) {
        try{
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        }catch (_: Exception){}
    }
    /**
     * Clears the handler before dismissing, so a pending show or dot tick cannot reopen the dialog
     * afterwards.
     */
    private fun hideLoading() {
        try{
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        }catch (_: Exception){}
    }

    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Built once. Closing it ends the page with a success result.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let { activity ->
                paySuccessDialog = DramaPaySuccessDialog(activity).apply {
                    closeRunnable = Runnable {
                        onCloseCallback(true)
                    }
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Handles the payment result: it cancels the resume poll and hides the pay loading in both
     * cases. Success marks the page paid, closes the retain and stay dialogs and shows the success
     * dialog. Failure shows the given message, or a default one when the message is missing, and
     * may offer the retain dialog. The text shown becomes the result string reported at the end.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let {
            DelayedRunner.remove(it)
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hidePayLoading()
        val result: String
        if (success) {
            // From here on, back and the back view skip the stay dialog.
            isPaySuccess = true
            dramaInnerPlayStayDialog?.takeIf { it.isShowing }?.dismissNoAnimation()
            hideStayDialog()
            showPaySuccessDialog()
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            result = if (TextUtils.isEmpty(value)) {
                ToastUtils.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils.show(context, value)
                value.orEmpty()
            }
            // The retain dialog is offered only when the config enables it, the user is new and
            // the failed goods have memberType 1.
            if (AppConfig.getInstance().isPayFailRetainEnabled()) {
                if (isNewUser) {
                    selectedGoodsConfig?.takeIf {
                        it.memberType == 1
                    }?.also { goodsConfig ->
                        val firstGoodsWithHotTag = mGoodsList.find { it.memberType == 1 } ?: mGoodsList.getOrNull(0)
                        if (dramaInnerPlayStayDialog == null) {
                            activity?.let {
                                dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                            }
                            // The ad controller is built alongside the first retain dialog, so
                            // later failures reuse both.
                            initDramaA()
                        }
                        firstGoodsWithHotTag?.let {
                            dramaInnerPlayStayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice ?: "")
                        }
                        // The button text shows the failed goods' own price, firstPrice when
                        // present and unitPrice otherwise, while setOpenNowPrice above uses the
                        // item picked from the list.
                        val goodsPrice = if (!TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.firstPrice else goodsConfig.unitPrice
                        val priceIntStr = goodsPrice ?: ""
                        dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                            DramaEventTracker2.reportClick(
                                activityPageEntry,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                        dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                            DramaEventTracker2.reportClick(
                                activityPageEntry,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )

                            // The retry always uses PAY_TYPE_2 with the goods that failed,
                            // whatever method was chosen before.
                            onConfirmClick(DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2, selectedGoodsConfig)
                        }
                        dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                            DramaEventTracker2.reportClick(
                                activityPageEntry,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )

                            // The loading animation runs until showDramaA's listener hides it on
                            // load or failure.
                            showLoadingWithAni()
                            showDramaA()
                        }
                        dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                            DramaEventTracker2.reportSearch(
                                activityPageEntry,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                        dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + priceIntStr)
                        dramaInnerPlayStayDialog?.show()
                    }

                }
            }
        }
        // Runs after both branches, so a new confirm is accepted once the result has been handled.
        isPaying.set(false)

        DramaEventTracker2.reportComplete(activityPageEntry, selectedGoodsConfig, result)
    }

    private var isPaySuccess = false

    /**
     * Order of handling: an open customer panel closes first, then the stay dialog gets its single
     * showing, then the page closes. True is returned on every path, so the host never handles
     * back itself.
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
     * The parameter shadows the isPaySuccess field; callers pass true only after a successful
     * payment or when an ad is shown.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        DramaEventTracker2.reportShare(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyFinish(this, isPaySuccess)
    }

    /**
     * Built on first show with the goods list as it is then. firstGoodsWithHotTag is captured by
     * the pay callback, so later changes to the goods list do not update it.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let { activity ->
                stayDialog = DramaInnerBuyStayDialog(activity)
                var firstGoodsWithHotTag: DramaUserInfo.MemberInfo.MemberGoods? =
                    mGoodsList.find { it.memberType == 1 }
                // Falls back to the first goods when none has memberType 1; with an empty list no
                // price is set and the pay button does nothing.
                if (firstGoodsWithHotTag == null) {
                    firstGoodsWithHotTag = mGoodsList.getOrNull(0)
                }
                if (firstGoodsWithHotTag != null) {
                    stayDialog!!.setOpenNowPrice(if (!TextUtils.isEmpty(firstGoodsWithHotTag.firstPrice)) firstGoodsWithHotTag.firstPrice else firstGoodsWithHotTag.unitPrice ?: "")
                }
                stayDialog!!.onPayCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                    // Pays directly with PAY_TYPE_2 for the captured goods, skipping the protocol
                    // checks that apply to the confirm button.
                    firstGoodsWithHotTag?.let {
                        onConfirmClick(DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2, it)
                    }
                }
                stayDialog!!.onLeaveCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                    onCloseCallback(false)
                }
                // Closing only reports the tap; the page stays open.
                stayDialog!!.onCloseCallback = Runnable {
                    DramaEventTracker2.reportClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                }
                stayDialog!!.onShowCallback = Runnable {
                    DramaEventTracker2.reportSearch(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Reset in onViewCreated. Only checked for memberType 1 goods when subscribe check and
     * protocol confirm are both on.
     */
    private var isAgreeProtocol = false
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null

    /**
     * Runs from a goods item click, including the automatic first click. Because it stores the
     * goods before checkPayTypeViewShow, that method reads this goods' defaultPayType. The button
     * text is firstPrice, or unitPrice when firstPrice is empty, followed by a decoded suffix.
     */
    fun goodsSelectedCallback(goodsConfig: DramaUserInfo.MemberInfo.MemberGoods) {
        selectedGoodsConfig = goodsConfig

        checkPayTypeViewShow(goodsConfig)

        val goodsPrice = if (!TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.firstPrice else goodsConfig.unitPrice
        confirmTv?.text = "" + (goodsPrice ?: "") + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For memberType 1, the protocol row and checkbox are shown unless subscribe check is on
        // and protocol confirm is off. In that case the subDesc moves from productDescTv2 to
        // productDescTv. INVISIBLE keeps productDescTv2's space, while GONE on productDescTv
        // removes it.
        if (goodsConfig.memberType == 1) {
            if (AppConfig.getInstance().isSubscribeCheckEnabled()) {
                if (AppConfig.getInstance().isProtocolConfirmEnabled()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv2?.text = goodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv?.text = goodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }else{
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                    productDescTv2?.text = goodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            protocolTextTv?.apply {
                text = DramaStringUtil.buildAgreementHint()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.apply {
                text = DramaStringUtil.buildSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

        ComponentProvider.ComponentHub.getInstance().getUiExecutor().post {
            DramaEventTracker2.reportPlay(activityPageEntry, goodsConfig)
        }
    }

    /**
     * Shows the payment rows the goods support and picks a type. With both supported, a nonzero
     * defaultPayType is used, and PAY_TYPE_1 changes to PAY_TYPE_2 when WeChat is missing and the
     * goods list PAY_TYPE_2. Otherwise the previous selectedPayType stays. For example, goods A
     * set to PAY_TYPE_2, then goods B with default 0 keeps PAY_TYPE_2. Any value that is neither
     * type becomes PAY_TYPE_1. With neither supported, nothing changes.
     */
    private fun checkPayTypeViewShow(goods: DramaUserInfo.MemberInfo.MemberGoods) {
        if (goods.supportsPayTypeTwo() && goods.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            //没有安装微信、手动切换到支付宝支付
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.getDefaultPayType()
                if (selectedPayType == DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1) {
                    if (!ApkInstaller.isWechatInstalled(context) &&
                        selectedGoodsConfig!!.payTypes.contains(DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2)) {
                        selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2
                    }
                }
            }
            if (selectedPayType != DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_2 && selectedPayType != DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1) {
                selectedPayType = DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1
            }
            // performClick runs the row's listener, which sets selectedPayType again and updates
            // both indicators.
            if (selectedPayType == DramaUserInfo.MemberInfo.MemberGoods.PAY_TYPE_1) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goods.supportsPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goods.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Reaches into ViewPager2's inner RecyclerView and pads it 92dp on each side without clipping,
     * so neighbouring pages show beside the centred one. It then installs the transformer, the
     * page callbacks and an adapter over mDramaItemList, and jumps to the default page without
     * animation.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).let {
                val padding: Int = DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_92)
                it.setPadding(padding, 0, padding, 0)
                it.clipToPadding = false
                viewPagerRecyclerView = it
            }
            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover highlight from the old page to the new one, then shows the new
                // drama's title, text and blurred background. On the first selection, the
                // highlight is posted because the holder may not exist yet during the initial
                // setCurrentItem.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldSelectedPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        (findViewHolderForAdapterPosition(oldSelectedPosition)?.takeIf {
                            it is InnerBuyDramaHolder
                        } as? InnerBuyDramaHolder)?.hideCoverBg()
                        if (isInitSelected) {
                            post {
                                (findViewHolderForAdapterPosition(dramaCurPosition)?.takeIf {
                                    it is InnerBuyDramaHolder
                                } as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            (findViewHolderForAdapterPosition(dramaCurPosition)?.takeIf {
                                it is InnerBuyDramaHolder
                            } as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item2 = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = item2.title ?: ""
                        dramaDescTv?.text = item2.coverUrl ?: ""
                        dramaCoverBgIv?.apply {
                            if (!TextUtils.isEmpty(item2.imageUrl)) {
                                blurHelper?.showCached(this@apply, item2.imageUrl!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // State 1 is dragging and 0 is idle. At idle with at least 6 pages, a rest on
                // either two-page edge jumps without animation toward the middle. With 10 pages: 0
                // goes to 6, 1 to 7, 8 to 2 and 9 to 3. With fewer than 6 pages there is no jump,
                // and the loop stops at the last page.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == 1) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    if (state == 0 && itemCount >= 6) {
                        // 0 1 2 3 4 5
                        if (dramaCurPosition == 0) {
                            // 1 2 3 4 - 0 1 2 3 4
                            setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            // 2 3 4 - 0 1 2 3 4 5
                            setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            // 0 1 2 3 4 5 - 3 4 5
                            setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            // 0 1 2 3 4 5 - 4 5
                            setCurrentItem(3, false)
                        }
                    }
                }
            })
            // Reads mDramaItemList live, so the count follows the list's current size; positions
            // beyond it bind null.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.gz_drama_inner_buy_drama_holder,
                                parent,
                                false
                            )
                    )
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }
            adapter = viewPagerAdapter
            // A jump without animation that still fires onPageSelected, which shows the first
            // page's title and background.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Inner class, because it loads covers through the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv by lazy {
            itemView.findViewById<TextView?>(R.id.play_count_tv)
        }
        private val coverRiv by lazy {
            itemView.findViewById<RoundImageView?>(R.id.cover_riv)
        }
        private val coverBgV by lazy {
            itemView.findViewById<View?>(R.id.cover_bg_v)
        }

        /**
         * A null item changes nothing, so the holder keeps whatever it showed before. The cover
         * only loads when imageUrl is non-empty, and the heat number goes through
         * BigDecimalUtils.formatCount.
         */
        fun onBind(item: DramaRecord?) {
            item?.apply {
                item.imageUrl.takeIf { !TextUtils.isEmpty(it) }?.also {
                    coverRiv?.apply {
                        blurHelper?.loadBlurInto(itemView.context, this, it)
                    }
                }
                playCountTv?.text = BigDecimalUtils.formatCount(item.heatNum)
            }
        }

        /**
         * The cover overlay is visible only on the currently selected page; onPageSelected toggles
         * it.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills three comment entries from drawables and decoded texts. Each time is the date one day
     * before now, formatted with a decoded pattern, plus a decoded suffix. The list uses a
     * LinearLayoutManager that cannot scroll vertically, so all entries show in place, separated
     * by a divider built from 1, 16 and 16 dp pixel sizes.
     */
    private fun setUpUserCommentRecyclerView() {
        val oneDayLaterCalendar = Calendar.getInstance()
        oneDayLaterCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val oneDayLaterFormat =
            SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()).format(oneDayLaterCalendar.time)
        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                oneDayLaterFormat + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                oneDayLaterFormat + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                oneDayLaterFormat + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        userCommentRecyclerView?.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(
                RecycleViewDivider(
                    context, 1,
                    DensityUtils.dp2px(1f), DensityUtils.dp2px(16f), DensityUtils.dp2px(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.gz_drama_inner_buy_user_comment_holder,
                                parent,
                                false
                            )
                    )
                }

                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }
            }
            adapter = commentAdapter
        }
    }

    /**
     * A nested class that needs nothing from the fragment; it only copies a bean's fields into its
     * four views.
     */
    class InnerBuyCommentHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val userHeadIv by lazy {
            itemView.findViewById<ImageView?>(R.id.user_head_iv)
        }
        private val userNameTv by lazy {
            itemView.findViewById<TextView?>(R.id.user_name_tv)
        }
        private val userCommentTv by lazy {
            itemView.findViewById<TextView?>(R.id.user_comment_tv)
        }
        private val timeTv by lazy {
            itemView.findViewById<TextView?>(R.id.time_tv)
        }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Three columns, no vertical scrolling, 12dp spacing both ways. Runs on each goods callback,
     * replacing the layout manager and adapter.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder_b,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // A click highlights this holder, updates the page, and unhighlights the
                    // previously selected holder when it is a different, visible one. It then
                    // records the new position. The highlight itself is not re-applied in onBind.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition)
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            (findViewHolderForAdapterPosition(mGoodsSelectedPosition)?.takeIf {
                                it is InnerBuyGoodsHolder
                            } as? InnerBuyGoodsHolder)?.setSelected(false)
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (AppConfig.getInstance().isStayDialogEnabled() && position == 0) {
                        // The assignment after this branch runs for every position, so each holder
                        // ends up with a callback that does nothing, and the countdown only shows
                        // in the holder's own view.
                        holder.expireTimeCallback = {}
                    }
                    holder.expireTimeCallback = {}
                }

                // Timers start when a holder becomes visible and stop when it leaves, so
                // off-screen items do not tick.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Shows one goods item and, while a deadline is ahead, a one-second countdown in the
     * original-price slot.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv by lazy {
            itemView.findViewById<TextView?>(R.id.goods_tag_tv)
        }
        private val itemBgCl by lazy {
            itemView.findViewById<ConstraintLayout?>(R.id.item_bg_cl)
        }

        private val goodsNameTv by lazy {
            itemView.findViewById<TextView?>(R.id.goods_name_tv)
        }
        private val goodsPriceTv by lazy {
            itemView.findViewById<TextView?>(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv by lazy {
            itemView.findViewById<TextView?>(R.id.goods_origin_price_tv)
        }
        /**
         * Colour of the original price or countdown, depending on selection; parsed once per
         * holder.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        /**
         * Goods last bound; the countdown methods read it when the view attaches.
         */
        private var mBean: DramaUserInfo.MemberInfo.MemberGoods? = null

        /**
         * Receives the countdown text each second, or a decoded text when it ends, but only when
         * the stay dialog or pay-fail retain config is on.
         */
        var expireTimeCallback: ((expireTime: String) -> Unit)? = null

        /**
         * The tag gets a hot icon when commodityProperty equals a decoded value, and is hidden
         * when tips is empty. The display name falls back to commodityName. The price prefers
         * firstPrice over unitPrice, then gets a gradient from two decoded colours.
         */
        fun onBind(bean: DramaUserInfo.MemberInfo.MemberGoods) {
            mBean = bean
            goodsTagTv?.apply {
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.commodityProperty) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                        null,
                        null,
                        null
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) bean.showCommodityName else bean.commodityName
            goodsPriceTv?.text = if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice ?: ""
            TextStyleUtils.applyGradient(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * Chooses the deadline source: a shared cached time when the stay dialog config is on,
         * otherwise the goods' own expireTime.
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
         * Only memberType 1 goods count down, toward the time cached in AppCache. When 10 minutes
         * (600000 ms) or less remain, including a time already passed, the cache is refreshed and
         * read again. For example, 5 minutes left triggers a refresh. Other goods stop any timer
         * and show the original price struck through, or a decoded text when there is none.
         */
        private fun checkExpireTimber2() {
            mBean?.takeIf { it.memberType == 1 }?.let {
                var expireTime = AppCache.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    AppCache.refreshExpireTime()
                    expireTime = AppCache.getExpireTime()
                }
                expireTime
            }?.let {
                startTimber(it)
            } ?: run {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        /**
         * A missing expireTime counts as 0, so it takes the expired branch and shows the price
         * instead of a countdown.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        private var timberDisposable: Disposable? = null

        /**
         * Ticks every second, first at 1 s, and shows the time left as HH:MM:SS with whole days
         * dropped. For 90061000 ms left: hour = 25 - 24 = 1, minute = 1501 - 1440 - 60 = 1, second
         * = 90061 - 86400 - 3600 - 60 = 1, giving 01:01:01. When the time runs out, a decoded text
         * is shown and the timer disposes itself.
         */
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val remainsMills = expireTime - System.currentTimeMillis()
                    if (remainsMills > 0) {
                        val hour = remainsMills / 3600000 - remainsMills / 86400000 * 24
                        val minute = remainsMills / 60000 - remainsMills / 86400000 * 24 * 60 - hour * 60
                        val second = remainsMills / 1000 - remainsMills / 86400000 * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
                        val hourPair = "${if (hour < 10) "0$hour" else hour}"
                        val minutePair = "${if (minute < 10) "0$minute" else minute}"
                        val secondPair = "${if (second < 10) "0$second" else second}"
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = "$hourPair:$minutePair:$secondPair"
                        }
                        if (AppConfig.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke("$hourPair:$minutePair:$secondPair")
                        } else if (AppConfig.getInstance().isPayFailRetainEnabled()) {
                            expireTimeCallback?.invoke("$hourPair:$minutePair:$secondPair")
                        }
                    } else {
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (AppConfig.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (AppConfig.getInstance().isPayFailRetainEnabled()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Only background and original-price colour change; the holder keeps no record of its
         * selection, which lives in mGoodsSelectedPosition.
         */
        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Releases what outlives the view: the blur cache, the button animation, the carousel timer,
     * the pay loading loop and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }
}
