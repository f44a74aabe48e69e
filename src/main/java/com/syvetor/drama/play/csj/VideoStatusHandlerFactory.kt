package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper
import unnamed.Action

internal object VideoStatusHandlerFactory : Action<Handler> {
        override operator fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }

}
