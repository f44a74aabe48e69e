/*
 * Sets the ticket-use banner text for an episode once the count of unlocked episodes is known. It
 * first writes a label built around the current episode's index. When the balance lists more than
 * one episode number, it replaces that label with either a first-last range or the numbers joined
 * together.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder

class CanUseTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
    private val balance: MovieTicketBalance?,
) : (Int) -> Unit {
    override fun invoke(num: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (balance != null) {
            // With a null balance, a null list or a single number, the index-based text set above
            // stays.
            if (balance.episodeNumbers != null && balance.episodeNumbers.size > 1) {
                val `val` = balance.episodeNumbers[0]
                val endVal = balance.episodeNumbers[balance.episodeNumbers.size - 1]
                // Consecutive episodes are shown as a first-last range
                if (endVal - `val` == num - 1) {
                    // Example: numbers [3, 4, 5] with num 3 give 5 - 3 == 3 - 1, so the text shows
                    // 3-5; only the first and last numbers are compared, not the ones between.
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + `val` + "-" + endVal + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    )
                } else {
                    var msg: String? = ""
                    for (num in balance.episodeNumbers) {
                        if (msg != "") {
                            msg = "$msg"
                        }
                        msg = msg + num
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.setText(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    )
                }
            }
        }
    }
}
