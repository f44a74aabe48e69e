/*
 * Prepares a SuccessMovieTicketDramaDialog and then shows it. The dialog gets the balance bean,
 * and both its close and go handlers report an event and then call one shared
 * MovieTicketSuccessRunnable with the starts and ends they receive. Before showing, it posts
 * TicketEvent(0) and reports a display event. The last label of each report is chosen by
 * AppConfig's isTertiaryMatched check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.AppConfig
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter2

class MovieTicketSuccessDialogSetup(
    private val movieTicketBalanceBean: MovieTicketBalance,
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo
) : (SuccessMovieTicketDramaDialog) -> Unit {
    override fun invoke(dialog: SuccessMovieTicketDramaDialog) {
        dialog.movieTicketBalanceBean = movieTicketBalanceBean
        // A single instance serves both handlers, so either button runs the same follow-up with
        // the same activity, bean and episode.
        val movieTicketSuccessRunnable = MovieTicketSuccessRunnable(activity, movieTicketBalanceBean, episode)
        // The report is sent before the shared runnable runs, so it is logged even if that
        // runnable leaves the screen.
        dialog.closeRunnable = { starts, ends ->
            EventReporter2.reportWithStringTriple(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (AppConfig.getInstance().isTertiaryMatched()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            movieTicketSuccessRunnable.invoke(starts, ends)
        }
        // go matches close step for step, apart from the strings it reports.
        dialog.goRunnable = { starts, ends ->
            EventReporter2.reportWithStringTriple(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (AppConfig.getInstance().isTertiaryMatched()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            movieTicketSuccessRunnable.invoke(starts, ends)
        }
        // Subscribers receive TicketEvent(0) before the dialog appears.
        EventBus.getDefault().post(TicketEvent(0))
        EventReporter2.reportWithString(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (AppConfig.getInstance().isTertiaryMatched()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // show comes after both handlers are assigned, so no tap can reach an unset handler.
        dialog.show()
    }
}
