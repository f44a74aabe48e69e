/*
 * Builds a draw feed widget through the DP SDK factory and pairs it with the host's handler. A
 * page change reaches handler.onShow with the SDK's map, and a close reaches handler.onClose with
 * a new empty map. The returned DrawWidget holds both, and its release destroys the widget before
 * releasing the handler.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import unnamed.QuizDrawWidgetHandler

/**
 * 创建穿山甲沉浸式小视频（Draw）组件，把组件事件转给接入方的 [QuizDrawWidgetHandler]。
 */
class JsContainerAware {

    fun createDrawWidget(
        enableRefresh: Boolean,
        progressBarStyle: Int,
        handler: QuizDrawWidgetHandler
    ): DrawWidget {
        val params = DPWidgetDrawParams.obtain()
            .enableRefresh(enableRefresh)
            .progressBarStyle(progressBarStyle)
            .listener(object : IDPDrawListener() {
                override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                    // The position is dropped. Only the map, which may be null, reaches onShow.
                    handler.onShow(map)
                }

                override fun onDPClose() {
                    handler.onClose(HashMap())
                }
            })
        return DrawWidget(DPSdk.factory().createDraw(params), handler)
    }

    /** 创建出的组件：页面 Fragment 与释放、重新加载、暂停、恢复 */
    class DrawWidget(private val widget: IDPWidget, private val handler: QuizDrawWidgetHandler) {
        fun getFragment(): Fragment? = widget.fragment

        fun release() {
            widget.destroy()
            handler.release()
        }

        fun reload() {
            widget.refresh()
        }

        fun pause() {
            // pause and resume do not stop the widget directly. They tell its fragment it is
            // hidden or shown, and do nothing when the fragment is null.
            widget.fragment?.onHiddenChanged(true)
        }

        fun resume() {
            widget.fragment?.onHiddenChanged(false)
        }
    }
}
