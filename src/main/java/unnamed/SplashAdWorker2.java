/*
 * Loads, shows and reports a bidding splash ad through the CSJ/Pangle SDK, extending the shared
 * CsjBiddingAdLoader flow. loadAd requests the ad, and the render-success callback stores it in
 * splashAd, reports it loaded and attaches show, click and close callbacks. doShow must come after
 * that callback, because it needs splashAd and the banner container from params. When the position
 * enables the hot area (useIcon), the ad slot is sized to the container and the shown view is
 * bound to the shared SplashClickEyeManager singleton. ClickEyeHandler then runs the small
 * floating view that stays after the splash closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWorker2 extends CsjBiddingAdLoader {
    /**
     * Read once from the position config in the constructor. It picks both the ad slot builder and
     * whether the click-eye (floating view) setup runs after showing.
     */
    private final boolean useIcon; // 是否使用开屏热区

    /**
     * Assigned only in setupClickEye, so it stays null until an ad with useIcon has been shown.
     */
    private SplashClickEyeManager clickEyeManager;
    private ClickEyeHandler clickEyeHandler;
    /**
     * Set in onSplashRenderSuccess. Until then doShow does nothing, getAdInstance returns null and
     * getInfoJson throws a NullPointerException.
     */
    private CSJSplashAd splashAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getInfoJson();
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot builder as loadAd, so the bid token matches the size and bid settings
        // of the request that will be loaded.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), true, 3);
    }

    public SplashAdWorker2(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String adm) {
        super(ctx, config, mPositionConfigItem, adListener, params, adm);
        useIcon = mPositionConfigItem.isUseIcon();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot10();

        // The trailing 5000 is the SDK's load timeout in milliseconds. On timeout or any load or
        // render failure, the fail callbacks pass control to loadNext.
        createTtAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = ad;

                // Request IDs are taken from the ad's media extra info before onAdLoaded fires, so
                // listeners already see them.
                applyRequestIds(ad.getMediaExtraInfo());
                if (adListener != null){
                    adListener.onAdLoaded();
                }

                // A download listener is attached only for interaction type 4. Other ad types get
                // none.
                if (ad.getInteractionType() == 4){
                    ad.setDownloadListener(new AdDownloadListener(SplashAdWorker2.this));
                }
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)adListener.onAdShowed();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+closeType);
                        logClickEyeState();

                        // Close types 1, 3 and any unlisted value all end in onAdClosed. Only
                        // types 2 and 4 report onVideoFinish instead, and for those onAdClosed is
                        // not called here.
                        if (closeType == 1){
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                        }else if (closeType == 2 ||closeType == 4){
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onVideoFinish();
                            }
                        }else if (closeType == 3){
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                        }else {
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                        }

                        // With the hot area on, the shared manager is cleared only when no
                        // floating view is showing. A running click-eye keeps its binding so its
                        // own close callback can clear it later.
                        boolean clickEyeShowing = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if (useIcon && !clickEyeShowing) {
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // loadNext runs before the failure is recorded, so the next source starts loading
                // without waiting on stats or logging.
                loadNext();
                loadFailStat(error.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+error.getMsg());
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Left empty because the worker reports success only after rendering, in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+error.getMsg());
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }, 5000);
    }

    private AdSlot buildAdSlot10() {
        AdSlot adSlot;
        // With the hot area on, the slot is built here so its image size follows the container.
        // Otherwise the superclass's default buildAdSlot is used.
        if (useIcon){

            @SuppressWarnings("SuspiciousNameCombination")
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId) //广告位id
                    .setImageAcceptedSize(1080, 1920);

            // Size falls back in steps. If there is no container, the default is 1080x1920. A
            // laid-out container of 720x1280 gives 720x1280. A container not yet measured (width
            // or height 0) gives the app screen size.
            ViewGroup mContainer = params.getBannerContainer();
            if (mContainer != null) {
                int adWidth = mContainer.getWidth();
                int adHeight = mContainer.getHeight();
                if (adWidth > 0 && adHeight > 0) {
                    builder.setImageAcceptedSize(adWidth, adHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // Bid markup is added only when it is non-empty, so a normal non-bid request is sent
            // when the server returned none.
            if (!TextUtils.isEmpty(admMarkup)) {
                builder.withBid(admMarkup);
            }

            applyBiddingParams(builder);

            adSlot = builder.build();
        }else {
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    /**
     * Logs whether the floating view is showing at close time. The debug-only toast appears when
     * it is not showing. If useIcon is on but no ad has been shown yet (manager still null),
     * nothing is logged.
     */
    private void logClickEyeState(){
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isClickEyeShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing;
            AppLog.logWarning(null, msg);
            if (AdCoreContext.isDebug() && !isShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon){
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType(){
        return AdSourceType.SPLASH;
    }


    @Override
    protected void doShow(Activity activity) {
        // Both the loaded ad and a container are needed, otherwise the call returns silently. The
        // click-eye is set up after showSplashView because it uses the view that call produces.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());
                if (useIcon){
                    AppLog.logWarning(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setupClickEye(activity, splashAd,splashAd.getSplashView());
                }else {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private void setupClickEye(Activity activity, CSJSplashAd valueObject, View splashView){
        // Skipped when the SDK gives no splash view. In that case clickEyeHandler and
        // clickEyeManager keep their earlier values.
        if (valueObject == null || splashView == null) return;
        clickEyeHandler = new ClickEyeHandler(activity,valueObject, params.getBannerContainer(),splashView,params.isShouldShowTTSplashAnim());
        valueObject.setSplashClickEyeListener(clickEyeHandler);
        clickEyeManager = SplashClickEyeManager.getInstance();
        // Binding to the activity's decor view lets the manager place the floating view above the
        // whole window, not only inside the container.
        clickEyeManager.bind(valueObject, splashView, activity.getWindow().getDecorView());
    }

    // Reads the ad's info object from the SDK superclass via reflection
    protected JSONObject getInfoJson() throws Throwable {
        // The field is looked up on the ad's superclass because getDeclaredField does not search
        // inherited members. The value of that field must have its own no-argument method that
        // returns a JSONObject, or the cast or lookup throws.
        Field infoField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoField.setAccessible(true);
        Object object = infoField.get(splashAd);
        Method toJsonMethod = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject)toJsonMethod.invoke(object);
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }


    /**
     * Receives the SDK's click-eye callbacks for one shown splash ad. Holding the activity through
     * a SoftReference lets it be collected, so every use checks for null first.
     */
    public static class ClickEyeHandler implements CSJSplashAd.SplashClickEyeListener{
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;
        private boolean shouldShowAnim = false;

        public ClickEyeHandler(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean isShow) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.shouldShowAnim = isShow;
        }

        private void finishActivity(){
            // Returns without finishing if the activity has already been collected.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd valueObject) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The showing flag is set before the animation starts, so a splash close arriving
            // meanwhile sees it and does not clear the manager.
            SplashClickEyeManager.getInstance().setClickEyeShowing(true);
            showClickEye(valueObject);
        }

        @Override
        public void onSplashClickEyeClick() {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            // Closing the floating view releases the manager's binding, matching the clear that
            // the worker skips while the view is showing.
            manager.clear();
        }


        private void showClickEye(CSJSplashAd valueObject){
            // Nothing is animated if the activity was collected or the ad or container is missing.
            if (activityRef.get() == null || splashAd == null || container == null){
                return;
            }

            // When the animation option from params is off, no animation runs and the floating
            // view is not shown from this handler.
            if (!shouldShowAnim) return;

            SplashClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    // Only after the shrink animation ends is the SDK's click-eye view placed in
                    // the container, and then the manager's binding is released.
                    valueObject.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clear();
                }

                @Override
                public void onAnimationStart(int i) {

                }
            });
        }
    }



}
