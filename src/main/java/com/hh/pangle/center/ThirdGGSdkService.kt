/*
 * Implements the component hub's third-party SDK service as four sub-services, each built once per
 * ThirdGGSdkService instance and returned by its getter. Drama requests, the draw widget and the
 * KS tube and content pages, including the KS loader's pause, resume and destroy, go to the shared
 * helper. News tabs are read from the config service as a JSON string array. News fragments come
 * either from the content SDK's loader module or from the helper.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ProviderRequest
import com.syvetor.basis.componentprovider.thridggsdk.DPWidget
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsSource
import com.telmeno.core.contentsdk.base.info.InfoConfig
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.module.LoaderModule
import com.telmeno.core.contentsdk.base.module.ModuleRegistry
import unnamed.DramaDetailListener
import unnamed.DramaInfo
import unnamed.FragmentParams
import unnamed.QuizDrawWidgetHandler

/**
 * The content SDK services the component hub hands out, all over [PangleContentADHelper].
 */
class ThirdGGSdkService : IThirdGGSdkService {

    /**
     * This is a getter, not a stored field, so each use reads PangleContentADHelper.instance again
     * and the service keeps no reference of its own.
     */
    private val helper: PangleContentADHelper
        get() = PangleContentADHelper.instance

    private val dramaService = object : IThirdGGSdkService.DramaService {
        override fun requestDramaItems(context: Context, callBack: (List<DramaInfo>) -> Unit) {
            // A null result from the helper becomes an empty list and null entries are removed, so
            // this callback always receives a non-null list with no null elements.
            helper.requestAllDrama(context) { callBack(it.orEmpty().filterNotNull()) }
        }

        override fun requestDramaDetails(context: Context, ids: List<Long>, callBack: (List<DramaInfo>?) -> Unit) {
            // Unlike requestDramaItems, a null result is passed on as null. Only a non-null list
            // is cleared of null entries.
            helper.requestDrama(context, ids) { callBack(it?.filterNotNull()) }
        }

        override fun requestDramaDetail(
            context: Context, drama: DramaInfo, bottomOffset: Int, scriptTipsTopMargin: Int,
            closeListener: View.OnClickListener?, dramaListener: DramaDetailListener,
            callBack: (DPWidget) -> Unit
        ) {
            // Every argument is passed to the helper unchanged, and the helper delivers the widget
            // straight to callBack.
            helper.createDramaDetail(context, drama, bottomOffset, scriptTipsTopMargin, closeListener, dramaListener, callBack)
        }
    }

    private val ksService = object : IThirdGGSdkService.KsService {
        override fun loadContentPage(
            context: Context?, posId: Int, freeCount: Int, unlockCount: Int,
            tubeInteract: GZKsContentPage.TubeInteract
        ): GZKsContentPage.KsTubeSdkPageResult {
            // posId is widened to Long for the helper. Only the built page's fragment goes into
            // the result.
            val page = helper.buildKsTubePage(context, posId.toLong(), freeCount, unlockCount, tubeInteract)
            return GZKsContentPage.KsTubeSdkPageResult(page.fragment)
        }

        override fun loadContentPage(
            source: KsSource, pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage {
            // Only the source's episodeInfo reaches the helper. The source's id and title are not
            // passed on.
            return helper.buildKsPageView(source.episodeInfo, pageListener, videoListener, interactListener) as GZKsContentPage.ContentPage
        }

        // pause, resume and destroy map to the helper's release, refresh and destroy of the KS
        // loader, in that pairing.
        override fun pause() = helper.releaseKsLoader()

        override fun resume() = helper.refreshKsLoader()

        override fun destroy() = helper.destroyKsLoader()
    }

    private val newsService = object : IThirdGGSdkService.NewsService {
        override fun requestTabs(context: Context?, request: ProviderRequest, callBack: (List<String>?) -> Unit) {
            // request.key names a config entry whose value is a JSON array of tab names. For
            // example, ["hot","local"] yields a two-element list.
            val tabs = ComponentManager.getInstance().getConfigService().getString(request.key)
            // A null or empty config value gives null rather than an empty list.
            callBack(if (tabs.isNullOrEmpty()) null else JSON.parseArray(tabs, String::class.java))
        }

        override fun loadNewsFragment(
            context: Context, contentPosId: String?, channel: String, needRefresh: Boolean, progressBarStyle: Int,
            callBack: (Fragment, Runnable) -> Unit
        ) {
            // The content config carries the position id and a single-channel list. The same
            // contentPosId also seeds the InfoConfig builder.
            val contentConfig = ContentConfig()
            contentConfig.contentPosId = contentPosId
            contentConfig.channelIds = listOf(channel)
            // the Baidu CPU content feed of the channel, as the content SDK's loader module builds it
            val provider = ModuleRegistry.getModule(LoaderModule::class.java)
                .createLoader(context, InfoConfig.newBuilder(contentPosId).build(), contentConfig)
            // The Runnable passed back calls loadNewsFragment again with the same arguments.
            // Running it builds a new loader and delivers a fresh fragment through the same
            // callBack. needRefresh and progressBarStyle are only carried along into that call.
            callBack(provider.getFragment(channel), Runnable { loadNewsFragment(context, contentPosId, channel, needRefresh, progressBarStyle, callBack) })
        }

        // the Pangle "DP" news feed of the channel
        override fun loadDpFragment(context: Context, channel: String, params: FragmentParams, callBack: (Fragment) -> Unit) {
            val contentConfig = ContentConfig()
            // The DP path uses params.scene as the position id, where loadNewsFragment takes a
            // separate contentPosId.
            contentConfig.contentPosId = params.scene
            contentConfig.channelIds = listOf(channel)
            helper.buildNewsOneTabWidget(context, channel, contentConfig) { fragment -> callBack(fragment) }
        }
    }

    /**
     * The service is a SAM lambda, and the helper's fragment and controller are relayed to
     * callBack unchanged.
     */
    private val drawWidgetService = IThirdGGSdkService.DrawWidgetService { context, enableRefresh, progressBarStyle, handler, callBack ->
        helper.buildDrawWidget(context, enableRefresh, progressBarStyle, handler) { fragment, controller -> callBack(fragment, controller) }
    }

    /**
     * Each getter returns the same sub-service object on every call.
     */
    override fun getDramaService(): IThirdGGSdkService.DramaService = dramaService

    override fun getKsService(): IThirdGGSdkService.KsService = ksService

    override fun getNewsService(): IThirdGGSdkService.NewsService = newsService

    override fun getDrawWidgetService(): IThirdGGSdkService.DrawWidgetService = drawWidgetService
}
