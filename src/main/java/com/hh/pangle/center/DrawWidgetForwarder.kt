/*
 * Adapts a JsContainerAware.DrawWidget to QuizDrawWidgetHandler.Controller, passing release,
 * reload, pause and resume straight through to the wrapped widget.
 */
package com.hh.pangle.center

import com.hh.pangle.loader.JsContainerAware
import unnamed.QuizDrawWidgetHandler

class DrawWidgetForwarder(private val widget: JsContainerAware.DrawWidget) : QuizDrawWidgetHandler.Controller {
    override fun release() {
        widget.release()

    }

    override fun reload() {
        widget.reload()
    }

    override fun pause() {
        widget.pause()
    }

    override fun resume() {
        widget.resume()
    }


}
