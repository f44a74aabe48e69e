/*
 * Looks up the user_name_tv TextView inside the given item view on every invocation.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

internal class InnerBuyCommentUserNameTvLambda(
    private val itemView: View,
) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.user_name_tv)
    }
}
