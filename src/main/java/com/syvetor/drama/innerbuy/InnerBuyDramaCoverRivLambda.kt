/*
 * Looks up the cover_riv RoundImageView inside the given item view each time it is invoked.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

internal class InnerBuyDramaCoverRivLambda(
    private val itemView: View,
) : () -> RoundImageView {
    override fun invoke(): RoundImageView {
        return itemView.findViewById(R.id.cover_riv)
    }
}
