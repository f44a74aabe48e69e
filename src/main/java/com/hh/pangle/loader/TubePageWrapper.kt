/*
 * Adapts a KS tube page to the host's Page type by exposing its fragment, or null when the page is
 * null.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** 快手短剧列表页（KsTubePage）作为接入方的页面 */
class TubePageWrapper(private val page: KsTubePage?) : GZKsContentPage.Page {
    override fun getFragment(): Fragment? = page?.fragment
}
