/*
 * Declares the callbacks through which the presenter pushes ticket, award and red-packet results
 * to the screen, plus the activity it uses as ad context.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.RedPacket

interface DramaPlayView {

    /**
     * It may be null; the presenter reads it only when it is constructed.
     */
    val activity: Activity?

    fun applyProgressRedpackBean(redPacket: RedPacket)

    /**
     * Called only when the fetched detail has no redPacket.
     */
    fun applyRadarRedpackBean(radar: RadarRedpack)

    /**
     * 添加看剧影票成功
     */
    fun addMovieTicketSuccess(
        balance: MovieTicketBalance,
        index: Int,
        episodeInfo: DramaRecord.EpisodeInfo
    )

    /**
     * 溢出了
     */
    fun addMovieTicketByOverSuccess(balance: MovieTicketBalance, index: Int)

    /**
     * 给予失败反馈
     */
    fun addMovieTicketError(msg: String, index: Int, episodeInfo: DramaRecord.EpisodeInfo)

    /**
     * 显示可解锁看剧影票红包
     */
    fun canUserMovieTicket(episode: DramaRecord.EpisodeInfo, unlockBalance: MovieTicketBalance?)

    /**
     * Called when the stored string is null or empty.
     */
    fun canNotUserMovieTicket(episode: DramaRecord.EpisodeInfo)

    /**
     * 领取奖励成功
     */
    fun receiveAwardSuccess(index: Int, awardResult: AwardResult)
}
