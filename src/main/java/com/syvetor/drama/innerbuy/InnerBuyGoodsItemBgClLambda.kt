/*
 * Looks up the item_bg_cl ConstraintLayout inside the given item view each time it is invoked.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

internal class InnerBuyGoodsItemBgClLambda(
    private val itemView: View,
) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        return itemView.findViewById(R.id.item_bg_cl)
    }
}
