/*
 * Picks which success dialog to hand to the callback and caches it on the activity, so only the
 * first call decides. Example: granted with value 2 selects successMovieTicketDramaDialog2; any
 * other pair, such as granted with 1, selects successMovieTicketDramaDialog1; later calls reuse
 * the cached one.
 */
package com.syvetor.drama.play


class SuccessDialogCallback(private val activity: DramaPlayActivity, private val callBack: Function1<SuccessMovieTicketDramaDialog, Unit>) : Function2<Boolean, Int, Unit> {
    override fun invoke(granted: Boolean, FLAG_ACTIVITY_CLEAR_TASK: Int) {
        if (activity.successMovieTicketDramaDialog == null) {
            if (granted && FLAG_ACTIVITY_CLEAR_TASK == 2) {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog2
                callBack.invoke(activity.successMovieTicketDramaDialog!!)
            } else {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog1
                callBack.invoke(activity.successMovieTicketDramaDialog!!)
            }
        } else {
            callBack.invoke(activity.successMovieTicketDramaDialog!!)
        }
    }
}
