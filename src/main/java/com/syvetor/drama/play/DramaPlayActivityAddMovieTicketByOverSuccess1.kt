/*
 * Handles the Boolean outcome of a movie-ticket add when the drama is over by choosing between two
 * dialogs on the activity. On true, it fills in the close and open actions of dramaOverDramaDialog
 * and shows that dialog. On false, it shows successMovieTicketDramaDialog for the given
 * MovieTicketBalance, and both of that dialog's callbacks run the balance view's ticket animation.
 * Whichever dialog is shown, closing it posts MovieTicketEvent(1), and opening it routes away
 * through ARouter and then finishes the activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.TaskScheduler

class DramaPlayActivityAddMovieTicketByOverSuccess1(private val activity: DramaPlayActivity,private val movieTicketBalanceBean: MovieTicketBalance) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // Both Runnables are assigned before show(), so the dialog already holds them when it
            // is displayed.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(MovieTicketEvent(1))
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // A zero addTicketCount ends here: no dialog is shown and isOverSuccess keeps its
            // previous value.
            if (movieTicketBalanceBean.addTicketCount == 0) {
                return
            }
            // The flag is set on the shared balance object itself, so any other holder of the same
            // instance sees the change.
            movieTicketBalanceBean.isOverSuccess = true
            activity.successMovieTicketDramaDialog {
                this.setMovieTicketBalanceBean(movieTicketBalanceBean)
                this.setCloseCallback { fMovieTicketXYLocations, fMovieTicketImgXYLocations ->
                    EventBus.getDefault().post(MovieTicketEvent(1))
                    activity.dramaBalanceView.showTicketAnimation(
                        activity.flAni,
                        fMovieTicketXYLocations,
                        fMovieTicketImgXYLocations,
                        movieTicketBalanceBean
                    )
                }
                this.setOpenCallback { fMovieTicketXYLocations, fMovieTicketImgXYLocations ->
                activity.dramaBalanceView.showTicketAnimation(activity.flAni,fMovieTicketXYLocations,fMovieTicketImgXYLocations,movieTicketBalanceBean)
                    // The route and finish() run 1000 ms after the animation starts rather than at
                    // once, so the animation is not cut off by the activity closing immediately.
                    TaskScheduler.postDelayed({
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).navigation()
                        activity.finish()
                        },1000L)
                }
                this.show()
            }
        }
    }
}
