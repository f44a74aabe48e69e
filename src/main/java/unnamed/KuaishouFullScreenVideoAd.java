/*
 * Loads and shows a Kuaishou full-screen video ad through KsAdSDK, and passes its load, show,
 * click, skip and close events on to the inherited adListener. startLoad asks the SDK's load
 * manager for ads. The first non-null ad that comes back is stored in fullScreenVideoAd, its media
 * extra info is applied, and then onAdLoaded is sent. doShow depends on that load having
 * succeeded: while fullScreenVideoAd is null or not enabled, it does nothing. A load error or an
 * empty result moves on to loadNext and records the failure with loadFailStat.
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

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouFullScreenVideoAd extends KuaishouRewardAdLoader{

    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KuaishouFullScreenVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, listener, params, posId);
    }

    @Override
    protected void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is wrapped in runIfSdkReady, so that parent method decides whether and when
        // getBidToken runs. The ad arrives later through the listener set up in getBidToken, not
        // as a result of this method.
        runIfSdkReady(() -> getBidToken());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns true, so this ad type is reported as able to calculate eCPM.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, which marks this placement as a video ad for the parent's handling.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is skipped silently when no ad has loaded, when the SDK reports the ad as not
        // enabled, or when the activity is null. In those cases no callback fires, so the caller
        // never receives onAdShowed.
        if (null != fullScreenVideoAd && fullScreenVideoAd.isAdEnable()) {
            if (activity != null) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        /**
                         * 是否开启横竖屏转换
                         */
                        .showLandscape(false)
                        .build();
                // The listener has to be attached before showFullScreenVideoAd, otherwise start,
                // click and dismiss events for this showing would not reach adListener. Each call
                // to doShow attaches a new listener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Both onRewardFinish and onAdClosed are sent on dismiss, in that
                            // order. As a result, closing the page always reports reward
                            // completion, whether or not onVideoPlayEnd fired first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Completion of the video is reported on its own, separately from
                            // closing. The page may stay open after this call, and onAdClosed only
                            // comes later from onPageDismiss.
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The show event is sent when the video starts playing, not when
                            // doShow is called. A video that never starts therefore never reports
                            // onAdShowed.
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A skip is forwarded as its own event. Reward and close are reported
                            // only through onPageDismiss.
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020236L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                fullScreenVideoAd.showFullScreenVideoAd(activity, config);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the ad info held in a private field of the SDK ad object
        Class myclass = fullScreenVideoAd.getClass();
        // getDeclaredField looks only at the ad object's runtime class, not its superclasses, so a
        // field that is not found throws NoSuchFieldException. If this is called before a load has
        // succeeded, getClass throws NullPointerException. Both exceptions propagate through the
        // throws Throwable clause.
        Field declaredField = myclass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        // Throws ClassCastException if the field holds anything other than AdInfo.
        AdInfo result = (AdInfo) declaredField.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request uses the scene built by the parent's createSceneBuilder. The anonymous
        // listener keeps a reference to this loader, and its callbacks write fullScreenVideoAd and
        // drive the fallback chain.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext is called before the failure is recorded, so the next source in the
                // chain starts loading right away. The recorded stat joins the error code and
                // message, for example code 40003 gives "40003" followed by the separator and the
                // message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is used. For example, a list of three ads keeps the first and
                // ignores the other two. A null list, an empty list or a null first element are
                // all handled like a load error.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // Extra info is applied before onAdLoaded is sent, so by the time the listener
                    // hears about the load, the ad's media extra info has already been passed on.
                    applyExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    // Unlike onError, this failure stat carries no SDK code, only a fixed decoded
                    // message, because the SDK reported no error.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1694698020236L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020236L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
