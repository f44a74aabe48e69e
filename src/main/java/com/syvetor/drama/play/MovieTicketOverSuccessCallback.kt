/*
 * Handles the Boolean outcome of a movie ticket step on the play screen. On true it shows the
 * activity's dramaOverDramaDialog: closing posts TicketEvent(1), and opening navigates through
 * ARouter and finishes the activity. On false it builds and shows a success dialog, unless the
 * shared balance bean has status 0. Its go action plays the balance animation and then leaves the
 * screen one second later.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedRunner

class MovieTicketOverSuccessCallback(private val activity: DramaPlayActivity, private val movieTicketBalanceBean: MovieTicketBalance) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.dramaOverDramaDialog.apply {
                closeRunnable = {
                    EventBus.getDefault().post(TicketEvent(1))
                }
                openRunnable = {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .navigation()
                    activity.finish()
                }
            }.show()
        } else {
            // Status 0 ends the call here, so no dialog is shown and the bean's flag stays
            // unchanged.
            if (movieTicketBalanceBean.status == 0) {
                return
            }
            // The flag is set on the shared bean before the dialog is built, so other holders of
            // the bean see it at once.
            movieTicketBalanceBean.isAlreadyShowDialog = true
            activity.successMovieTicketDramaDialog {
                // Inside the builder block the dialog has its own movieTicketBalanceBean property,
                // so the qualified this picks this callback's bean.
                movieTicketBalanceBean = this@MovieTicketOverSuccessCallback.movieTicketBalanceBean
                closeRunnable = MovieTicketCloseCallback(activity, this@MovieTicketOverSuccessCallback.movieTicketBalanceBean)
                // starts and ends come from the dialog and go straight into the animation
                // unchanged.
                goRunnable = { starts, ends ->
                    activity.dramaBalanceView.playBalanceAnimation(
                        activity.flAni as ViewGroup,
                        starts,
                        ends,
                        this@MovieTicketOverSuccessCallback.movieTicketBalanceBean
                    )
                    DelayedRunner.postDelayed({
                        // This runs 1000 ms after the animation is started, not after it ends.
                        ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .navigation()
                        // Finishing after navigation removes the play screen from the back stack.
                        activity.finish()
                    }, 1000)
                }
                // show is called last inside the builder, so all three handlers are in place
                // before the dialog can be tapped.
                show()
            }
        }
    }
}
