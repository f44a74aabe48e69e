/*
 * Returns the goods_name_tv TextView from the item view, searching again on every invocation.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.R

class InnerBuyGoodsHolderGoodsNameTv(private val itemView: android.view.View): kotlin.Function0<android.widget.TextView> {
    override fun invoke(): android.widget.TextView = itemView.findViewById(R.id.goods_name_tv)
}
