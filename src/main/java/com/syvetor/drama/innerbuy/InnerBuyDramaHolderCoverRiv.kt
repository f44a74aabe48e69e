/*
 * Returns the cover_riv RoundImageView from the item view, repeating the lookup on every
 * invocation.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.R

class InnerBuyDramaHolderCoverRiv(private val itemView: android.view.View): kotlin.Function0<com.syvetor.basis.widget.RoundImageView> {
    override fun invoke(): com.syvetor.basis.widget.RoundImageView = itemView.findViewById(R.id.cover_riv)
}
