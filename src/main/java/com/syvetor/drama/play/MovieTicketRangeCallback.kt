/*
 * Fills in the lottery ticket text once the award ticket range arrives. It first writes a default
 * text around the episode index. When the balance lists more than one episode number, it
 * overwrites that text with either a min-max span or the numbers joined in list order.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.vipgift.StringDecoder

class MovieTicketRangeCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaRecord.EpisodeInfo,
    private val movieTicketBalance: MovieTicketBalance?

) : (Int) -> Unit {
    override fun invoke(range: Int) {
        // This default text stays when the balance is null or holds fewer than two numbers.
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) +
                    episode.index + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        if (null != movieTicketBalance) {
            val list = movieTicketBalance.episodeNumbers
            if (list != null && list.size > 1) {
                // min and max come from the first and last entries, so the span form relies on the
                // list being sorted ascending.
                val min = list[0]
                val max: Int = list[list.size - 1]
                // Consecutive ticket numbers are shown as a range, others are listed one by one
                if (max - min == range - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + min + "-" + max + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                } else {
                    // The listing is built by appending each number as text in list order.
                    var numbers = ""
                    for (i in list.indices) {
                        val ticketNumber = list[i]
                        if (numbers != "") {
                            numbers += ""
                        }
                        numbers += ticketNumber
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) +
                                numbers + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                }
            }
        }
    }
}
