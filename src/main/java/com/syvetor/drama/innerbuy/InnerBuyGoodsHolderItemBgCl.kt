/*
 * Returns the item_bg_cl ConstraintLayout from the item view, and throws ClassCastException if
 * that view has another type.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.R

class InnerBuyGoodsHolderItemBgCl(private val itemView: android.view.View): kotlin.Function0<androidx.constraintlayout.widget.ConstraintLayout> {
    override fun invoke(): androidx.constraintlayout.widget.ConstraintLayout = itemView.findViewById(R.id.item_bg_cl)
}
