/*
 * Looks up cover_bg_v inside the given item view again on every call, without caching it.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.R

class InnerBuyDramaHolderCoverBgV(private val itemView: android.view.View): kotlin.Function0<android.view.View> {
    override fun invoke(): android.view.View = itemView.findViewById(R.id.cover_bg_v)
}
