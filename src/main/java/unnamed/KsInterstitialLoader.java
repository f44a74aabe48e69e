/*
 * Loads and shows a Kuaishou SDK interstitial ad as one ad source in the parent loader's chain.
 * startLoad waits for the SDK to be ready, then getBidToken requests an interstitial. On an error
 * or an empty result it hands over to the next source through loadNext and records the failure. On
 * success it keeps the first ad, attaches an interaction listener that forwards clicks, shows,
 * page dismissal and skips to adListener, and reports onAdLoaded. The stored ad and listener are
 * shared state that doShow and getAdvertisersInformation read later, so both rely on a load having
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialLoader
        extends KuaishouRewardAdLoader
{
    /**
     * Set only from the first ad of a successful load; while it is null, doShow returns without
     * showing anything.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach this same listener again right before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdWorkerListener, AdWorkerParams adWorkerParams, String str)
    {
        super(context, adSource, positionConfigItem, iAdWorkerListener, adWorkerParams, str);

    }

    /**
     * Requests interstitial ads for the scene built by createSceneBuilder; results arrive
     * asynchronously through the anonymous listener below.
     */
    private void getBidToken()
    {
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                // The failure record joins the SDK error code and message into one string, and it
                // is written after loadNext has already moved the chain on.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int adNumber)
            {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList)
            {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null or empty list is treated as a failure just like onError, so the chain
                // still advances to the next source.
                if(adList == null || adList.size() == 0){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return;
                }
                // Only the first ad is used; any further ads in the list are ignored.
                interstitialAd = adList.get(0);
                applyExtraInfo(interstitialAd.getMediaExtraInfo());
                interactionListener = new KsInterstitialAd.AdInteractionListener()
                {
                    @Override
                    public void onAdClicked()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed()
                    {
                        // Only logged here; adListener.onAdClosed is reported from onPageDismiss
                        // instead, so that callback alone signals the close.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onPageDismiss()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra)
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd()
                    {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                };
                interstitialAd.setAdInteractionListener(interactionListener);
                if(adListener != null){
                    // onAdLoaded is reported only after the interaction listener is attached, so a
                    // show that follows at once already has its callbacks in place.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void startLoad()
    {
        // The request is deferred through runIfSdkReady until the SDK is ready, and only then
        // reaches getBidToken.
        runIfSdkReady(() -> getBidToken());
    }

    @Override
    protected AdSourceType getAdSourceType()
    {
        return AdSourceType.INTERACTION;
    }

    
    @Override
    public boolean isSupportCalculateECPM()
    {
        return true;
    }

    // Reads the ad template from a private field of the SDK ad object
    @Override
    protected Object getAdvertisersInformation() throws Throwable
    {
        // Must run after a successful load, because interstitialAd is dereferenced directly; if
        // the field is missing or cannot be read, the reflection call throws, and that surfaces
        // through the declared Throwable.
        Class cls = interstitialAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate template = (AdTemplate)field.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template, or null when the template is null or its list
        // is empty.
        if(template != null && template.adInfoList.size() > 0){
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity)
    {
        // Showing needs both a loaded ad and an activity; if either is null, the call does nothing
        // and reports nothing.
        if(interstitialAd == null || activity == null){
            return;
        }
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.setAdInteractionListener(interactionListener);
        // mutedConfig 0 keeps the SDK's default sound setting, 1 turns video sound off, and any
        // other nonzero value turns it on; for example, 2 gives setVideoSoundEnable(true).
        if(mutedConfig !=0){
            config.setVideoSoundEnable(mutedConfig != 1);
        }

        interstitialAd.showInterstitialAd(activity, config);

    }
}
