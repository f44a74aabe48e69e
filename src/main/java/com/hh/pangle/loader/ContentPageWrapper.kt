/*
 * Adapts a KS content page to the host's ContentPage type by handing out its fragment, or null
 * when the page itself is null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** 快手短剧播放页（KsContentPage）作为接入方的页面 */
class ContentPageWrapper(private val page: KsContentPage?) : GZKsContentPage.ContentPage {
    override fun getFragment(): Fragment? = page?.fragment
}
