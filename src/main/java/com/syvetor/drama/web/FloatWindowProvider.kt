package com.syvetor.drama.web

import com.syvetor.drama.windows.FloatWindow2

// Creates a new FloatWindow2 on every call
internal object FloatWindowProvider : () -> FloatWindow2 {
    override fun invoke(): FloatWindow2 = FloatWindow2()
}
