/*
 * Treats current as gone when it is null, has no activity, is detached or not added, or its
 * activity is destroyed.
 */
package com.syvetor.drama.util

import androidx.fragment.app.Fragment

object FragmentUtils {
    fun isFragmentGone(target: Fragment, current: Fragment?): Boolean {
        return current?.activity?.let {
            it.isDestroyed || current.isDetached || !current.isAdded
        } ?: true
    }
}
