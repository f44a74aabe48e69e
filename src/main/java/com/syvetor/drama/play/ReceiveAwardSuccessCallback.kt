/*
 * Configures a SuccessMovieTicketDramaDialog and shows it. It sets the balance bean's VIP flag and
 * passes the bean to the dialog. It wires close and go callbacks around one shared
 * SuccessMovieTicketDramaDialogRunnable. It posts TicketEvent(0) on the default EventBus and
 * reports an event with the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.VipStateCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter2

internal class ReceiveAwardSuccessCallback(
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val activity: DramaPlayActivity
) : (SuccessMovieTicketDramaDialog) -> Unit {
    override fun invoke(dialog: SuccessMovieTicketDramaDialog) {
        // The user counts as VIP only when the cache count is exactly 2. Any other count, such as
        // 1 or 3, sets false.
        movieTicketBalanceBean.isVipUser = VipStateCache.instance.count == 2
        // The flag is set first so the dialog receives the updated bean.
        dialog.setMovieTicketBalanceBean(movieTicketBalanceBean)
        
        // The close and go actions share one runnable instance
        val successMovieTicketDramaDialogRunnable = SuccessMovieTicketDramaDialogRunnable(activity,
            movieTicketBalanceBean)
        val closeRunnable = CloseRunnable(activity, successMovieTicketDramaDialogRunnable)
        val goRunnable = GoRunnable(activity, successMovieTicketDramaDialogRunnable)
        
        dialog.setCloseRunnable(closeRunnable)
        dialog.setGoRunnable(goRunnable)
        
        EventBus.getDefault().post(TicketEvent(0))
        
        EventReporter2.reportWithString(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The dialog is shown last, after both callbacks are attached.
        dialog.show()
    }
}
