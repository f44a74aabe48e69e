/*
 * Shows an in-play purchase prompt with an expiry text, a price and a button label, and hands each
 * user action to a caller-supplied Runnable. The setters store their value in a field and also
 * write it to the view if that view is already bound, while init (and onStart for the button
 * label) applies the stored fields, so callers may set values before or after the views exist.
 * Close and cancel dismiss first and then run their callback, but pay only runs its callback and
 * leaves the dialog open. onShowCallback runs right after the base show().
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaInnerPlayStayDialog(var activity : Activity) : NavBarColor000000Dialog(activity,R.style.drama_common_animation_dialog2) {

    var onShowCallback : Runnable? = null
    var onCloseCallback : Runnable? = null
    var onPayCallback : Runnable? = null
    var onLookGGUseCallback : Runnable? = null
    private var expireTimeTv : TextView? = null
    private var titleDescTv : TextView? = null
    private var openNowPriceTv : TextView? = null
    private var sureTv : TextView? = null
    /**
     * Kept so a price set before init is still shown once init binds openNowPriceTv.
     */
    private var openNowPrice: String = ""
    private var expireTime = ""

    /**
     * Applied to sureTv only in onStart, so a value set later appears only on the next start.
     */
    private var buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog;
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        // An empty expiry skips both texts and leaves the layout defaults; otherwise expireTime
        // equal to the decoded marker clears the title and any other value gets the other decoded
        // title.
        if(!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        openNowPriceTv?.text = openNowPrice
        findViewById<View>(R.id.close_iv)?.apply {
            setOnClickListener {
                dismiss()
                onCloseCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // sure_tv is the same view as sureTv; the pay click does not dismiss, so the callback
        // decides whether the dialog closes.
        findViewById<View>(R.id.sure_tv)?.apply {
            setOnClickListener {
                onPayCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // Cancel dismisses before its callback, like close, but reports through
        // onLookGGUseCallback.
        findViewById<View>(R.id.cancel_tv)?.apply {
            setOnClickListener {
                dismiss()
                onLookGGUseCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun setButtonDesc(buttonDesc: String) {
        this.buttonDesc = buttonDesc
    }

    override fun callDismiss() {
        super.callDismiss()

    }

    override fun onBackPressed() {
        super.onBackPressed()


    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Reapplied on each start to set the navigation bar color to the color_000000
            // resource.
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }

        sureTv?.text = buttonDesc
    }

    /**
     * Unlike init there is no empty check, so an empty text still picks a title and clears
     * expireTimeTv; before init the views are null and only the field is kept.
     */
    fun setExpireTime(text: String) {
        expireTime = text
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == text) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = text
    }

    fun setOpenNowPrice(text: String) {
        openNowPrice = text
        openNowPriceTv?.text = text
    }
}
