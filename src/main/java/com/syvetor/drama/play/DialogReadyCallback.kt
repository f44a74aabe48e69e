/*
 * Once a success dialog is chosen, runs the new-user red pocket check with a BalanceCheckCallback
 * that carries this balance bean, dialog and activity onward.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.UserUtil

class DialogReadyCallback(
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val activity: DramaPlayActivity,
) : Function1<SuccessMovieTicketDramaDialog, Unit> {
    override fun invoke(dialog: SuccessMovieTicketDramaDialog) {
        UserUtil.needShowNewUserRedPocket(BalanceCheckCallback(movieTicketBalanceBean, dialog, activity))
    }
}
