/*
 * Makes a new Handler bound to the main thread's Looper on each invocation.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

internal object LoadingV2DialogNoADHandlerLambda : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
