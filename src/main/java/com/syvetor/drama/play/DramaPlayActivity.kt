package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ImmersiveUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.RedPacket
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.SessionIdGenerator
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedRunner
import unnamed.EventReporter2
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Hosts one drama player fragment, chosen by dramaSourceType, and turns its reward callbacks into
 * presenter requests. The presenter's answers come back through the DramaPlayView overrides
 * (canUserMovieTicket, canNotUserMovieTicket, addMovieTicketSuccess and others), which drive the
 * unlock dialogs, a delayed loading dialog and two red-packet views whose animations follow the
 * activity lifecycle.
 */
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {
    /**
     * initView passes this to the source-type-1 fragment under the DRAMA_ID argument key.
     */
    @JvmField
    var dramaId: String = ""

    @JvmField
    var moduleName: String = ""

    /**
     * Passed to the source-type-1 fragment as an int argument and included in every EventReporter2
     * call in this class.
     */
    @JvmField
    var moduleOrder: Int = 0

    @JvmField
    var searchKeywords: String = ""

    /**
     * Of the launch fields, this is the only one passed to both fragment kinds.
     */
    @JvmField
    var continueEntrance: String = ""


    //1 穿山甲  2 快手
    @JvmField
    var dramaSourceType: Int = 1
    /**
     * Generated once in initView, before any fragment is built, and copied into whichever fragment
     * exists by initDramaPlayFragment; it stays empty until initView runs.
     */
    private var sessionId = ""

    /**
     * Set only when dramaSourceType is 1. Otherwise ksDramaPlayFragment is used, so after initView
     * at most one of the two fragments is non-null.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment?  = null
    /**
     * Replaced by onDramaChanged and onDramaSelected. While it is null, canNotUserMovieTicketOpen
     * skips the unlock request and the reports receive null.
     */
    var dramaItem: DramaRecord? = null
    var flUseMovieTicketHideRunnable: Runnable? = null
    /**
     * Holds the last dialog handed out by successMovieTicketDramaDialog(); it stays null until the
     * first award arrives.
     */
    var successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog? = null
    /**
     * Set by the unlock dialog's member action and read once by canUserMovieTicket, which resets
     * it, so the landing page opens at most once per request.
     */
    var whenCanUserMovieTicketGotoWithdrawPage: Boolean = false
    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Window setup that must happen before the layout is inflated: immersive mode, a hidden status
     * bar, a black navigation bar, and the screen kept on during playback.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        ImmersiveUtils.setImmersive(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * EventBus is registered first so showLoadingEvent can receive events. The session id is
     * created before either fragment, so initDramaPlayFragment has a value to copy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        sessionId = SessionIdGenerator.generate()
        /**
         * 穿山甲播放器
         */
        if (dramaSourceType == 1) {
            // The fragment is built through an ARouter path with the launch fields as arguments;
            // the cast fails if the route yields another type.
            csjDramaPlayFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                DRAMA_ID, dramaId
            ).withString(MODULE_NAME, moduleName).withInt(MODULE_ORDER, moduleOrder).withString(
                SEARCH_KEYWORDS, searchKeywords
            ).withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment

            // The callback and session id are attached before the transaction commits, so the
            // fragment already has them when it starts.
            initDramaPlayFragment()
            // setMaxLifecycle caps the fragment at RESUMED. commitAllowingStateLoss lets the
            // commit go through even if the state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // Source type 2 needs a KsSource that openKsDramaPlay stored in DramaDataCenter.
            // Without one, a toast is shown (plus an extra toast in debug builds) and the activity
            // backs out.
            if (DramaDataCenter.instance.getKsSource() == null ) {
                if (AppContext.isDebug()){
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                // Returning here skips the presenter setup and the app status listener below.
                return
            }

            ksDramaPlayFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                CONTINUE_ENTRANCE, continueEntrance
            ).navigation() as KSDramaPlayFragment

            initDramaPlayFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_container,ksDramaPlayFragment!!).setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }

        // These run only after a fragment has been put in place.
        presenter.syncTicketSource()
        presenter.syncProgressSource()
        presenter.observeRedpackUpdates()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    /**
     * Only re-attaches the callback and session id to the existing fragment. No new fragment is
     * built, and the launch fields are not read again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
    }

    /**
     * Both assignments use safe calls, so only the fragment that exists receives the values, and
     * calling this again is harmless.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId

        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * The view lookups are lazy and resolve on first access, so each must be read only after the
     * content view is set.
     */
    val flUseMovieTicket: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket)
    }

    val flUseMovieTicketCommonUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)
    }

    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }
    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy {
        findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)
    }

    val flAni: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.fl_ani)
    }

    /**
     * The DramaBalanceView is exposed only as a PlayAdCallback, so callers reach just that
     * interface; onResume calls its dispose.
     */
    val dramaBalanceView: PlayAdCallback by lazy {
        findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }

    /**
     * Shown only in the tertiary-matched branch of dramaRewardArrivedFail, where a tap on it
     * retries the unlock for the same episode.
     */
    val ivDramaPlayLockEpisode: View by lazy {
        findViewById<View>(R.id.iv_drama_play_lock_episode)
    }


    /**
     * The fragments report playback and reward events to the activity through this interface.
     */
    interface DramaPlayCallBack {
        fun onFragmentReady()
        fun onEpisodeChanged(index: Int)
        fun onRewardRequested(episode: DramaRecord.EpisodeInfo)
        fun onDramaSelected(drama: DramaRecord)
        fun onPlayerPaused()
        fun onRewardFailed(episode: DramaRecord.EpisodeInfo)
        fun onDramaChanged(drama: DramaRecord)
        fun onDramaFinished()
        fun onCallBackClosed()
        fun onPlayError()
    }

    /**
     * Only the reward-requested, reward-failed, finished, changed and selected events do work
     * here; the rest are empty.
     */
    private var dramaPlayCallBack =  object: DramaPlayCallBack {
        override fun onRewardRequested(episode: DramaRecord.EpisodeInfo) {
            checkUseMovieTicket(episode)
        }

        override fun onRewardFailed(episode: DramaRecord.EpisodeInfo) {
            dramaRewardArrivedFail(episode)
        }

        override fun onFragmentReady() {
        }

        // The end dialog is built lazily on the first finish and reused for later ones.
        override fun onDramaFinished() {
            dramaOverDramaDialog.show()
        }

        override fun onDramaChanged(drama: DramaRecord) {
            dramaItem = drama
        }

        override fun onPlayerPaused() {
        }

        override fun onCallBackClosed() {
        }

        override fun onPlayError() {
        }

        override fun onEpisodeChanged(index: Int) {
        }

        override fun onDramaSelected(drama: DramaRecord) {
            dramaItem = drama
        }

    }

    /**
     * The dialog is handed over only after loadTicketInfo calls back, and the callback's two
     * arguments are ignored. The same lazy successMovieTicketDramaDialog1 instance is returned
     * each time, so balances from later awards are added to the one dialog.
     */
    fun successMovieTicketDramaDialog(callBack: (SuccessMovieTicketDramaDialog) -> Unit) {
        DramaDataCenter.instance.loadTicketInfo { _, _ ->
            val dialog = successMovieTicketDramaDialog1
            successMovieTicketDramaDialog = dialog
            callBack(dialog)
        }
    }

    /**
     * Starts the unlock check. The loading dialog appears only after 300 ms, and both
     * canUserMovieTicket and canNotUserMovieTicket hide it again.
     */
    fun checkUseMovieTicket(episode: DramaRecord.EpisodeInfo) {
        showLoading("")
        presenter.observeDramaUnlock(episode, null)
    }

    /**
     * When a source-type-2 fragment exists, it handles the failure itself. Otherwise the config
     * chooses between showing the lock overlay with a retry and letting the source-type-1 fragment
     * reset its last locked index.
     */
    fun dramaRewardArrivedFail(episode: DramaRecord.EpisodeInfo) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {

            if ( AppConfig.getInstance().isTertiaryMatched()) {
                ivDramaPlayLockEpisode.visibility = View.VISIBLE
                ivDramaPlayLockEpisode.setOnClickListener {
                    checkUseMovieTicket(episode)
                }
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                csjDramaPlayFragment?.setLastLockDramaIndex()
            }

        }
    }

    /**
     * Both calls are safe calls, so only the existing fragment receives the reward.
     */
    fun dramaRewardArrived(episode: DramaRecord.EpisodeInfo, balance: MovieTicketBalance?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, balance)
        ksDramaPlayFragment?.dramaRewardArrived(episode, balance)
    }


    /**
     * The status bar uses the same black color as the navigation bar set in initBeforeContentView.
     */
    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    /**
     * The presenter is given this activity as its DramaPlayView.
     */
    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }


    /**
     * The progress red packet is bound in applyProgressRedpackBean and the rebate one in
     * applyRadarRedpackBean; both are started or stopped in onResume and onPause.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.cl_additive_type)
    }

    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy {
        findViewById<RadarRedPacketsView>(R.id.rrpv_rebate_type)
    }

    /**
     * Order matters here: loading is hidden, the reward goes to the fragment, the landing page
     * opens if the member path requested it, and the flag is cleared so it cannot fire again.
     */
    override fun canUserMovieTicket(episode: DramaRecord.EpisodeInfo, balance: MovieTicketBalance?) {
        hideLoading()
        dramaRewardArrived(episode, balance)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaPageUrls.openLandingPage(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        DramaDataCenter.instance.fetchStoredString {
        }
        // The panel is tracked while it animates so onDestroy can cancel it. The earlier animation
        // is cancelled first so repeated calls don't stack, and the panel slides back to
        // translationY 0 over 300 ms.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animations.remove(flUseMovieTicket)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }).start()
    }

    /**
     * The current text of the animated loading hint, which the tick loop rewrites.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * A linked set ignores a view that is added twice and keeps insertion order for the cancel
     * loop in onDestroy.
     */
    private val animations: LinkedHashSet<View> = linkedSetOf<View>()
    private val animationsHashMap: HashMap<View,  AnimatorSet> = hashMapOf<View, AnimatorSet>()


    /**
     * Posts TicketEvent(0) and hides the loading. It then rewires all three dialog runnables on
     * every call, so they always capture the latest episode, and reports the event. Red-packet
     * scanning is paused while the dialog is up.
     */
    override fun canNotUserMovieTicket(episode: DramaRecord.EpisodeInfo) {
        EventBus.getDefault().post(TicketEvent(0))
        hideLoading()
        var activity  = this
        unlockDramaDialog.openRunnable = Runnable {
            canNotUserMovieTicketOpen(activity, episode)
        }
        // The member action sets the flag and then retries the same check, so a later
        // canUserMovieTicket will open the landing page.
        unlockDramaDialog.gotoMemberRunnable = Runnable {
            whenCanUserMovieTicketGotoWithdrawPage = true
            checkUseMovieTicket(episode)
        }
        unlockDramaDialog.closeRunnable = Runnable {
            canNotUserMovieTicketClose(activity, episode)
        }

        EventReporter2.reportWithStringAlt(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )

        pauseScanRedPacked()
        DramaDataCenter.instance.fetchUnlockInfo {
            // The dialog mode is chosen after fetchUnlockInfo returns: it is 1 when there is no
            // source-type-2 fragment and the remote tag does not match, and 2 otherwise. For
            // example, source type 1 with the tag unmatched gives 1, and source type 2 always
            // gives 2.
            unlockDramaDialog.show(dramaItem, episode, if (ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().matchesRemoteTag()) 1 else 2)
        }
    }

    /**
     * Reports the open action, then asks the presenter to unlock using the drama's totalNum. The
     * animated loading runs until the completion lambda hides it, and the call needs a current
     * dramaItem.
     */
    private fun canNotUserMovieTicketOpen(activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo) {
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )
        val dramaItem = activity.dramaItem

        if (dramaItem != null) {
            activity.showLoadingWithAni()
            activity.presenter.unlockMovieTicket(
                dramaItem,
                dramaItem.totalNum,
                episode
            ) {
                activity.hideLoading()
            }
        }
    }

    /**
     * Closing the dialog posts TicketEvent(1), resumes scanning, reports, and then takes the same
     * path as a failed reward.
     */
    private fun canNotUserMovieTicketClose(activity: DramaPlayActivity, episode: DramaRecord.EpisodeInfo) {
        EventBus.getDefault().post(TicketEvent(1))
        activity.resumeScanRedPacked()
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )
        activity.dramaRewardArrivedFail(episode)
    }


    /**
     * In this class, pauseScanRedPacked and resumeScanRedPacked act the same way: each only calls
     * fetchStoredString with an empty callback.
     */
    fun pauseScanRedPacked( ) {
        DramaDataCenter.instance.fetchStoredString {
        }

    }
    fun resumeScanRedPacked() {
        DramaDataCenter.instance.fetchStoredString {
        }
    }

    /**
     * The reward reaches the fragments only after fetchStoredString calls back, while the loading
     * is hidden at once.
     */
    override fun addMovieTicketSuccess(balance: MovieTicketBalance, num: Int, episode: DramaRecord.EpisodeInfo) {
        hideLoading()
        DramaDataCenter.instance.fetchStoredString {
            dramaRewardArrived(episode, balance)
        }
    }


    /**
     * Copies each AwardResult field into a new MovieTicketBalance so the success dialog can show
     * it.
     */
    override fun receiveAwardSuccess(gold: Int, awardResult: AwardResult) {
        var balance = MovieTicketBalance()
        balance.id = awardResult.id
        balance.type = awardResult.type
        balance.title = awardResult.title
        balance.content = awardResult.content
        balance.ticketNum = awardResult.ticketNum
        balance.coin = awardResult.coin
        balance.amount = awardResult.amount
        balance.buttonText = awardResult.buttonText
        balance.status = awardResult.status
        balance.extra = awardResult.extra

        // The balance is added and the dialog shown only once the ticket info has loaded.
        successMovieTicketDramaDialog { receiveAwardSuccessSuccess(it, balance) }

    }

    private fun receiveAwardSuccessSuccess(dialog: SuccessMovieTicketDramaDialog, balance: MovieTicketBalance) {
        dialog.add(balance)
        dialog.show()
    }




    /**
     * Removing the handler's callbacks first cancels both a pending delayed show and the hint tick
     * loop; without this the dialog could reappear after being dismissed. Any exception from the
     * dialog is swallowed.
     */
    override fun hideLoading(){
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }

    }

    /**
     * Delivered on the main thread. Only events with episodeIndex -1 show the auto-hiding loading;
     * all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(e: PlayItem) {
        if (e.episodeIndex == -1) {
            showLoadingAutoHide(e.title)
        }
    }


    /**
     * Each call cancels any pending show and the tick loop, then shows the dialog 300 ms later. If
     * hideLoading runs within those 300 ms, the dialog never appears.
     */
    override fun showLoading(hint: String) {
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
     * The hide timer lives on its own handler, so showLoading's callback removal cannot cancel it.
     * The dialog appears at about 300 ms and is hidden at 1000 ms, so it is visible for roughly
     * 700 ms; a repeat call restarts both timers.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * A no-argument Handler binds to the looper of the thread that first touches it, which here is
     * the UI thread.
     */
    val loadingV2DialogNoADHandler: Handler by lazy {
        Handler()
    }

    /**
     * One dialog, with its ad display turned off, is reused for every loading state in this
     * activity.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        loadingV2DialogInit()
    }


    private fun loadingV2DialogInit(): LoadingV2Dialog {
        var loadingV2Dialog = LoadingV2Dialog(this)
        loadingV2Dialog.setIsShowAd(false)
        return loadingV2Dialog
    }

    private val loadingV2DialogHandler: Handler by lazy {
        Handler()
    }


    /**
     * Sets the base hint right away, but the dialog first shows on the first tick, 300 ms later.
     */
    fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew =  StringDecoder.decode(byteArrayOf(),byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Each tick schedules the next one on loadingV2DialogHandler, so hideLoading and showLoading
     * stop the loop by clearing that handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleTick()
        }, 300)
    }

    // Cycles the trailing dots of the loading hint and schedules the next tick
    private fun loadingV2DialogTitleTick() {
        // The hint gains one dot every 300 ms until it contains the checked text, then restarts
        // from the base text.
        if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(),byteArrayOf()))) {
            loadingV2DialogTitleNew =  StringDecoder.decode(byteArrayOf(),byteArrayOf())
        } else {
            loadingV2DialogTitleNew += "."
        }
        loadingV2Dialog.setHint(loadingV2DialogTitleNew)
        // The dialog is shown on every tick, so it keeps reappearing for as long as the loop runs.
        loadingV2Dialog.show()
        loadingV2DialogTitle()
    }

    /**
     * An error adding a ticket goes through the same failure path as a failed reward.
     */
    override fun addMovieTicketError(message: String, num: Int, episode: DramaRecord.EpisodeInfo) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * The current drama is marked with finishAwardNo 1, which does nothing when dramaItem is null.
     * Listeners then get TicketEvent(0), the same event sent when the unlock dialog opens.
     */
    override fun addMovieTicketByOverSuccess(balance: MovieTicketBalance, num: Int) {
        dramaItem?.finishAwardNo = 1
        EventBus.getDefault().post(TicketEvent(0))
        DramaDataCenter.instance.fetchOverRewardInfo {
        }

    }

    /**
     * Built lazily with this activity. Its three runnables are reassigned on every
     * canNotUserMovieTicket call.
     */
    val unlockDramaDialog: UnlockDramaDialog by lazy {
        UnlockDramaDialog(this)
    }

    val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }

    val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }

    /**
     * Returns this activity for the DramaPlayView interface.
     */
    override val activity: Activity get() {
        return this
    }

    /**
     * Deferred through DelayedRunner. Every listener on the progress red-packet view is assigned
     * an empty lambda before the packet is bound.
     */
    override fun applyProgressRedpackBean(redPacket: RedPacket) {
        DelayedRunner.post {
            doubleItRedEnvelopeViewLargePayoutsModel.onShowListener = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onOpenListener = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onWatchAction = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onShareResult = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onRetryListener = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onDoneAction = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onCloseAction = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onGiveUpAction = { }
            doubleItRedEnvelopeViewLargePayoutsModel.onFinishListener = { }
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoRequester = { }
            doubleItRedEnvelopeViewLargePayoutsModel.bindRedPacket(redPacket)

        }
    }

    /**
     * Deferred through DelayedRunner, and likewise every action on the rebate view is assigned an
     * empty lambda before its data is set.
     */
    override fun applyRadarRedpackBean(radarRedpack: RadarRedpack) {
        DelayedRunner.post {
            doubleItRedEnvelopeViewLargeRebateModel.setOnShowAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnCloseAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnClickAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnOpenAction { _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnRewardAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnProgressAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnCountdownAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnScanAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnHideAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnFinishAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnTimeoutAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAwardAction { _, _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnDoubleAction { _, _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnLevelUpAction { _, _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnWithdrawAction { _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnTicketAction { _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnUnlockAction { _, _ -> }
            doubleItRedEnvelopeViewLargeRebateModel.setOnErrorAction { }
            doubleItRedEnvelopeViewLargeRebateModel.setData(radarRedpack)

        }
    }




    val dramaOverDramaDialog: DramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }



    /**
     * Reacts to the whole app moving between foreground and background, not just this activity.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            resumeScanRedPacked()
        }

        override fun onBackground(activity: Activity?) {
            pauseScanRedPacked()
        }

    }

    /**
     * On resume the balance view is disposed, the progress view's stopCirque runs and the rebate
     * animation resumes; onPause calls startCirque and pauses the rebate animation.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.dispose()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resumeAnimation()
    }

    /**
     * Non-null only for source type 2 when a KsSource was present in initView.
     */
    var ksDramaPlayFragment: KSDramaPlayFragment? = null
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.startCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pauseAnimation()
    }



    /**
     * Teardown runs in this order: the app listener is removed, the exit is reported, every
     * tracked animation is cancelled, and the red-packet views are released. EventBus is
     * unregistered before super.onDestroy, so no events arrive during teardown.
     */
    override fun onDestroy() {

        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)

        EventReporter2.reportWithString(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        for (v in animations) {
            v.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    val upLevelDramaDialog: UpLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }

    /**
     * Lazy, so every run shows the same upLevelDramaDialog instance.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy {
        Runnable { upLevelDramaDialog.show() }
    }

    /**
     * No translucent bar and no title bar, since playback fills the screen.
     */
    override fun isNeedTranslateBar(): Boolean {
        return false
    }
    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * These argument keys are decoded once, when the class is initialized; initView uses them to
     * pass launch fields to the source-type-1 fragment.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val TAG: String = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        /**
         * Logs the launch values, then routes with all four of them and a source type int of 1,
         * which makes initView build the source-type-1 fragment.
         */
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + moduleName + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + moduleOrder + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + searchKeywords)
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(),byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(),byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(),byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(),byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The KsSource is stored in the DramaDataCenter singleton before navigating, because
         * initView reads it from there; the route carries only source type 2.
         */
        fun openKsDramaPlay(
            context: Context,
            ksSource: KsSource
        ) {
            DramaDataCenter.instance.setKsSource(ksSource)
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 2)
                .navigation(context)
        }


    }




}
