/*
 * Builds a new main-looper Handler on each call, so any work posted to it runs on the UI thread.
 */
package com.syvetor.drama.innerbuy

object LoadingV2DialogHandlerFactory: kotlin.Function0<android.os.Handler> {
    override fun invoke(): android.os.Handler = android.os.Handler(android.os.Looper.getMainLooper())
}
