package com.hh.pangle.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.LogUtils
import com.telmeno.core.contentsdk.base.model.ContentConfig
import unnamed.ClickTracker
import unnamed.EventReporter

class PangleNewsLoader {
    fun createNewsTab(contentConfig: ContentConfig): Fragment {
        val listener = DPWidgetNewsParams.obtain()
            .listener(NewsListenerWrapper(contentConfig, object : IDPNewsListener() {}))
            .adListener(object : IDPAdListener() {})

        val fragment = DPSdk.factory().createNewsTabs(listener).fragment
        EventReporter.builder("Hummer_info_request")
            .addContentConfig(contentConfig).track()
        return fragment
    }

    fun createNewsOneTab2(channelCategory: String, contentConfig: ContentConfig): Fragment {
        val params: DPWidgetNewsParams = DPWidgetNewsParams.obtain()
            .channelCategory(channelCategory)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(contentConfig, object : IDPNewsListener() {}))
            .adListener(AdListenerWrapper(contentConfig, object : IDPAdListener() {}))
        val fragment = DPSdk.factory().createNewsOneTab(params).fragment
        EventReporter.builder("Hummer_info_request")
            .addContentConfig(contentConfig).track()
        return fragment
    }

    class NewsListenerWrapper(var contentConfig: ContentConfig, var delegate: IDPNewsListener) : IDPNewsListener() {
        private var firstLoad = true
        override fun onDPRefreshFinish() {
            if (firstLoad) {
                firstLoad = false
                EventReporter.builder("Hummer_info_show")
                    .addContentConfig(contentConfig).track()
            }
            delegate.onDPRefreshFinish()
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            delegate.onDPVideoPlay(map)
        }

        override fun onDPVideoPause(map: MutableMap<String, Any>?) {
            delegate.onDPVideoPause(map)
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
            delegate.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: MutableMap<String, Any>?) {
            delegate.onDPVideoOver(map)
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPNewsItemClick(map: MutableMap<String, Any>?) {
            EventReporter.builder("Hummer_info_click")
                .addContentConfig(contentConfig).track()
            ClickTracker.track(this.contentConfig)
            delegate.onDPNewsItemClick(map)
        }

        override fun onDPRelatedNewsClick(map: MutableMap<String, Any>?) {
            delegate.onDPRelatedNewsClick(map)
        }

        override fun onDPNewsDetailEnter(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailEnter(map)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsDetailExit(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsScrollTop(map: MutableMap<String, Any>?) {
            delegate.onDPNewsScrollTop(map)
        }

        override fun onDPNewsLike(map: MutableMap<String, Any>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsLike(map, nativeData)
        }

        override fun onDPNewsFavor(map: MutableMap<String, Any>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsFavor(map, nativeData)
        }

        override fun onDPNewsVideoDetailOrientation(map: MutableMap<String, Any>?) {
            delegate.onDPNewsVideoDetailOrientation(map)
        }

        override fun onDPNewsOtherA(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherE(map)
        }

        override fun onDPNewsFilter(items: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return delegate.onDPNewsFilter(items)
        }

        override fun onDPNewsClickShare(map: MutableMap<String, Any>?): Boolean {
            if (map != null) {
                try {
                    val detail =map.get("detail_link") as String?
                    val title = map.get("title") as String?
                    ApkInstaller.share(title, detail)
                }catch (e:Exception){
                    // sharing is best-effort
                }
            }
            return true
        }

        override fun onDPStickView(context: Context, parent: ViewGroup?): View? {
            return delegate.onDPStickView(context, parent)
        }
    }

    class AdListenerWrapper(var contentConfig: ContentConfig, var delegate: IDPAdListener) : IDPAdListener() {
        override fun onDPAdRequest(map: MutableMap<String, Any>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                LogUtils.c("", ""+map)
            }
        }

        override fun onDPAdRequestSuccess(map: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            this.delegate.onDPAdRequestSuccess(map)
            if (map != null) {
                LogUtils.c("", "onDPAdRequestSuccess："+map)
            }
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
            delegate.onDPAdRequestFail(code, msg, map)
            if (map != null) {
                LogUtils.c("", "onDPAdRequestFail：map = $map，code = $code"+msg)
            }
        }

        override fun onDPAdFillFail(map: MutableMap<String, Any>?) {
            super.onDPAdFillFail(map)
            delegate.onDPAdFillFail(map)
            if (map != null) {
                LogUtils.c("", ""+map)
            }
        }

        override fun onDPAdShow(map: MutableMap<String, Any>?) {
            super.onDPAdShow(map)
            delegate.onDPAdShow(map)
            val builder = EventReporter.builder("Hummer_info_impression")
            val config = contentConfig
            if(map != null){
                val sourceId = map.get("")
                sourceId?.let { if(sourceId is String){
                    config.sourceId = sourceId
                } }
            }
            builder
                .addContentConfig(config).track()
        }

        override fun onDPAdPlayStart(map: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(map)
            delegate.onDPAdPlayStart(map)
        }

        override fun onDPAdPlayPause(map: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(map)
            delegate.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayContinue(map: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(map)
            delegate.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayComplete(map: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(map)
            delegate.onDPAdPlayComplete(map)
        }

        override fun onDPAdClicked(map: MutableMap<String, Any>?) {
            super.onDPAdClicked(map)
            delegate.onDPAdClicked(map)
        }
    }
}
