/*
 * Hosts a KS content page inside this fragment and links its page, video and unlock events to the
 * app's drama record, reporting and reward flow. lazyFetchData loads the page with three listeners
 * and puts its fragment in the container. Most listener callbacks go through refreshDramaItem,
 * which attaches the current KsDrama to the shared dramaItem, building the record on first use,
 * before running its follow-up. On play start a timer is armed from a price factor times the
 * episode duration. Pause subtracts the elapsed time from it, resume reposts the remainder, and
 * when the timer fires it runs a second episode fetch and a duration report. Unlock requests keep
 * the SDK's reward callback until the host calls dramaRewardArrived or dramaRewardArrivedFail, and
 * EventBus PlayProgress events pause or resume playback between onViewCreated and onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayProgress
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedRunner
import unnamed.EventReporter2

class KSDramaPlayFragment : BasePresenterFragment2<KsDramaPlayPresenter>(), KsDramaPlayView {

    /**
     * Record shared by every listener. It stays null until refreshDramaItem builds it from the
     * first non-null KsDrama, and after that only its ksDrama and sourceId change.
     */
    private var dramaItem: DramaRecord? = null
    var sessionId: String = ""

    /**
     * The three fields marked for ARouter injection, together with searchKeywords, are passed as
     * context to every EventReporter2 call in this class.
     */
    @JvmField
    @Autowired
    var moduleName: String = ""

    @JvmField
    @Autowired
    var searchKeywords: String = ""

    @JvmField
    @Autowired
    var moduleOrder: Int = 0
    /**
     * Reward callback from the SDK's most recent unlock request that still needs an answer. It is
     * settled in dramaRewardArrived (then cleared) or failed in dramaRewardArrivedFail.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    /**
     * Once true, the continue-entrance report in onVideoPlayResume is skipped. Play start also
     * sets it, so that report fires at most once and only if a resume comes before any play start.
     */
    private var callContinueEntrance = false
    private var viewDramaFinishRunnable: Runnable? = null
    /**
     * Time left before viewDramaFinishRunnable should fire. Pause reduces it by the time played
     * since startPlayTime, and it can go negative.
     */
    private var currentViewFinishEpisode: Long? = null
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    @JvmField
    @Autowired
    var continueEntrance: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay paired with the unregister in onDestroyView, or PlayProgress events would
        // reach a destroyed view.
        EventBus.getDefault().register(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun lazyFetchData() {
        // Without a KS source nothing is loaded and the container stays empty.
        val ksSource = DramaDataCenter.instance.getKsSource() ?: return
        loadTubeContentPage =
            ComponentProvider.ComponentHub.instance.ksProvider.loadContentPage(ksSource, object : GZKsContentPage.PageListener {
                override fun onPagePause(ksDrama: KsDrama?) {}
                override fun onPageEnter(ksDrama: KsDrama?) {
                    refreshDramaItem(ksDrama) {
                        // dramaItem is already assigned whenever refreshDramaItem invokes its
                        // success block.
                        DramaDataCenter.instance.saveDrama(dramaItem!!)
                        DramaNotificationManagement.getInstance().observeNotify()
                    }
                }
                override fun onPageResume(ksDrama: KsDrama?) {}
                override fun onPageLeave(ksDrama: KsDrama?) {}
            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(ksDrama: KsDrama?) {
                    refreshDramaItem(ksDrama) {
                        if (dramaItem?.sourceId != null) {
                            EventReporter2.reportWithCount(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                        }
                        DramaNotificationManagement.getInstance().observeNotify()
                        // Cancels the finish timer from the previous episode before this one
                        // re-arms it below.
                        if (viewDramaFinishRunnable != null) {
                            DelayedRunner.cancel(viewDramaFinishRunnable)
                        }
                        callContinueEntrance = true
                        dramaPlayCallBack?.onPlayError()
                        dramaItem?.sourceUrl = continueEntrance

                        val record = dramaItem
                        val playingDrama = record?.ksDrama
                        if (record != null && playingDrama != null && playingDrama.detail != null) {
                            val kuaiShouEpisodeIndex = playingDrama.detail.episodeIndex
                            val dramaItemEpisodeIndex = record.sourceId
                            // The stored sourceId is compared with the SDK's episode index;
                            // episodes are fetched again only when they differ or none is stored.
                            // Both the success and failure paths notify the host of the episode
                            // change.
                            if (dramaItemEpisodeIndex == null || dramaItemEpisodeIndex != kuaiShouEpisodeIndex) {
                                DramaDataCenter.instance.fetchEpisodes(
                                    dramaItem!!,
                                    playingDrama.detail.dramaId,
                                    playingDrama.detail.episodeIndex,
                                    1,
                                    playingDrama.detail.title,
                                    "",
                                    2,
                                    {
                                        dramaPlayCallBack?.onEpisodeChanged(playingDrama.detail.episodeIndex)
                                    }, {
                                        dramaPlayCallBack?.onEpisodeChanged(playingDrama.detail.episodeIndex)
                                    })
                            }

                            // Stores the playing index, so a later play start of the same episode
                            // skips the fetch above.
                            record.sourceId = playingDrama.detail.episodeIndex
                            EventReporter2.reportWithExtra(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )

                            DramaDataCenter.instance.getPrice {
                                // Delay equals the factor from getPrice times the episode
                                // duration. For example, a factor of 0.5 and a duration of 60000
                                // give 30000 for the delay and 30 for secondsDuration.
                                currentViewFinishEpisode = (it * playingDrama.duration).toLong()
                                val secondsDuration = currentViewFinishEpisode!! / 1000
                                if (viewDramaFinishRunnable != null) {
                                    DelayedRunner.cancel(viewDramaFinishRunnable)
                                }
                                if (currentViewFinishEpisode != null) {
                                    viewDramaFinishRunnable = Runnable {
                                        // Clears itself first, so pause and resume stop
                                        // rescheduling once the timer has fired.
                                        viewDramaFinishRunnable = null
                                        DramaDataCenter.instance.fetchEpisodes(
                                            dramaItem!!,
                                            playingDrama.detail.dramaId,
                                            playingDrama.detail.episodeIndex,
                                            2,
                                            playingDrama.detail.title,
                                            "",
                                            2,
                                            onResponse = {
                                                EventReporter2.reportWithLongValue(
                                                    dramaItem,
                                                    moduleName,
                                                    moduleOrder,
                                                    searchKeywords,
                                                    secondsDuration
                                                )
                                            }, onFailed = { })
                                    }
                                    // startPlayTime marks when this delay began, so
                                    // onVideoPlayPaused can subtract the time actually played.
                                    startPlayTime = SystemClock.elapsedRealtime()
                                    DelayedRunner.postDelayed(viewDramaFinishRunnable, currentViewFinishEpisode!!)
                                }
                            }

                        }
                    }
                }

                override fun onVideoPlayPaused(ksDrama: KsDrama?) {
                    if (viewDramaFinishRunnable != null) {
                        DelayedRunner.cancel(viewDramaFinishRunnable)
                    }
                    if (currentViewFinishEpisode != null) {
                        // Remaining time shrinks by the span played since the last start or
                        // resume. For example, 30000 remaining and 12000 played leaves 18000.
                        currentViewFinishEpisode = currentViewFinishEpisode!! - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

                override fun onVideoPlayResume(ksDrama: KsDrama?) {
                    if (viewDramaFinishRunnable != null && currentViewFinishEpisode != null) {
                        // A negative remainder means the target was already passed before the
                        // pause, so the runnable runs at once instead of being posted.
                        if (currentViewFinishEpisode!! < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        } else {
                            startPlayTime = SystemClock.elapsedRealtime()
                            DelayedRunner.postDelayed(viewDramaFinishRunnable, currentViewFinishEpisode!!)
                        }
                    }
                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance
                    ) {
                        EventReporter2.reportTypeFiftyFour(
                            dramaItem,
                            moduleName,
                            moduleOrder,
                            searchKeywords
                        )
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayCompleted(ksDrama: KsDrama?) {
                    // Only when the record's sourceId equals the completed drama's dramaKey does
                    // the host get onDramaSelected.
                    if (dramaItem != null && dramaItem?.sourceId == ksDrama?.detail?.dramaKey) {
                        dramaPlayCallBack?.onDramaSelected(dramaItem!!)
                    }

                }

                override fun onVideoPlayStateChanged(ksDrama: KsDrama?, state: Int, episodeNum: Int) {
                }

            }, object : GZKsContentPage.InteractListener {
                override fun isEpisodeLocked(ksDrama: KsDrama?): Boolean {
                    // A drama with no detail counts as locked.
                    return ksDrama?.detail?.locked ?: true
                }

                override fun onUnlockEpisode(
                    activity: Activity?,
                    drama: KsDrama?,
                    callback: GZKsContentPage.InteractListener.RewardCallback?
                ) {
                    drama?.let { ksDrama ->
                        refreshDramaItem(ksDrama) {
                            // Looks up the app's own episode info by the SDK index. A missing
                            // entry is treated like a locked one.
                            val currentEpInfo = dramaItem?.getEpisode(ksDrama.detail.episodeIndex)
                            if (currentEpInfo == null || currentEpInfo.locked) {
                                // The SDK callback is stored instead of answered, and the host
                                // gets episode info built from the KS detail through
                                // onRewardFailed.
                                rewardCallback = callback
                                dramaPlayCallBack?.run {
                                    val episodeInfo =
                                        DramaRecord.EpisodeInfo.create(
                                            ksDrama.detail.episodeIndex,
                                            ksDrama.detail.locked
                                        )
                                    onRewardFailed(episodeInfo)
                                }
                            } else {
                                // The app already shows this episode as unlocked, so the SDK is
                                // told right away that the reward succeeded.
                                callback?.onRewardSuccess()
                            }
                        }
                    }

                }

            })
        loadTubeContentPage?.let {
            // commitAllowingStateLoss lets the transaction go through even after the fragment's
            // state has been saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.getFragment())
                .commitAllowingStateLoss()
        }
    }

    /**
     * If a record already exists, the drama is attached and success runs at once. Otherwise a new
     * record is built asynchronously from a non-null drama. When both are null, success never
     * runs.
     */
    private fun refreshDramaItem(drama: KsDrama?, success: () -> Unit) {
        dramaItem?.run {
            ksDrama = drama
            dramaPlayCallBack?.onDramaChanged(dramaItem!!)
            success.invoke()
        } ?: run {
            if (drama != null) {
                DramaDataCenter.instance.buildDramaItem(drama) {
                    this.dramaItem = it
                    this.dramaPlayCallBack?.onDramaChanged(dramaItem!!)
                    success.invoke()
                }
            }
        }
    }

    /**
     * Fails the pending SDK unlock callback, if any. The callback is not cleared here.
     */
    fun dramaRewardArrivedFail(episodeInfo: DramaRecord.EpisodeInfo) {
        rewardCallback?.onRewardFail(2)
    }

    fun dramaRewardArrived(episodeInfo: DramaRecord.EpisodeInfo, balance: MovieTicketBalance?) {
        // Once detached, the pending callback is left as is and nothing is reported.
        if (isDetached) {
            return
        }
        rewardCallback?.let { callback ->
            balance?.run {
                // Stats use the record carried by the balance when there is one, otherwise the
                // current dramaItem with no balance.
                EventReporter2.reportWithStats(this.dramaRecord, moduleName, moduleOrder, searchKeywords, this)
            } ?: EventReporter2.reportWithStats(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            dramaItem?.run {
                ksDrama?.let { ksDrama ->
                    if (ksDrama.detail != null) {
                        sourceId = ksDrama.detail.episodeIndex
                        // The SDK callback succeeds only when this fetch succeeds, but the host
                        // hears of the episode change either way.
                        DramaDataCenter.instance.fetchEpisodes(
                            dramaItem!!,
                            ksDrama.detail.dramaId,
                            ksDrama.detail.episodeIndex,
                            1,
                            ksDrama.detail.title,
                            "",
                            2,
                            onResponse = {
                                callback.onRewardSuccess()
                                dramaPlayCallBack?.onEpisodeChanged(ksDrama.detail.episodeIndex)
                            }, onFailed = {
                                dramaPlayCallBack?.onEpisodeChanged(ksDrama.detail.episodeIndex)
                            })
                    }
                }
            }

            // Cleared right after the fetch starts, while the closure above still holds the
            // callback. A later arrival therefore finds nothing pending and does nothing.
            rewardCallback = null
        }
    }

    override fun newBasePresenter(): KsDramaPlayPresenter {
        return KsDramaPlayPresenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayProgress) {
        // Although the subscriber already runs on the main thread, the actual pause or resume is
        // posted to run later.
        DelayedRunner.post {
            if (event.progress == 0) {
                // 0 pauses playback, any other value resumes it
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        // Each pause sends a report, even if the player is already paused.
        ComponentProvider.ComponentHub.instance.ksProvider.pause()
        EventReporter2.reportTypeFiftyThree(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords
        )
    }

    private fun resumeVideo() {
        ComponentProvider.ComponentHub.instance.ksProvider.resume()
        EventReporter2.reportTypeFiftyFour(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer keeps its episode fetch and report from running after the view is
        // gone.
        EventBus.getDefault().unregister(this)
        if (viewDramaFinishRunnable != null) {
            DelayedRunner.cancel(viewDramaFinishRunnable)
        }
        // Tears down the provider's player along with the view.
        ComponentProvider.ComponentHub.instance.ksProvider.destroy()
    }


}
