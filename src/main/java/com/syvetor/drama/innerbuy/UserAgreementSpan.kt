/*
 * A clickable text span whose tap, regardless of the view, routes to the VIP screen through
 * DramaRouterPath.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View

import com.syvetor.drama.constant.DramaRouterPath

class UserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        DramaRouterPath.navigateToVip()
    }
}
