/*
 * Loads a splash-screen ad through the ad SDK's load manager, keeps it in splashAd, and later
 * attaches its view to the container from the worker params. startLoad hands getBidToken to
 * runIfSdkReady, so the request is made through that gate. The load callback either stores the ad
 * and reports onAdLoaded, or calls loadNext and records a load failure. doShow renders only once
 * an ad is stored, and the view's interaction callbacks are forwarded to adListener as clicked,
 * showed and closed events. getAdvertisersInformation reads the stored ad by reflection, so it
 * needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Splash ad adapter built on the reward loader base class, which supplies the SDK-ready gate,
 * scene builder, failure handling and listener plumbing used here.
 */
public class KuaishouSplashAd extends KuaishouRewardAdLoader{
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad; doShow and getAdvertisersInformation
     * both depend on it being set.
     */
    private KsSplashScreenAd splashAd;

    public KuaishouSplashAd(Context mContext, AdSource youXiConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adNetWorkName) {
        super(mContext, youXiConfig, positionConfigItem, adListener, adWorkerParams, adNetWorkName);
    }


    /**
     * Issues the splash load request. The result arrives only through the listener below, so this
     * method returns before any ad is stored.
     */
    private void getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();

        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // Error path: the code and message are logged and then joined into one text for
                // the failure statistics.
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}) + code + StringDecoder.decode( new byte[]{}, new byte[]{})+msg);
                // The next source is requested before the failure is recorded, so fallback is not
                // held up by stat reporting.
                loadNext();
                loadFailStat(code + StringDecoder.decode( new byte[]{}, new byte[]{}) + msg);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int reqNum) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}) + ad);

                // A null ad is treated like a load error: same loadNext and failure-stat steps,
                // and no onAdLoaded, so listeners never see a loaded state without a stored ad.
                if (null == ad) {
                    loadNext();
                    loadFailStat(StringDecoder.decode( new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020239L) {
                        System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Stored before the listener is told, so a show triggered from onAdLoaded already
                // finds splashAd set.
                splashAd = ad;
                // The ad's media extra info is passed to the base class's applyExtraInfo before
                // the loaded event.
                applyExtraInfo(splashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        runIfSdkReady(() -> getBidToken());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            renderSplashView(activity, params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the stored ad for its view, bound to this activity, and wires every interaction
     * callback to adListener.
     */
    private void renderSplashView(Activity context, ViewGroup container) {
        long currentTimeMillis = System.currentTimeMillis();

        View splashView = splashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{})
                        + code + StringDecoder.decode( new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            // The three download-tip dialog callbacks below do nothing beyond the shared timing
            // check.
            @Override
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020239L) {
                    System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }
        });
        // If the SDK returns no view, the container stays unchanged and none of the callbacks
        // above can fire.
        if (splashView != null) {
            container.addView(splashView);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        //通过反射读取广告模板，取第一条广告信息
        Field adTemplateField = splashAd.getClass().getDeclaredField(StringDecoder.decode( new byte[]{}, new byte[]{}));
        // The template field is not public on the SDK ad class, so access checks are turned off
        // before reading it.
        adTemplateField.setAccessible(true);
        // A missing field surfaces as NoSuchFieldException from the lookup above, and a value of
        // another type as ClassCastException here; both propagate to the caller.
        AdTemplate template = (AdTemplate)adTemplateField.get(splashAd);
        AdInfo adInfo = null;
        // Only index 0 is read; any further entries in adInfoList are ignored.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020240L) {
            System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
