/*
 * Wraps a no-argument callback as an animator listener that runs it whenever the animator reports
 * an end; other listener events do nothing.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndAction internal constructor(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        callback()
    }
}
