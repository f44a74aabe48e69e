/*
 * Shows a consent dialog whose body carries two styled, clickable protocol links that open the VIP
 * and promotion pages. The agree and cancel buttons dismiss the dialog and store the matching
 * callback in runnable, and callDismiss runs whatever is stored after the base dismissal.
 * setCancelable(false) stops the back key from cancelling it, so the user leaves through the two
 * buttons.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {
    var agreeRunnable : Runnable? = null
    var cancelRunnable : Runnable? = null
    /**
     * Holds the callback chosen by the last button click; stays null if the dialog is dismissed
     * any other way, so nothing runs.
     */
    private var runnable : Runnable? = null
    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        setCancelable(false)
        findViewById<TextView>(R.id.tv_content)?.apply {
            text = getVipAndSubscribeProtocolSpanB()
            // LinkMovementMethod lets the ClickableSpan objects receive taps; the transparent
            // highlight hides the pressed-link background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * Each link range is given as lengths of decoded strings, so the start string must be the text
     * before the link and the end string the text through it; a 10-character prefix and a
     * 16-character one give the span [10, 16).
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val ss = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        var start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        var end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        ss.setSpan(VipProtocolClickSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The text of a SpannableString cannot change, so the inclusive flag here acts the same as
        // the exclusive ones.
        ss.setSpan(DramaStringUtil.NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // start and end are reused for the second link, which gets the same three spans.
        start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        ss.setSpan(SubscribeProtocolClickSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(DramaStringUtil.NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * A nested class rather than inner, so the span keeps no reference to the dialog.
     */
    class VipProtocolClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaPageUrls.openVipPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class SubscribeProtocolClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaPageUrls.openPromotionPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
