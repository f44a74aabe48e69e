/*
 * Loads a drama record by media id from DramaDataCenter.primaryListener and passes it to the
 * listener. A second call asks the third-party drama service for the detail widget, with one
 * spacing argument chosen by withdraw status and user level. Results reach the screen only through
 * the nullable listener, which is read again inside each callback, so clearing it drops late
 * results.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.FileLogger2
import unnamed.MvpPresenter

class CsjDramaPresenter(var listener: DramaListener?) :MvpPresenter {

    /**
     * The dimension resources are read once, when the presenter is built, and converted from
     * pixels to dp integers.
     */
    private val smallSpacing = SizeUtils.px2dp(DimenUtils.dimenFloat(R.dimen.gz_dp_10)) //10
    private val mediumSpacing = SizeUtils.px2dp(DimenUtils.dimenFloat(R.dimen.gz_dp_20)) //20
    private val largeSpacing = SizeUtils.px2dp(DimenUtils.dimenFloat(R.dimen.gz_dp_62))  //62

    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}

    fun loadDramaDetail(mediaId: String) {
        DramaDataCenter.primaryListener.loadDramaItem(mediaId) { dramaItem ->
            FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(),byteArrayOf()),StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            // Records whether the listener is already null at the moment the item arrives.
            FileLogger2.writeLog(StringDecoder.decode(byteArrayOf(),byteArrayOf()),"${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${listener == null}" )
            listener?.requestDramaDetailResult(dramaItem)
        }
    }

    fun loadDramaAd(context: Context, dramaItem: DramaRecord) {
        DramaDataCenter.primaryListener.observeWithdrawableWithLevel { isUseWithdraw, currentUserLevel ->
            var spacing_value = mediumSpacing
            // Example: withdraw enabled at level 2 gives largeSpacing; level 1, or withdraw
            // disabled at any level, keeps mediumSpacing.
            if(isUseWithdraw && currentUserLevel == 2){
                spacing_value = largeSpacing
            }
            val service: IThirdGGSdkService.DramaService = ComponentProvider.ComponentHub.getInstance().getDramaService()
                // The service receives smallSpacing and the chosen spacing as its two spacing
                // arguments, and the widget it builds is handed to the listener.
                service.requestDramaDetail(
                    context,
                    dramaItem.dpDrama,
                    smallSpacing,
                    spacing_value,
                    null,
                    listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem)
                ) {
                    listener?.requestDramaDetailResultDpWidget(it)
                }
        }
    }

}
