/*
 * Looks up the cover_bg_v view inside the given item view on every invocation.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyDramaCoverBgVLambda(
    private val itemView: View,
) : () -> android.view.View {
    override fun invoke(): android.view.View {
        return itemView.findViewById(R.id.cover_bg_v)
    }
}
