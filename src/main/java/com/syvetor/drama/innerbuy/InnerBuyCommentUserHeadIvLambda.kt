/*
 * Looks up the user_head_iv ImageView inside the given item view on every invocation.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R

internal class InnerBuyCommentUserHeadIvLambda(
    private val itemView: View,
) : () -> ImageView {
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.user_head_iv)
    }
}
