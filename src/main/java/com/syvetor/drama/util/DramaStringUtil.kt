/*
 * Builds agreement-style hint texts in which fixed character ranges become tappable links. Each
 * linked range gets three spans: a ClickableSpan that opens a page through DramaPageUrls and
 * reports the tap to the auto-track helper, a NoUnderlineSpan, and a ForegroundColorSpan parsed
 * from a decoded color string. buildAgreementHint and buildTwoLinkText mark two ranges and
 * buildSingleLinkText marks one. Every offset must lie within the decoded text, or setSpan throws
 * IndexOutOfBoundsException.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 富文本工具类
 */
object DramaStringUtil {
    fun buildAgreementHint(): SpannableString {
        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ss = SpannableString(string)
        // The end is exclusive, so 2 to 10 covers the eight characters at indices 2 through 9, and
        // the text needs at least 10 characters.
        var start: Int = 2
        var end: Int = 10
        ss.setSpan(UserAgreementSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Spans are drawn in the order they are added, so this span cancels the ClickableSpan's
        // underline, and the ForegroundColorSpan added next overrides the link color it sets.
        ss.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // color.
        ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second range, 11 to 19, leaves index 10 between the two links as plain text.
        start = 11
        end = 19
        ss.setSpan(PrivacyPolicySpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }


    fun buildTwoLinkText(): SpannableString {
        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ss = SpannableString(string)
        // Offsets come from the lengths of decoded strings, so a link begins where a decoded
        // prefix would end; start must not exceed end.
        var start: Int = (StringDecoder.decode(byteArrayOf(), byteArrayOf())).length
        var end: Int = (StringDecoder.decode(byteArrayOf(), byteArrayOf())).length
        ss.setSpan(UserAgreementLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second range is measured from the start of the full text, not from the end of the
        // first link.
        start = (StringDecoder.decode(byteArrayOf(), byteArrayOf())).length
        end = (StringDecoder.decode(byteArrayOf(), byteArrayOf())).length
        ss.setSpan(PrivacyPolicyLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun buildSingleLinkText(): SpannableString {
        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ss = SpannableString(string)
        val start: Int = 2
        // This uses the same 2 to 10 range as the first link in buildAgreementHint.
        val end: Int = 10
        ss.setSpan(UserAgreementHintSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * A tap opens the VIP page, then records the click on the tapped view.
     */
    internal class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaPageUrls.openVipPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * A tap opens the promotion page, then records the click.
     */
    internal class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaPageUrls.openPromotionPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Behaves the same as UserAgreementSpan.
     */
    internal class UserAgreementLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            DramaPageUrls.openVipPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Behaves the same as PrivacyPolicySpan.
     */
    internal class PrivacyPolicyLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaPageUrls.openPromotionPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Behaves the same as UserAgreementSpan, and is used only by buildSingleLinkText.
     */
    internal class UserAgreementHintSpan : ClickableSpan() {

        override  fun onClick(widget: View) {
            DramaPageUrls.openVipPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Unlike ClickableSpan's default drawing, this colors the range with the paint's link color
     * and leaves it without an underline.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(ds.linkColor)
            ds.setUnderlineText(false)
        }
    }

}
