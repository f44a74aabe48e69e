/*
 * The last step of the ticket-success chain receives whether the current balance can be withdrawn.
 * It decides whether to show the withdraw guide, fills the success dialog and wires its withdraw
 * and acknowledge runnables, shows it, and in the guide case plays the balance animation and sends
 * an award. The guide decision sits in one BooleanRef that both runnables receive, and both also
 * share one DramaBalanceAnimCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender
import unnamed.ClickTracker

class SuccessDialogShowCallback : Function1<Boolean, Unit> {
    /**
     * Statistics from requestUserStatisticalData; only withdrawTimes is read here.
     */
    private val userStatisticalData: AdPriceBean.ResultCode
    /**
     * Arrives as nTotal from UserStatisticsCallback; only the value 3 enables the guide.
     */
    private val withdrawGuideTest: Int
    private val movieTicketBalance: MovieTicketBalance
    private val successDialog: SuccessMovieTicketDramaDialog
    private val activity: DramaPlayActivity
    private val episode: DramaRecord.EpisodeInfo

    constructor(
        userStatisticalData: AdPriceBean.ResultCode,
        withdrawGuideTest: Int,
        movieTicketBalance: MovieTicketBalance,
        successDialog: SuccessMovieTicketDramaDialog,
        activity: DramaPlayActivity,
        episode: DramaRecord.EpisodeInfo
    ) {
        this.userStatisticalData = userStatisticalData
        this.withdrawGuideTest = withdrawGuideTest
        this.movieTicketBalance = movieTicketBalance
        this.successDialog = successDialog
        this.activity = activity
        this.episode = episode
    }

    override operator fun invoke(enoughBalance: Boolean) {
        // Boxed so that the runnables built below hold the same flag object rather than a copied
        // boolean.
        val showTwoPointFiveRedpack = Ref.BooleanRef()
        // All three conditions must hold. For example, withdrawTimes 1 with enoughBalance true and
        // withdrawGuideTest 3 sets both flags. A withdrawTimes of 2, or a test value of 2, leaves
        // both false.
        if (userStatisticalData.withdrawTimes <= 1
            && enoughBalance
            && withdrawGuideTest == 3
        ) {
            showTwoPointFiveRedpack.element = true
            // Set before showBalance so that the dialog receives the guide flag together with the
            // balance.
            movieTicketBalance.showWithdrawGuide = true
        }

        successDialog.showBalance(movieTicketBalance)

        val dramaBalanceAnimCallback =
            DramaBalanceAnimCallback(activity, movieTicketBalance, episode)
        // Read once and given to both runnables and to the show tracking, so all three use the
        // same answer.
        val current =
            UserGroupTestManager.getInstance().matchesRemoteTag()
        successDialog.setWithdrawRunnable(
            SuccessDialogWithdrawRunnable(
                activity, current,
                showTwoPointFiveRedpack, episode,
                movieTicketBalance,
                dramaBalanceAnimCallback
            )
        )

        successDialog.setISeeRunnable(
            SuccessDialogISeeRunnable(
                showTwoPointFiveRedpack, activity, current,
                episode, movieTicketBalance,
                dramaBalanceAnimCallback
            )
        )

        // Posts MovieTicketEvent(0) here, while the fallback paths in the other callbacks post 1.
        EventBus.getDefault().post(MovieTicketEvent(0))
        ClickTracker.trackDialogShow(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (current) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        successDialog.show()

        // Here the animation gets null arrays, unlike the ad path in DramaBalanceAnimCallback, and
        // it runs only after show() has been called.
        if (showTwoPointFiveRedpack.element) {
            activity.dramaBalanceView.playBalanceAnim(
                activity.flAni,
                null,
                null,
                movieTicketBalance
            )
            AwardSender.send(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        (activity.presenter as DramaPlayPresenter).checkShowUnLockSuccessAd()
    }
}
