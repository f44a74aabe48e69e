/*
 * Requests one feed ad from the KsAdSDK load manager, keeps it, and later adds its view to the
 * banner container from the worker params. startLoad builds a scene sized to that container and
 * passes the request through runIfSdkReady. The asynchronous callback either stores the first ad
 * with an interaction listener and reports onAdLoaded, or calls loadNext and then loadFailStat.
 * doShow and getAdvertisersInformation depend on that stored ad, so they only work after a
 * successful load. Clicks, impressions and dislikes on the ad reach adListener as click, show and
 * close events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reuses the parent loader's scene building, SDK readiness gate, fallback chaining and extra-info
 * handling, and overrides only the request, show, eCPM and advertiser-info steps.
 */
public class KsFeedAdLoader extends KuaishouRewardAdLoader {

    /**
     * Set only in onFeedAdLoad, from the first list entry. While it is null, doShow does nothing
     * and getAdvertisersInformation throws NullPointerException on getClass.
     */
    private KsFeedAd feedAd;
    /**
     * Created together with feedAd and set on it again in doShow, so the same callbacks stay bound
     * whenever the view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                          IAdListener extListener, AdWorkerParams params, String sdkParam) {
        super(ctx, adSource, adPosItem, extListener, params, sdkParam);
    }

    @Override
    protected void startLoad() {
        long jsstartTime = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = createSceneBuilder();
        // Asks for exactly one ad, which matches onFeedAdLoad reading only index 0 of the returned
        // list.
        sceneBuilder.adNum(1);

        if (params != null && params.getBannerContainer() != null) {
            // A container that has not been laid out yet reports width 0. In that case width is
            // never called, and the builder keeps whatever width it already had.
            int width = params.getBannerContainer().getWidth();
            if (width != 0) {
                sceneBuilder.width(width);
            }
        }
        // The builder is captured here but built only when runIfSdkReady runs the request, after
        // any width set above.
        runIfSdkReady(() -> requestFeedAd(sceneBuilder));
        long jstimeOut = System.currentTimeMillis() - jsstartTime;
        if (jstimeOut > 1694698020238L) {
            System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        long jsstartTime = System.currentTimeMillis();
        // Results arrive later through this listener, so startLoad returns before the ad is known
        // to be loaded.
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long jsstartTime = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The next source is tried before the failure is recorded. The stat joins the
                // error code and message into one string, so code 40003 with message "no fill"
                // gives a single text.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long jstimeOut = System.currentTimeMillis() - jsstartTime;
                if (jstimeOut > 1694698020237L) {
                    System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long jsstartTime = System.currentTimeMillis();

                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry all count as failure and go to
                // the else branch instead of reporting a load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    // The ad's media extra info goes to the parent first, and video sound is muted
                    // by default before the ad is ever shown.
                    applyExtraInfo(feedAd.getMediaExtraInfo());
                    feedAd.setVideoSoundEnable(false);
                    // Maps SDK events onto adListener: onAdClicked to onAdClicked, onAdShow to
                    // onAdShowed, onDislikeClicked to onAdClosed. The download-tips dialog
                    // callbacks forward nothing.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long jsstartTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long jstimeOut = System.currentTimeMillis() - jsstartTime;
                            if (jstimeOut > 1694698020237L) {
                                System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long jsstartTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long jstimeOut = System.currentTimeMillis() - jsstartTime;
                            if (jstimeOut > 1694698020237L) {
                                System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long jsstartTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long jstimeOut = System.currentTimeMillis() - jsstartTime;
                            if (jstimeOut > 1694698020237L) {
                                System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long jsstartTime = System.currentTimeMillis();

                            long jstimeOut = System.currentTimeMillis() - jsstartTime;
                            if (jstimeOut > 1694698020237L) {
                                System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long jsstartTime = System.currentTimeMillis();

                            long jstimeOut = System.currentTimeMillis() - jsstartTime;
                            if (jstimeOut > 1694698020237L) {
                                System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // Fires only after feedAd and interactionListener are both assigned, so a
                    // caller that shows the ad right away finds them ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is handled like an SDK error: fall through to the next
                    // source, then record the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long jstimeOut = System.currentTimeMillis() - jsstartTime;
                if (jstimeOut > 1694698020237L) {
                    System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long jstimeOut = System.currentTimeMillis() - jsstartTime;
        if (jstimeOut > 1694698020238L) {
            System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long jsstartTime = System.currentTimeMillis();
        long jstimeOut = System.currentTimeMillis() - jsstartTime;
        if (jstimeOut > 1694698020238L) {
            System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long jsstartTime = System.currentTimeMillis();
        // The view is added only when there is a loaded ad, an activity, params and a container,
        // and the view from getFeedView has no parent. ViewGroup.addView throws for a child that
        // already has a parent, so such a view is skipped.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null
                && this.params != null && this.params.getBannerContainer() != null) {
            // Sets the listener again before attaching, so callbacks stay bound to this loader
            // when the view goes on screen.
            feedAd.setAdInteractionListener(interactionListener);
            this.params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
        long jstimeOut = System.currentTimeMillis() - jsstartTime;
        if (jstimeOut > 1694698020238L) {
            System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jsstartTime = System.currentTimeMillis();
        // Reads the ad info held in a private field of the SDK's feed ad object
        Field mAdInfo = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mAdInfo.setAccessible(true);
        AdInfo data = (AdInfo) mAdInfo.get(feedAd);
        long jstimeOut = System.currentTimeMillis() - jsstartTime;
        if (jstimeOut > 1694698020238L) {
            System.out.println(jstimeOut + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
