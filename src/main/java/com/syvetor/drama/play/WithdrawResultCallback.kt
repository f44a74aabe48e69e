/*
 * Handles the withdraw-eligibility answer for the success dialog. It derives two shared flags from
 * that answer and the group value, fills the dialog with the balance bean, and wires close and
 * confirm listeners that share those flags and one ReceiveAward1BalanceCallback. It then posts a
 * MovieTicketEvent, tracks the display and shows the dialog. After show() returns, the flags
 * decide whether an award is sent and whether the balance animation runs.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardSender
import unnamed.ClickTracker

class WithdrawResultCallback(
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog,
    private val activity: DramaPlayActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(withdrawFlag: Boolean) {
        // Reset from UserUtil on every call; group 2 with a positive answer clears it again below.
        movieTicketBalanceBean.redPocketGroupTwo =
            UserUtil.redPocketGroup == 2

        // passed as refs so the dialog listeners share the same flags
        val isClickDialog1Close = Ref.BooleanRef()
        val isClickDialog1Confirm = Ref.BooleanRef()

        if (withdrawFlag) {
            // Example: withdrawFlag true with value 1 or 3 sets only the confirm flag; with 2 both
            // flags are set and the bean gets withdrawFlag; withdrawFlag false sets neither.
            when (withdrawGuideTest) {
                1, 2, 3 -> {

                    isClickDialog1Confirm.element = true
                }
            }

            if (withdrawGuideTest == 2) {
                isClickDialog1Close.element = true
                movieTicketBalanceBean.redPocketGroupTwo = false
                movieTicketBalanceBean.redPocketGroupTwo = false
                movieTicketBalanceBean.withdrawFlag = true
            }
        }

        successMovieTicketDramaDialog.setData(movieTicketBalanceBean)

        val successMovieTicketDramaDialogRunnable = ReceiveAward1BalanceCallback(activity, movieTicketBalanceBean)

        successMovieTicketDramaDialog.setOnCloseListener(DialogCloseCallback(activity, isClickDialog1Close, isClickDialog1Confirm, successMovieTicketDramaDialogRunnable))
        successMovieTicketDramaDialog.setOnConfirmListener(DialogConfirmCallback(isClickDialog1Close, activity, isClickDialog1Confirm, successMovieTicketDramaDialogRunnable))

        EventBus.getDefault().post(MovieTicketEvent(0))
        ClickTracker.track(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()

        // Close takes priority: value 2 sends the award and runs the balance animation with null
        // arrays, while values 1 and 3 only send the award.
        if (isClickDialog1Close.element) {
            AwardSender.send(StringDecoder.decode(byteArrayOf() , byteArrayOf()), activity.dramaItem)

            activity.dramaBalanceView.animate(activity.flAni, null, null, movieTicketBalanceBean)
        } else if (isClickDialog1Confirm.element) {
            AwardSender.send(StringDecoder.decode(byteArrayOf() , byteArrayOf()), activity.dramaItem)
        }
    }
}
