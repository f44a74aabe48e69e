/*
 * Wraps an (ids, vals) callback so that an analytics event with the play activity's drama and
 * module context plus two decoded labels is reported first, and the wrapped callback runs second.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class AwardSuccessSecondCallback(
    private val activity: DramaPlayActivity,
    private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit,
) : (IntArray, IntArray) -> Unit {
    override fun invoke(ids: IntArray, vals: IntArray) {
        EventReporter2.reportWithStringTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // Receives the same two arrays unchanged, after the report has been sent.
        successMovieTicketDramaDialogRunnable.invoke(ids, vals)
    }
}
