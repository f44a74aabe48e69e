package com.syvetor.drama.play.csj

import unnamed.IntArrayCallback

internal object ViewTimeErrorCallback : IntArrayCallback<String, Unit> {
            override operator fun invoke(arg: String) {
            }

}
