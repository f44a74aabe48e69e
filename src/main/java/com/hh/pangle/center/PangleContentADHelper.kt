/*
 * Acts as the single entry point for Pangle content: drama lists and detail widgets, draw-style
 * video widgets, news tab fragments, and Ks drama pages. Most builders go through ensureSdkReady.
 * It either runs the loader call at once, or starts DPSdk and re-posts the same request every 200
 * ms until the start callback marks the SDK as initialized. Every request shares the
 * sdkInitialized and sdkInitializing flags, so one start attempt serves all waiting callers. The
 * Ks methods skip this gate and call DramaKSLoader directly, and the companion's lazy instance is
 * the only way to obtain the helper.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.DPWidget
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppInfo
import com.syvetor.basis.utils.SdkOptionUtils
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.hh.pangle.loader.JsContainerAware
import com.hh.pangle.loader.PangleNewsLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import unnamed.ActivityLifecycleObserver
import unnamed.DramaDetailListener
import unnamed.DramaId
import unnamed.QuizDrawWidgetHandler
import unnamed.TaskScheduler

class PangleContentADHelper private constructor() {
    /**
     * True only after DPSdk.start reported success; a failed start leaves it false, so the next
     * ensureSdkReady tries again.
     */
    private var sdkInitialized = false
    /**
     * Set from the start of initSdk until the start callback or an exception; while it is set,
     * further initSdk calls fail at once instead of starting DPSdk a second time.
     */
    private var sdkInitializing = false
    /**
     * Guards the one-time registration of the activity lifecycle observer across repeated init
     * attempts.
     */
    private var firstRun = true

    /**
     * The loaders are created eagerly with the helper and live as long as the shared instance.
     */
    private val newsLoader = PangleNewsLoader()
    private val drawLoader = JsContainerAware()
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()

    /**
     * Starts DPSdk asynchronously; onSuccess or onFailure runs later from onSdkStart, or at once
     * if a start is already in flight or setup throws.
     */
    private fun initSdk(context: Context, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // Overlapping requests land here while the first start is pending; from ensureSdkReady
        // their onFailure is onNotReady, so they simply retry after 200 ms.
        if (sdkInitializing) {
            onFailure?.invoke()
            return
        }
        try {
            // Set before any SDK call; the catch block clears it again if setup throws.
            sdkInitializing = true
            // The SDK's debug mode follows AppInfo.isDebug().
            val builder = DPSdkConfig.Builder().debug(AppInfo.isDebug())
            StringDecoder.decode(byteArrayOf(-42, -93, -125, -34, -87, -84, 104, -44, -108, -97, -36, -127, -80, -45, -91, -114, 96, 124, 120), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The settings file name handed to DPSdk depends on the store flag and a remote switch
            val configFileName =
                if (SdkOptionUtils.isOptionEnabled()) {
                    if (ComponentManager.getInstance().getConfigService().isSwitchOn(
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                        )
                    ) {
                        StringDecoder.decode(byteArrayOf(87, 72, 102, 74, 81, 88, 104, 64, 93, 71, 76, 80, 87, 82, 108, 7, 29, 82, 64, 87, 87), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(87, 72, 102, 74, 81, 88, 104, 64, 93, 71, 76, 80, 87, 82, 29, 93, 64, 87, 93), byteArrayOf())
                    }
                } else {
                    // This branch passes the same bytes as the switch-on branch, so with the
                    // option disabled the name matches the switched-on case.
                    StringDecoder.decode(byteArrayOf(87, 72, 102, 74, 81, 88, 104, 64, 93, 71, 76, 80, 87, 82, 108, 7, 29, 82, 64, 87, 87), byteArrayOf())
                }
            StringDecoder.decode(byteArrayOf(-42, -93, -125, -34, -87, -84, 104, -44, -108, -97, -36, -127, -80, -45, -91, -114, 96, 124, 120), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configFileName
            // Passing applicationContext rather than context keeps an Activity argument from being
            // handed to the SDK.
            DPSdk.init(context.applicationContext, configFileName, builder.build())
            // start returns before the result is known; sdkInitializing stays true until this
            // callback arrives.
            DPSdk.start { isSuccess, msg -> onSdkStart(onSuccess, onFailure, isSuccess, msg) }
            // Registered only by the first attempt that reaches this point; a throw earlier in the
            // try leaves firstRun true, so a later attempt registers the observer instead.
            if (firstRun) {
                firstRun = false
                AppContext.getApplication()
                    .registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Clearing the flag lets a later request start again; without it every future initSdk
            // would fail at the guard.
            sdkInitializing = false
            onFailure?.invoke()
        }
    }

    private fun onSdkStart(onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?, isSuccess: Boolean, msg: String?) {
        // A failed start leaves sdkInitialized false, so the next ensureSdkReady goes back through
        // initSdk rather than running the request.
        sdkInitialized = isSuccess
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (sdkInitialized) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            onSuccess?.invoke()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            onFailure?.invoke()
        }
        // Cleared only after the callbacks run, so an initSdk call made from inside onSuccess or
        // onFailure still sees a start in progress and fails at once.
        sdkInitializing = false

    }

    // Runs onReady when the SDK is started; otherwise starts it (or defers start) and reports onNotReady
    private fun ensureSdkReady(context: Context, onReady: () -> Unit, onNotReady: () -> Unit) {
        if (sdkInitialized) {
            onReady()
        } else if (ComponentManager.getInstance().getInitService().isReady()) {
            initSdk(context, onReady, onNotReady)
        } else {
            // Otherwise the start is queued through runWhenReady and the caller is told it is not
            // ready, so its retry loop polls again 200 ms later. For example, if the init service
            // becomes ready after 500 ms and the start takes 300 ms more, a request retries
            // roughly four times before onReady runs.
            initPangleContent(context)
            onNotReady()
        }
    }

    /**
     * Only pauses the Ks player through the loader; clearing the loader's listeners is done
     * separately by destroyKsLoader.
     */
    fun releaseKsLoader() {
        dramaKsLoader.pausePlayer()
    }

    /**
     * Resumes the Ks player paused by releaseKsLoader.
     */
    fun refreshKsLoader() {
        dramaKsLoader.resumePlayer()
    }

    /**
     * Like the other Ks calls, this skips ensureSdkReady and goes straight to DramaKSLoader.
     */
    fun loadKsDramaPage(context: Context, episodeId: Long, page: Long, callback: ((KsEpisodeInfo?) -> Unit)?) {
        dramaKsLoader.loadDramaById(context, episodeId, page, callback)
    }

    /**
     * Retries have no limit: the request is re-posted every 200 ms with the same arguments until
     * the SDK reports started, so a start that keeps failing keeps the loop going.
     */
    fun requestDrama(context: Context, dramaIds: List<Long>, callBack: (List<DramaId?>?) -> Unit) {
        ensureSdkReady(context, onReady = {
            dramaLoader.requestDramaByIds(dramaIds, callBack)
        }, onNotReady = {
            TaskScheduler.postDelayed(Runnable {
                requestDrama(context, dramaIds, callBack)
            }, 200L)
        })
    }

    /**
     * Single-id form of the retry pattern above; callBack receives one DramaId or null.
     */
    fun requestDrama(context: Context, dramaId: Long, callBack: (DramaId?) -> Unit) {
        ensureSdkReady(context, onReady = {
            dramaLoader.requestDramaById(dramaId, callBack)
        }, onNotReady = {
            TaskScheduler.postDelayed(Runnable { requestDrama(context, dramaId, callBack) }, 200L)
        })
    }

    fun queryKsDramas(context: Context, dramaId: Long, ids: List<Long>, callback: ((List<KsEpisodeInfo>) -> Unit)?) {
        dramaKsLoader.requestDramasByIds(context, dramaId, ids, callback)
    }

    fun queryKsDramaPage(context: Context, episodeId: Long, page: Int, pageSize: Int, callback: ((List<KsEpisodeInfo>) -> Unit)?) {
        dramaKsLoader.requestDramaPage(context, episodeId, page, pageSize, callback)
    }

    /**
     * Unpaged list through requestAllDrama2; the overload below takes page and count instead.
     */
    fun requestAllDrama(context: Context, callBack: (List<DramaId?>?) -> Unit) {
        ensureSdkReady(context, onReady = {
            dramaLoader.requestAllDrama2(callBack)
        }, onNotReady = {
            TaskScheduler.postDelayed(
                Runnable { requestAllDrama(context, callBack) },
                200L
            )
        })
    }

    /**
     * page and count pass unchanged to requestAllDramaPage on every retry.
     */
    fun requestAllDrama(context: Context, page: Int, count: Int, callBack: (List<DramaId?>?) -> Unit) {
        ensureSdkReady(context, onReady = {
            dramaLoader.requestAllDramaPage(page, count, callBack)
        }, onNotReady = {
            TaskScheduler.postDelayed(
                Runnable { requestAllDrama(context, page, count, callBack) },
                200L
            )
        })
    }

    fun queryKsDramaCards(
        context: Context,
        episodeId: Long,
        onEpisode: ((List<KsEpisodeInfo>) -> Unit)?
    ) {
        dramaKsLoader.loadDramaList(context, episodeId, onEpisode)
    }

    /**
     * Returns synchronously, so unlike the drama widgets it cannot wait for the SDK to start.
     */
    fun buildKsTubePage(
        context: Context?,
        dramaId: Long,
        requestSize: Int,
        position: Int,
        cardCallback: GZKsContentPage.TubeInteract
    ): GZKsContentPage.Page {
        return dramaKsLoader.createTubePage(context, dramaId, requestSize, position, cardCallback)
    }

    fun createDramaDetail(
        context: Context,
        gzdpDrama: DramaId,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: DramaDetailListener,
        callBack: (DPWidget) -> Unit
    ) {
        // The widget is built only after the SDK starts and is delivered through callBack, which
        // may run on a later TaskScheduler turn rather than during this call.
        ensureSdkReady(context, onReady = {
            callBack(
                dramaLoader.createDramaDetailWidget(
                    gzdpDrama,
                    bottomOffset,
                    scriptTipsTopMargin,
                    closeOnClickListener,
                    igzdpDramaListener
                )
            )
        }, onNotReady = {
            TaskScheduler.postDelayed(
                Runnable {
                    createDramaDetail(
                        context,
                        gzdpDrama,
                        bottomOffset,
                        scriptTipsTopMargin,
                        closeOnClickListener,
                        igzdpDramaListener,
                        callBack
                    )
                },
                200L
            )
        })
    }

    /**
     * enableRefresh has a default but comes before required parameters, so callers omitting it
     * must name the later arguments.
     */
    fun buildDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int,
                        quizDrawWidgetHandler: QuizDrawWidgetHandler, callBack: (Fragment, QuizDrawWidgetHandler.Controller) -> Unit) {
        ensureSdkReady(context, onReady = {
            val drama = drawLoader.createDrawWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val agent = DrawWidgetForwarder(drama)
            val emptyFragment = Fragment()
            val fragment = drama.getFragment() ?: emptyFragment
            callBack(fragment, agent)
        }, onNotReady = {
            TaskScheduler.postDelayed(Runnable {
                buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack)
            }, 200L)
        })
    }

    /**
     * Synchronous; builds a page for an episode that has already been fetched, with every listener
     * optional.
     */
    fun buildKsPageView(
        episodeInfo: KsEpisodeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        onCloseClick: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        return dramaKsLoader.openContentPage(episodeInfo, pageListener, onCloseClick, interactListener)
    }

    /**
     * Context variant that also passes dramaId to the loader.
     */
    fun buildKsContentPage(
        context: Context,
        dramaId: Long,
        episodeInfo: KsEpisodeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        onCloseClick: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.Page {
        return dramaKsLoader.openContentPageWithContext(context, dramaId, episodeInfo, pageListener, onCloseClick, interactListener)
    }

    fun buildNewsTabsWidget(context: Context, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        // The caller's ContentConfig is overwritten in place before the readiness check; each
        // retry writes the same values again, so repeating them changes nothing.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, onReady = {
            callBack(newsLoader.createNewsTab(contentConfig))
        }, onNotReady = {
            TaskScheduler.postDelayed(Runnable { buildNewsTabsWidget(context, contentConfig, callBack) }, 200L)
        })
    }

    /**
     * Applies the same config rewrite as buildNewsTabsWidget, plus a single channel chosen by
     * channelCategory.
     */
    fun buildNewsOneTabWidget(context: Context, channelCategory: String, contentConfig: ContentConfig, callBack: (Fragment) -> Unit) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ensureSdkReady(context, onReady = {
            callBack(newsLoader.createNewsOneTab2(channelCategory, contentConfig))
        }, onNotReady = {
            TaskScheduler.postDelayed(Runnable {
                buildNewsOneTabWidget(context, channelCategory, contentConfig, callBack)
            }, 200L)
        })
    }

    /**
     * With null callbacks nobody is told about the result; only the shared flags record it.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.getInstance().getInitService().runWhenReady(context) { initSdk(context, null, null) }
    }

    /**
     * Clears the loader's listeners; it does not pause the player.
     */
    fun destroyKsLoader() {
        dramaKsLoader.clearListeners()
    }


    companion object {
        /**
         * SYNCHRONIZED lazy guarantees a single helper even if instance is first read from several
         * threads at once.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleContentADHelper()
        }

        val instance: PangleContentADHelper
            get() = instanceLazy.value

    }
}
