/*
 * A clickable text span whose tap, regardless of the view, routes to the login screen through
 * DramaRouterPath.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View

import com.syvetor.drama.constant.DramaRouterPath

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        DramaRouterPath.navigateToLogin()
    }
}
