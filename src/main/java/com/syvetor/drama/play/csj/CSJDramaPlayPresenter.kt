/*
 * Fetches a drama's detail from DataCenter and opens the drama through the component dramaService,
 * passing each result back through the listener. The margins are read once from dimension
 * resources and converted from pixels to dp. The lottery and level check picks which margin goes
 * into the fourth openDrama argument. The pause, resume and destroy hooks do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import com.syvetor.basis.utils.LogUtils

class CSJDramaPlayPresenter(var listener: DramaDetailListener?) : BasePresenter {
    private val smallMargin =
        SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_10).toFloat())
    private val mediumMargin =
        SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_20).toFloat())
    private val largeMargin =
        SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_62).toFloat())

    fun requestDramaDetail(dramaId: String) {
        // The listener is read when the callback runs, so a listener set to null by then receives
        // nothing.
        DataCenter.instance.requestDramaDetailById(dramaId) {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${listener == null}")
            listener?.requestDramaDetailResult(it)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaRecord) {
        DataCenter.instance.isLotteryAndLevelWithdrawVersion { isLotteryNewUserPeriod, levelStatus ->
            ComponentManager.instance.dramaService.openDrama(context,
                dramaItem.dramaId, smallMargin, if (isLotteryNewUserPeriod && levelStatus == 2) largeMargin else mediumMargin, null,
                listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem), { dpWidget -> listener?.requestDramaDetailResultDpWidget(dpWidget) })
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }
}
