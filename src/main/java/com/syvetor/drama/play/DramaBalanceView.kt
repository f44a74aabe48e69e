/*
 * Hosts one of two balance child views and forwards ad calls to it. The constructor observes the
 * data center's withdrawable and level state, then adds the chosen child and keeps it as the
 * delegate. While the view is attached to a window it is registered on the default EventBus, so a
 * balance refresh event disposes the delegate on the main thread.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.MovieTicketBalance
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent

class DramaBalanceView : FrameLayout, PlayAdCallback {
    /**
     * Stays null until the observer callback runs, so showAd and dispose do nothing before then.
     */
    private var callback: PlayAdCallback? = null
    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Pick the balance layout variant once the data center reports its state
        DramaDataCenter.getPrimaryListener().observeWithdrawableWithLevel { 
            withdrawable, level ->
            if (withdrawable && level == 2){
                DramaBalanceView2(context).let {
                    callback = it
                    addView(it)
                }
            }else{
                DramaBalanceView1(context).let {
                    callback = it
                    addView(it)
                }
            }
        }
    }

    override fun showAd(
        container: ViewGroup,
        msgLocation: IntArray?,
        adLocation: IntArray?,
        payload: MovieTicketBalance
    ) {
        callback?.showAd(container, msgLocation, adLocation, payload)
    }

    override fun dispose() {
        callback?.dispose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event : BalanceRefreshEvent){
        dispose()
    }
}
