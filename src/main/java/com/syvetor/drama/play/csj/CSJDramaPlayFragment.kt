/*
 * Hosts a third-party drama player widget in a fragment: it loads a drama's detail through its
 * presenter, shows title and episode labels, attaches the widget's own fragment and reacts to the
 * widget's playback callbacks. Watched time is tracked with elapsedRealtime marks in
 * cumulativeViewsMiss and startPlayTimeByRecord, and is saved as progress when the app goes to the
 * background or the view is destroyed; the first onStart seeks back to that saved point. Each
 * start also arms a delayed runnable that marks the episode finished after a computed watch time,
 * and onPause and onResume hold and re-arm that countdown. Pause and resume requests arrive as
 * PlayProgress events on EventBus, and locked episodes go to the host callback for a reward ad,
 * whose widget callback is kept until dramaRewardArrived shows it.
 */
package com.syvetor.drama.play.csj

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.DPWidget
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayProgress
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppCache
import unnamed.DPDramaListener
import unnamed.DPDramaListener.AdCallback
import unnamed.DelayedRunner
import unnamed.DramaInfo
import unnamed.EventReporter2
import unnamed.FileLogger2

class CSJDramaPlayFragment : BasePresenterFragment2<CsjDramaPresenter>(), DramaListener {

  var gzDPWidget: DPWidget? = null

  var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

  @JvmField
  var dramaId: String = ""

  @JvmField
  var moduleName: String = ""

  @JvmField
  var moduleOrder: Int = 0

  @JvmField
  var searchKeywords: String = ""

  @JvmField
  var continueEntrance: String = ""

  /**
   * Set on every onStart, so the continue-entrance report in onResume is sent only while no
   * episode has started yet.
   */
  private var callContinueEntrance = false

  private var dramaItem: DramaRecord? = null
  /**
   * Milliseconds of play already counted for the saved progress and subtracted from the finish
   * countdown.
   */
  private var cumulativeViewsMiss: Long = 0L
  /**
   * elapsedRealtime mark for the start of the current stretch of play; the time since this mark is
   * added to cumulativeViewsMiss when progress is saved.
   */
  private var startPlayTimeByRecord: Long = 0L
  /**
   * Cleared after the first onStart, so the jump to saved progress happens once per fragment.
   */
  private var needAutoJumpCumulativeViewsMiss: Boolean = true
  /**
   * elapsedRealtime mark used by onPause to take the time already played off the finish countdown.
   */
  private var startPlayTime: Long = 0L
  private var endPlayTime: Long = 0L
  var sessionId: String = ""
  private var passiveResume: Boolean = false
  /**
   * Milliseconds left before the current episode counts as finished; null until the price callback
   * in onStart sets it.
   */
  var currentViewFinishEpisode: Long? = null
  var viewDramaFinishRunnable: Runnable? = null

  override fun layoutResID(): Int {
    return R.layout.gz_drama_play_csj_fragment
  }

  override fun lazyFetchData() {
    FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    // Starts the detail load for the id injected from the arguments.
    presenter.loadDramaDetail(dramaId)
  }

  override fun newBasePresenter(): CsjDramaPresenter {
    return CsjDramaPresenter(this)
  }

  override fun requestDramaDetailResult(dramaItem: DramaRecord?) {
    FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem == null}")
    // A missing detail shows a toast and leaves the screen through back navigation; in debug mode
    // a second toast is shown first.
    if (dramaItem == null) {
      if (AppContext.isDebugMode()) {
        ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      }
      ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      activity?.onBackPressed()
      return
    }

    dramaPlayCallBack?.onDramaChanged(dramaItem)
    this.dramaItem = dramaItem

    dramaItem.sourceUrl = dramaItem.sourceUrl

    FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${selectEpisode == null}")
    selectEpisode?.let {
      // Opening the episode picker posts PlayProgress(0) to pause playback; choosing an episode
      // posts PlayProgress(1) to resume. This fragment is registered on EventBus, so it receives
      // these events itself in videoStatusChange.
      it.setOnClickListener { view ->
        EventReporter2.reportTypeFiftySix(dramaItem, moduleName, moduleOrder, searchKeywords)

        /** 暂停视频播放 */
        EventBus.getDefault()
          .post(
            PlayProgress(
              0
            )
          )

        activity?.let { safeActivity ->
          SelectEpisodeDialog.show(safeActivity,
            dramaItem,
            {
              dramaPlayCallBack?.onPlayerPaused()
              EventReporter2.reportTypeFiftySeven(dramaItem, moduleName, moduleOrder, searchKeywords)

              /** 恢复视频播放 */
              EventBus.getDefault()
                .post(
                  PlayProgress(
                    1
                  )
                )

              // In this branch the widget switches to the chosen episode before the lock check, so
              // a locked episode is selected and a reward is requested as well. In the other
              // branch a locked episode only requests a reward and the widget is not moved.
              if (AppConfig.getInstance().isTertiaryMatched()) {
                it?.let { episode ->
                  gzDPWidget?.selectEpisode(episode.index)
                  if (episode.locked) {
                    dramaPlayCallBack?.onRewardRequested(episode)
                  } else {
                    dramaPlayCallBack?.onFragmentReady()
                  }
                }
              } else {
                it?.let { episode ->
                  if (episode.locked) {
                    dramaPlayCallBack?.onRewardRequested(episode)
                  } else {
                    gzDPWidget?.selectEpisode(episode.index)
                    dramaPlayCallBack?.onFragmentReady()
                  }
                }
              }

            },
            {
              dramaPlayCallBack?.onCallBackClosed()
              EventReporter2.reportTypeFiftyNine(dramaItem, moduleName, moduleOrder, searchKeywords)
            },
            {
              EventReporter2.reportTypeFiftyEight(dramaItem, moduleName, moduleOrder, searchKeywords)
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
    // 刷新UI
    dramaTitle?.text = dramaItem.dpDrama.title
    dramaStatus?.text = if (dramaItem.dpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
    dramaEpisode?.text = "" + dramaItem.dpDrama.current + ""
    topDramaEpisode?.text = "" + dramaItem.dpDrama.current + ""

    // When status is 0 the description is title, a dot and the total count with one decoded
    // suffix; otherwise it is title, a decoded text, the total and the episode character.
    dramaEpisodeDesc?.let {
      var episodeDesc = java.lang.StringBuilder()
      episodeDesc.append(
          if (dramaItem.dpDrama.status == 0) {
            "${dramaItem.dpDrama.title}·${dramaItem.dpDrama.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
          } else {
            "${dramaItem.dpDrama.title}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.dpDrama.total}集"
          }
      )
      it.text = episodeDesc.toString()
    }

    // The ad load needs a context, so it is skipped when the fragment is no longer attached.
    context?.let {
      presenter.loadDramaAd(it, dramaItem)
    }

    // sourceName starts as the session id, and is then replaced by the pending primary listener's
    // sourceName when one exists; that primary is cleared so it is used only once. The record is
    // then stored as the secondary listener in the data center.
    dramaItem.sourceName = sessionId
    if (DramaDataCenter.getInstance().getPrimaryListener() != null) {
      this.dramaItem?.sourceName = DramaDataCenter.getInstance().getPrimaryListener()?.sourceName
      DramaDataCenter.getInstance().setPrimaryListener(null)
    } else {
      this.dramaItem?.sourceName = dramaItem.sourceName
    }

    DramaDataCenter.getInstance().setSecondaryListener(this.dramaItem)
    /** 展示通知栏 */
    DramaNotificationManagement.getInstance().observeRefresh()
  }

  override fun closeOnClick() {
    dramaPlayCallBack?.onDramaFinished()
  }

  override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaRecord): DPDramaListener {
    // Listener handed to the player widget; every callback calls super first and then updates this
    // fragment's timing state and the record passed in here.
    return object : DPDramaListener() {

      override fun onSeek(episodeIndex: Int, time: Long) {
        super.onSeek(episodeIndex, time)
        // A seek resets the counted time to the seek target and restarts the play mark, so saved
        // progress follows the new position.
        cumulativeViewsMiss = time
        startPlayTimeByRecord = SystemClock.elapsedRealtime()
      }

      override fun onEpisodeSwitched(newIndex: Int, extraInfo: Map<String, Any>?) {
        super.onEpisodeSwitched(newIndex, extraInfo)
        // Switching episodes cancels the pending finish runnable, since its countdown belongs to
        // the episode being left.
        viewDramaFinishRunnable?.let {
          DelayedRunner.cancel(it)
        }
        dramaItem.sourceId?.toInt()?.let {
          EventReporter2.reportWithCount(dramaItem, moduleName, moduleOrder, searchKeywords)
        }
        extraInfo?.let {
          // A missing or non-Int episode value is swallowed here, but the labels below are still
          // set from the same map entry.
          try {
            dramaItem.dpDrama.current = (it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
            dramaItem.sourceId?.toInt()?.let {
              DramaNotificationManagement.getInstance().observeVibrate()
            }
          } catch (e: Exception) {
          }
          dramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
          topDramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
        }
      }

      override fun onStart(info: Map<String, Any>?) {
        super.onStart(info)
        info?.let {
          try {
            // The current episode is taken from the start info; a wrong type is ignored and the
            // previous value is kept.
            dramaItem.dpDrama.current = (it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
          }catch (e: Exception) {
          }
        }

        dramaPlayCallBack?.onPlayError()

        // Each start restarts the timing: the counted time goes back to zero and the play mark is
        // taken now.
        callContinueEntrance = true
        cumulativeViewsMiss = 0
        startPlayTimeByRecord = SystemClock.elapsedRealtime()

        // 自动跳到上次记录的观看进度（提前 3 秒）
        if (needAutoJumpCumulativeViewsMiss) {
          // Example: a saved progress of 10000 ms seeks to 7000 ms in the episode at
          // currentDramaIndex - 1, and 7000 becomes the counted time. No seek happens when nothing
          // is saved or the secondary condition holds.
          var loadDramaProgress: Long = AppCache.loadDramaProgress(dramaItem)
          if (
            loadDramaProgress > 0
            && !AppConfig.getInstance().isSecondaryMatched()
          ) {
            gzDPWidget?.let { dpWidget ->
              var (id, position) = Pair(dpWidget.currentDramaIndex - 1, loadDramaProgress - 3000)
              dpWidget.seekTo(id, position)
              cumulativeViewsMiss = position
              startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
          }
          needAutoJumpCumulativeViewsMiss = false
        }

        // The old countdown is cleared and cancelled before a new one is computed from this
        // start's info.
        this@CSJDramaPlayFragment.currentViewFinishEpisode = null
        viewDramaFinishRunnable?.let {
          DelayedRunner.cancel(it)
        }
        startPlayTime = SystemClock.elapsedRealtime()

        val current = dramaItem.dpDrama.current

        // sourceId tracks the playing episode number; onFinish and setLastLockDramaIndex read it
        // later.
        dramaItem.sourceId = current
        dramaItem.sourceUrl = continueEntrance

        dramaItem.dpDrama?.run {
          // Reports the start of this episode (type 1). On success the episode is recorded in
          // hasUnLockList and marked unlocked, so canPlay stops blocking it; onEpisodeChanged is
          // called whether the request succeeds or fails.
          DramaDataCenter.getInstance().fetchEpisodes(dramaItem, this.dramaId, current, 1, this.title, this.type, 1, {
            hasUnLockList.add(dramaItem.getEpisode(current))
            dramaItem.sourceId?.let {
              dramaItem.getEpisode(it)?.locked = false
            }
            EventReporter2.reportWithExtra(dramaItem, moduleName, moduleOrder, searchKeywords)
            dramaPlayCallBack?.onEpisodeChanged(current)
          }, {
            dramaPlayCallBack?.onEpisodeChanged(current)
          })
        }

        info?.let {
          try {
            val intViewCount = (it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
            DramaDataCenter.getInstance().getPrice { price ->
              currentViewFinishEpisode = (price * intViewCount * 1000).toLong() - cumulativeViewsMiss
              val seconds = currentViewFinishEpisode!! / 1000
              viewDramaFinishRunnable?.let {
                DelayedRunner.cancel(it)
              }
              currentViewFinishEpisode?.let { time ->
                viewDramaFinishRunnable = Runnable {
                  dramaItem.dpDrama?.run {
                    this@CSJDramaPlayFragment.let { thisAlias ->
                      DramaDataCenter.getInstance().fetchEpisodes(dramaItem, this.dramaId, current, 2, this.title, this.type, 1, {
                        dramaItem.episodes[current - 1].finished = true
                        EventReporter2.reportWithLongValue(dramaItem, thisAlias.moduleName, thisAlias.moduleOrder, thisAlias.searchKeywords, seconds)
                      }, {})
                    }
                  }
                }
                viewDramaFinishRunnable?.let {
                  DelayedRunner.postDelayed(it, time)
                }
              }
            }
          } catch (e: Exception) {
          }
        }

        // A pause that was requested while no episode had started is applied now, once playback
        // exists.
        if (needPauseVideo) {
          pauseVideo()
          needPauseVideo = false
        }
      }

      override fun onResume(info: Map<String, Any>?) {
        super.onResume(info)
        // On resume the counted time is set to the time since the last play mark, and both marks
        // restart now.
        cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
        startPlayTimeByRecord = SystemClock.elapsedRealtime()
        startPlayTime = SystemClock.elapsedRealtime()
        viewDramaFinishRunnable?.let {
          currentViewFinishEpisode?.let { time ->
            if (time < 0) {
              it.run()
              return
            }
            DelayedRunner.postDelayed(it, time)
          }
        }
        if (passiveResume) {
          EventReporter2.reportTypeFiftyFour(dramaItem, moduleName, moduleOrder, searchKeywords)
          passiveResume = false
        }

        // Sends the continue-entrance report once, only when an entrance value was injected and no
        // episode has started yet.
        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
          EventReporter2.reportTypeFiftyFour(dramaItem, moduleName, moduleOrder, searchKeywords)
          callContinueEntrance = true
        }
      }

      override fun onPause(info: Map<String, Any>?) {
        super.onPause(info)
        // Pausing holds the countdown. Example: 25000 ms left and 10000 ms played since
        // startPlayTime leaves 15000 ms for the next resume.
        viewDramaFinishRunnable?.let {
          DelayedRunner.cancel(it)
        }
        currentViewFinishEpisode?.let {
          currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
        }
        // passivePause is set only by pauseVideo, so this report is sent only for pauses this
        // fragment caused itself.
        if (passivePause) {
          EventReporter2.reportTypeFiftyThree(dramaItem, moduleName, moduleOrder, searchKeywords)
          passivePause = false
        }
      }

      override fun onFinish(info: Map<String, Any>?) {
        super.onFinish(info)
        val current = dramaItem.sourceId
        // Finishing the last episode, where sourceId equals the total, hands the drama to
        // onDramaSelected.
        if (current != null && current == dramaItem.dpDrama.total) {
          dramaPlayCallBack?.onDramaSelected(dramaItem)
        }
      }

      // 本次已解锁的集直接返回 false，其余按剧集锁定状态返回
      override fun canPlay(dramaInfo: DramaInfo?, index: Int, info: Map<String, Any>?): Boolean {
        // Returning early from forEach leaves the whole canPlay method, so a match skips the lock
        // check.
        hasUnLockList.forEach {
          if (it?.index == index) {
            return false
          }
        }
        return dramaItem.isEpisodeLocked(index)
      }

      // 记下回调，并请求解锁当前集
      override fun onRewardRequired(dramaInfo: DramaInfo?, callback: AdCallback?, info: Map<String, Any>?) {
        info?.let {
          try {
            // The callback is kept only when the episode in the info exists; dramaRewardArrived
            // later shows it and clears it.
            dramaItem.getEpisode((it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int))?.let {
              showAdIfNeededCallback = callback
              dramaPlayCallBack?.onRewardFailed(it)
            }
          } catch (e: Exception) {
          }
        }
      }
    }
  }

  override fun requestDramaDetailResultDpWidget(gzDPWidget: DPWidget) {
    this.gzDPWidget = gzDPWidget
    this.gzDPWidget?.fragment?.let {
      // commitAllowingStateLoss lets the add go through even after the fragment's state has been
      // saved, where a plain commit would throw.
      childFragmentManager.beginTransaction().add(R.id.fl_container, it, "").commitAllowingStateLoss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Posted so the bottom bar already has its measured height; with a visible navigation bar it
    // is shortened by the 16dp dimension.
    flBottom?.post {
      activity?.let {
        if (BarUtils.isNavBarVisible(it.window)) {
          flBottom?.apply {
            layoutParams.height = height - DimenUtils.getDimenPx(R.dimen.gz_dp_16)
            requestLayout()
          }
        }
      }
    }
    EventBus.getDefault().register(this)
    AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

    // The arrow and top episode label move 62dp down when isAnswer is true and the level is 2, and
    // sit at 16dp otherwise.
    DramaDataCenter.getInstance().observeWithdrawableWithLevel { isAnswer, userLevel ->
      val ivArrowMarginTop = if (isAnswer && userLevel == 2) {
        dp62
      } else {
        dp16
      }
      ivArrow?.post {
        (ivArrow?.layoutParams as FrameLayout.LayoutParams).topMargin = ivArrowMarginTop
        ivArrow?.requestLayout()
      }
      topDramaEpisode?.post {
        (topDramaEpisode?.layoutParams as FrameLayout.LayoutParams).topMargin = ivArrowMarginTop
        topDramaEpisode?.requestLayout()
      }
    }

    ivArrow?.let {
      it.setOnClickListener {
        closeOnClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Undoes the registrations from onViewCreated, releases the widget and saves the played time,
    // including the stretch since the last play mark.
    AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
    gzDPWidget?.release()
    EventBus.getDefault().unregister(this)
    cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
    AppCache.saveDramaProgress(dramaItem, cumulativeViewsMiss)
    // Cancelling the finish runnable keeps it from firing after the view is gone.
    viewDramaFinishRunnable?.let {
      DelayedRunner.cancel(it)
    }
  }

  /**
   * The views are looked up lazily from the fragment's view on first access and then cached, so
   * they are read only while a view exists.
   */
  private val dramaTitle by lazy {
    view?.findViewById<TextView>(R.id.drama_title)
  }

  private val dramaEpisode by lazy {
    view?.findViewById<TextView>(R.id.drama_episode)
  }

  private val dramaEpisodeDesc by lazy {
    view?.findViewById<TextView>(R.id.drama_episode_desc)
  }

  private val dramaStatus by lazy {
    view?.findViewById<TextView>(R.id.drama_status)
  }

  private val flBottom by lazy {
    view?.findViewById<ViewGroup>(R.id.fl_bottom)
  }

  private val selectEpisode by lazy {
    view?.findViewById<TextView>(R.id.select_episode)
  }

  private val ivArrow by lazy {
    view?.findViewById<ImageView>(R.id.iv_arrow)
  }

  private val topDramaEpisode by lazy {
    view?.findViewById<TextView>(R.id.top_drama_episode)
  }

  private val dp16 = DimenUtils.getDimenPx(R.dimen.gz_dp_16)

  private val dp62 = DimenUtils.getDimenPx(R.dimen.gz_dp_62)

  /**
   * Episodes whose start report succeeded in this fragment; canPlay lets them play whatever their
   * lock flag says.
   */
  val hasUnLockList = mutableListOf<DramaRecord.EpisodeInfo?>()

  private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
      // Going to the background saves the progress as counted time plus the time since the play
      // mark.
      cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
      AppCache.saveDramaProgress(dramaItem, cumulativeViewsMiss)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun videoStatusChange(playProgress: PlayProgress) {
    // Runs the pause or resume through DelayedRunner: progress 0 pauses and any other value
    // resumes.
    DelayedRunner.post {
      if (playProgress.progress == 0) {
        pauseVideo()
      } else {
        resumeVideo()
      }
    }
  }

  private val videoStatusChangeHandler by lazy { Handler(Looper.getMainLooper()) }
  private var needPauseVideo: Boolean = false
  private fun pauseVideo() {
    // Clears pending pause or resume steps. After 100 ms the widget fragment is paused and hidden,
    // and again 100 ms later. needPauseVideo ends true, so the next onStart pauses once more.
    videoStatusChangeHandler.removeCallbacksAndMessages(null)
    videoStatusChangeHandler.postDelayed({
      gzDPWidget?.let {
        passivePause = true
        needPauseVideo = false
        gzDPWidget?.fragment?.onPause()
        gzDPWidget?.fragment?.setUserVisibleHint(false)
        videoStatusChangeHandler.postDelayed({
          passivePause = true
          needPauseVideo = false
          gzDPWidget?.fragment?.onPause()
          gzDPWidget?.fragment?.setUserVisibleHint(false)
        }, 100)
      }
      needPauseVideo = true
    }, 100)
  }

  private fun resumeVideo() {
    // Cancels any pending pause before resuming. passiveResume makes the next onResume send its
    // report.
    videoStatusChangeHandler.removeCallbacksAndMessages(null)
    gzDPWidget?.let {
      passiveResume = true
      gzDPWidget?.fragment?.onResume()
      gzDPWidget?.fragment?.setUserVisibleHint(true)
    }
    needPauseVideo = false
  }

  // 激励视频回调
  private var showAdIfNeededCallback: AdCallback? = null
  fun dramaRewardArrived(episode: DramaRecord.EpisodeInfo, ticketBalance: MovieTicketBalance?) {
    // A detached fragment ignores the reward.
    if (isDetached) return
    gzDPWidget?.selectEpisode(episode.index)
    // The stored callback is shown once and then cleared. The report uses the ticket's drama
    // record when a balance is given, and this fragment's record otherwise.
    showAdIfNeededCallback?.apply {
      if (ticketBalance != null) {
          EventReporter2.reportWithStats(ticketBalance.dramaRecord, moduleName, moduleOrder, searchKeywords, ticketBalance)
      } else {
          EventReporter2.reportWithStats(dramaItem, moduleName, moduleOrder, searchKeywords, null)
      }

      show()
      showAdIfNeededCallback = null
    }
    gzDPWidget?.fragment?.onResume()
    gzDPWidget?.fragment?.setUserVisibleHint(true)
  }

  /**
   * Moves the widget back to the episode in sourceId, but only when both the record and its drama
   * are present.
   */
  fun setLastLockDramaIndex() {
    dramaItem?.let {
      it.dpDrama?.let { _ ->
        it.sourceId?.let {
          gzDPWidget?.selectEpisode(it)
        }
      }
    }
  }

  /**
   * Set by pauseVideo and cleared by the listener's onPause after its report.
   */
  private var passivePause = false
}
