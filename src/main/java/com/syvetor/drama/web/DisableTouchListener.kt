/*
 * Adds to WebViewCallback a callback that receives updated disable-touch area lists.
 */
package com.syvetor.drama.web

import com.syvetor.basis.componentprovider.web.WebViewCallback

abstract class DisableTouchListener : WebViewCallback {

     abstract fun onDisableTouchAreasChanged(list: List<DisableTouchAreaBean>)
}
