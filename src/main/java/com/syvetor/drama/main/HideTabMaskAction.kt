/*
 * Hides the given view with GONE, so it also stops taking layout space.
 */
package com.syvetor.drama.main

import android.view.View

internal class HideTabMaskAction(private val thisApply: View) : () -> Unit {
    override fun invoke() {
        thisApply.visibility = View.GONE
    }
}
