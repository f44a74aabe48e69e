/*
 * Builds a Handler on the main looper, so work posted to it runs on the UI thread.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

internal object VideoStatusHandlerFactory : Function0<Handler> {
        override operator fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }

}
