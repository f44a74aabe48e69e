/*
 * Runs the main screen's ad and new-user flows. A price-compare ad is registered with
 * ACompareLoadCenter and shown only once its load has succeeded and the screen has asked for it;
 * the flags preLoaded, dramaReady and showing are read and written under stateLock to decide this.
 * A new-user inner-screen ad loads through AdLoader2 while a timer from
 * startNewUserInnerScreenAdTimber races it, and adLoaded and innerAdShown, guarded by lock, decide
 * whether the load result or the timeout reaches the caller. The remaining methods fetch the
 * operate mode or server data and pass the presenter to callback objects that update the view.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.basis.componentprovider.syh.bean.JsContainerAware
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BasePresenter
import unnamed.LocalStorage
import unnamed.TaskScheduler

class DramaMainPresenter : BasePresenter {
    /**
     * Set to true once the inner-screen load ends, whether it succeeded or failed; the timer reads
     * it so onTimeout runs only when the load is still pending.
     */
    private val adLoaded = AtomicBoolean()
    /**
     * Budget in milliseconds, counted from startTime, before a failed inner-screen load may report
     * false. Example: startTime is T and the load fails at T+1200, so the false result is posted
     * 1800 ms later.
     */
    internal var timeoutMillis: Long = 3000
    internal var startTime: Long = 0
    /**
     * Set to true when the timer fires and reset by startNewUserInnerScreenAdTimber; once true,
     * the load callbacks stop forwarding results.
     */
    private val innerAdShown = AtomicBoolean()
    /**
     * Guards adLoaded and innerAdShown so the timer callback and the load callbacks cannot
     * interleave.
     */
    private val lock = Any()
    /**
     * Timer subscription from startNewUserInnerScreenAdTimber; cancelTimer disposes it when the
     * load finishes first.
     */
    private var disposable: Disposable? = null
    
    var view: MainView? = null

    /**
     * 比价广告加载流程是否已结束
     */
    private val preLoaded = AtomicBoolean()

    /**
     * 比价广告是否加载成功
     */
    private val dramaReady = AtomicBoolean()

    /**
     * 比价广告加载完成后是否需要展示
     */
    private val showing = AtomicBoolean()

    /**
     * Guards preLoaded, dramaReady and showing so a load result and a show request are never
     * judged half-updated.
     */
    private var stateLock = Any()

    /**
     * Built on the first loadCompareAd call and reused after that; while it is null,
     * checkAndShowAd returns at once.
     */
    private var compareLoadInfo: ACompareLoadCenter.LoadRequest? = null

    /**
     * These resets repeat the fields' default values, so a new presenter starts with no load, no
     * timer and no pending show.
     */
    init {
        innerAdShown.set(false)
        adLoaded.set(false)
        startTime = 0
        preLoaded.set(false)
        dramaReady.set(false)
        showing.set(false)
    }

    /**
     * Stops a pending timer so onTimeout cannot fire; does nothing if no timer was started.
     */
    fun cancelTimer() {
        disposable?.dispose()
    }

    override fun resume() {

    }

    override fun pause() {

    }

    /**
     * Clearing the view makes later callbacks skip their UI calls, because every view call here
     * uses a safe call.
     */
    override fun destroy() {
        view = null
    }

    /**
     * The request, with one option for positionId (value 1.0, type 1), is built only on the first
     * call. Later calls register the same request again and may set showing. Passing autoRelease =
     * true asks for the ad to be shown as soon as it loads.
     */
    internal fun loadCompareAd(activity: Activity, positionId: String, autoRelease: Boolean = false) {

        if (compareLoadInfo == null) {
            val loadInfo = ACompareLoadCenter.LoadRequest()

            loadInfo.activity = activity

            val optionMaps = mutableMapOf<String, ACompareLoadCenter.LoadRequest.LoadOption>()

            val option1 = ACompareLoadCenter.LoadRequest.LoadOption()
            option1.value = 1.0
            option1.type = 1


            optionMaps[positionId] = option1
            loadInfo.options = optionMaps

            compareLoadInfo = loadInfo

            loadInfo.listener = (object : AdListener() {

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )

                    // If a show was already requested, the ad is shown at once. Then the load is
                    // marked as finished and ready so a later checkAndShowAd can show it.
                    synchronized(stateLock) {
                        if (showing.get()) {
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + "" + compareLoadInfo?.options?.toString()

                            releaseCompareAd()
                        }

                        preLoaded.set(true)
                        dramaReady.set(true)
                    }


                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)

                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    val msg = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + error
                    // Marks the load as finished but not ready, so checkAndShowAd will not show it
                    // and showing stays set.
                    synchronized(stateLock) {
                        preLoaded.set(true)
                        dramaReady.set(false)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()

                    // Resumes the red pocket dialog timer that releaseCompareAd paused before
                    // showing.
                    view?.resumeNewUserRedPocketDialogOpenTimber()
                }

                override fun onAdShowFailed(ad: JsContainerAware?) {
                    super.onAdShowFailed(ad)

                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )

                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + ad?.message


                }
            })


        }

        if (autoRelease) {
            showing.set(true)
        }

        // The `!!` holds because the block above assigns compareLoadInfo on the first call.
        ACompareLoadCenter.getInstance().register(compareLoadInfo!!)
    }

    /**
     * Builds a request from the activity and adId and starts the load. It then asks DataCenter for
     * the fast ad config through AdPriceCallback. onResult receives false when the show or the
     * load fails; after a successful load, the result is passed on by AdLoadedCallback.
     */
    internal fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        adId: String,
        onResult: ((Boolean) -> Unit)?,
        onClose: (() -> Unit)?
    ) {
        val request = AdRequest().apply {
            setContext(activity)
            setPosition(adId)
        }
        val adLoader = AdLoader2(request)

        adLoader.load(object : AdListener() {
            override fun onAdShowFailed(ad: JsContainerAware?) {
                super.onAdShowFailed(ad)

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringBuilder().append(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                ).append(ad?.message).toString()

                // Reports false whether or not the timer has already fired.
                onResult?.invoke(false)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // The result is forwarded only if the timer has not fired yet, and the timer is
                // cancelled first. adLoaded is set in every case, so a timer that starts later
                // will skip onTimeout.
                synchronized(lock) {

                    if (!innerAdShown.get()) {
                        cancelTimer()
                        DataCenter.getInstance().requestFastAdConfig(
                            AdLoadedCallback(adLoader
                            ,this@DramaMainPresenter,onResult,activity)
                        )
                    }
                    adLoaded.set(true)
                }
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val msg = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + error
                synchronized(lock) {
                    if (!innerAdShown.get()) {
                        cancelTimer()

                        val endTime = System.currentTimeMillis()
                        // Time left in the budget. Example: timeoutMillis 3000 and 1200 ms elapsed
                        // gives 1800. If startTime is still 0, elapsed is the whole epoch time, so
                        // the value is negative.
                        val remainingTime = timeoutMillis - (System.currentTimeMillis() - startTime)

                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        val logInfo = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + TimeUtils.millis2String(startTime) + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + TimeUtils.millis2String(endTime) + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + remainingTime + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )

                        // A positive remainder delays the false result until the budget has run
                        // out. Zero or less delivers it immediately.
                        if (remainingTime > 0) {
                            TaskScheduler.postDelayed({
                                onResult?.invoke(
                                    false
                                )
                            }, remainingTime)
                        } else {
                            onResult?.invoke(false)
                        }
                    }
                    adLoaded.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()

                onClose?.invoke()
            }
        })

        DataCenter.getInstance()
            .requestFastAdConfig(AdPriceCallback(adLoader))
    }

    /**
     * Resets innerAdShown, drops any earlier timer and fetches the fast ad config. Its price field
     * is used as a delay in seconds; a null config or a price of 0 or less starts no timer.
     * Example: a price of 2.7 becomes 2 seconds. When the timer fires on the main thread,
     * onTimeout runs only if the load has not finished, and innerAdShown is set either way.
     */
    internal fun startNewUserInnerScreenAdTimber(onTimeout: (() -> Unit)?) {
        innerAdShown.set(false)
        disposable?.dispose()

        DataCenter.getInstance().requestFastAdConfig { adConfig: AdPriceBean.Item? ->
            val delay = adConfig?.price ?: 0.0
            if (delay > 0.0) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val logInfo =
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + delay + ""
                disposable = Observable.timer(delay.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _: Long? ->
                        synchronized(lock) {
                            if (!adLoaded.get()) {
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                )
                                StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                )
                                onTimeout?.invoke()
                            }
                            innerAdShown.set(true)
                        }
                    }
            }
        }
    }

    /**
     * Shows the compare ad only while the red pocket dialog is still open. A null view makes the
     * check false, so nothing is shown. The dialog timer is paused first, and onAdClosed resumes
     * it.
     */
    private fun releaseCompareAd() {
        if (view?.newUserRedPocketDialogIsDismiss() == false) {
            view?.pauseNewUserRedPocketDialogOpenTimber()
            ACompareLoadCenter.getInstance().show(compareLoadInfo!!)
        }
    }

    /**
     * If the load has already succeeded, the ad is shown now. Otherwise showing is set so
     * onAdLoaded shows it when the load completes; a failed load leaves it unshown.
     */
    internal fun checkAndShowAd() {
        if (compareLoadInfo == null) {
            return
        }
        synchronized(stateLock) {
            if (preLoaded.get() && dramaReady.get()) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + "" + compareLoadInfo?.options?.toString()
                releaseCompareAd()
            }
            showing.set(true)

        }
    }

    /**
     * Passes onResult through NewUserTipCheckCallback to the lottery and level-withdraw version
     * check.
     */
    private fun checkNewUserTip(onResult: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(NewUserTipCheckCallback(onResult))
    }

    /**
     * Both the success and failure callbacks get isWithdrawGuide and the presenter, so either path
     * can act on the view.
     */
    fun receiveAward(isWithdrawGuide: Boolean = false) {
        DataCenter.getInstance().requestEpisodes(
            ReceiveAwardBeanCallback(
                isWithdrawGuide,this@DramaMainPresenter
            ),
            ReceiveAwardFailureCallback(isWithdrawGuide,this@DramaMainPresenter)
        )
    }

    fun showNewUserRedPocketDialog(isWithdraw: Boolean){
        view?.showNewUserRedPocketDialog(isWithdraw)
    }
    /**
     * Only operate mode 4 checks whether the new-user red pocket float window should show.
     */
    fun checkShowFloatWindow() {
        OperateModeUtil.getInstance().fetchOperateMode { mode: Int ->
            if (mode == 4) {
                UserUtil.needShowNewUserRedPocket(FloatWindowCallback(this@DramaMainPresenter))
            }
        }
    }

    /**
     * Passes the mode from the version check to TabListCallback; the isLevelWithdraw value is not
     * used.
     */
    fun requestTab() {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isLevelWithdraw, mode ->
            DataCenter.getInstance().getDramaSourceType(TabListCallback(this@DramaMainPresenter,mode))

        }
    }


    fun checkPreLoadDramaA(activity: Activity) {
        OperateModeUtil.getInstance().fetchOperateMode(PreLoadDramaCallback(activity))

    }


    /**
     * Branches on operate mode 1 to 4, and any other mode does nothing. Mode 4 checks the red
     * pocket dialog and mode 3 the new-user tip. Mode 2 runs the withdraw check only while
     * LocalStorage.checkFlag() is false, otherwise the tip. Mode 1 runs the withdraw guide test.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().fetchOperateMode { mode ->
            when (mode) {
                4 -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    UserUtil.needShowNewUserRedPocket(RedPocketDialogCallback(this@DramaMainPresenter))
                }

                3 -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    checkNewUserTip()
                }

                2 -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    if (!LocalStorage.checkFlag()) {
                        DataCenter.getInstance().checkCanWithdraw(
                            MainFlowWithdrawCallback(
                                this@DramaMainPresenter
                            )
                        )
                    } else {
                        checkNewUserTip()
                    }
                }

                1 -> {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    DataCenter.getInstance().getWithdrawGuideTest(
                        MainFlowCallback(
                            this@DramaMainPresenter, activity
                        )
                    )
                }

                else -> {}
            }
        }
    }

     /**
      * Forwards the tip decision to the view; the view call is skipped once destroy has cleared
      * it.
      */
     fun checkNewUserTip() {
        checkNewUserTip { shouldShow ->
            view?.showNewUserTip(shouldShow)
        }
    }

}
