/*
 * Opens the first drama in one of two places. When withdrawal is allowed it opens the common web
 * view with the drama id; otherwise it opens the play activity. In both cases it then checks the
 * withdraw-guide test group through FirstDramaWithdrawFallbackCallback. The positions passed in
 * are not used.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder

internal class FirstDramaRedPocketCallback(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(fromPosition: IntArray?, toPosition: IntArray?) {
        if (isCanWithdraw) {
            DramaCommonWebView.getInstance().open(
                1,
                1,
                firstDrama.id.toString()
            )
        } else {
            // The play screen needs a Context. If the fragment has none, nothing opens, but the
            // test-group check below still runs.
            fragment.context?.let {
                DramaPlayActivity.openDramaPlay(
                    firstDrama.id.toString(),
                    "${typeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}",
                    1,
                    "",
                    it
                )
            }
        }
        UserUtil.isWithdrawGuideTestGroup(FirstDramaWithdrawFallbackCallback(firstDrama))
    }
}
