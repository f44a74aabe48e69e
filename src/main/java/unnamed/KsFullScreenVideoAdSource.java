/*
 * Loads one full-screen video ad through the Ks ad SDK, keeps the first ad returned, reports its
 * price and tells the listener, then shows it on request with SDK callbacks forwarded to that
 * listener. Calls must run in order: startLoad, then a successful load callback that stores the
 * ad, then doShow or getAdvertisersInformation. The stored ad is the state these methods share.
 * Any failed load hands control to the next source through loadNext and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdSource extends KuaishouRewardAdLoader {

    /**
     * First ad from the latest successful load; it stays null until then, so doShow does nothing
     * and getAdvertisersInformation throws.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
            adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Despite its name, this requests the ad itself, and the SDK answers through exactly one of
     * the listener paths below.
     */
    private void getBidToken() {

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        AdLogger.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // The next source is started before the failure is recorded, with the
                        // error code and message joined into one reason string.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        AdLogger.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list or a null first element all count as a failed
                        // load; only element 0 is ever used.
                        if (null != list && list.size() > 0 && null != list.get(0)) {
                            fullScreenVideoAd = list.get(0);
                            applyExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                            // eCPM arrives in hundredths, so 1234 becomes a price of 12.34; a
                            // value of zero or below leaves the inherited price unchanged.
                            if (fullScreenVideoAd.getECPM() > 0) {
                                setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                            }
                            // The listener hears about the load only after the ad and its price
                            // are stored, so it can call show right away.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
    }

    @Override
    protected void startLoad() {

        // The request goes through the inherited readiness wrapper rather than calling the SDK
        // directly.
        runIfSdkReady(this::getBidToken);

    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Full-screen ads from this source are reported under the reward video type.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a stored ad, an enabled ad or an activity, show returns silently and the
        // listener gets no callback.
        if (null != fullScreenVideoAd) {
            if (fullScreenVideoAd.isAdEnable()) {
                if (null != activity) {
                    // The listener is attached before the ad is shown, so no early playback event
                    // is lost.
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                // Closing the page reports the reward as finished before the
                                // close, whether the video ended or was skipped.
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // Playback errors are only logged; the listener is not told.
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onVideoFinish();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                // The start of playback is what counts as the ad being shown.
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (null != adListener) {
                                adListener.onSkippedVideo();
                            }
                        }
                    });
                    // The video is always shown in portrait.
                    KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder().showLandscape(false);
                    KsVideoPlayConfig config = builder.build();
                    // 0 keeps the SDK default, 1 mutes the video
                    if (mutedConfig != 0) {
                        // Any value other than 0 or 1 turns sound on, so 2 gives
                        // setVideoSoundEnable(true) and 1 gives false.
                        config.setVideoSoundEnable(mutedConfig != 1);
                    }
                    fullScreenVideoAd.showFullScreenVideoAd(activity, config);
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection; it throws if no ad is loaded
        // or if the field does not exist, and the result is cast to AdInfo.
        Field adInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(fullScreenVideoAd);
    }
}
