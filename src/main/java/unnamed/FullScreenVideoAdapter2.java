/*
 * Adapts a full-screen video ad from the TT ad SDK to the bidding loader flow inherited from
 * CsjBiddingAdLoader. getBidToken asks the SDK for a bidding token, and loadAd requests the ad for
 * a slot built by buildAdSlot. On success, loadAd stores the ad and an interaction listener that
 * relays show, click, close, completion and skip events to adListener. doShow then displays the
 * stored ad and getAdvertisersInformation reads a JSON object out of it by reflection, so both
 * rely on a prior successful load. On load failure the loader moves on through loadNext and
 * records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdapter2 extends CsjBiddingAdLoader {

    /**
     * Built in onFullScreenVideoAdLoad and kept so doShow can attach the same listener again just
     * before display; null until the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Set only by a successful load; doShow checks it for null, while getMediaExtraJson
     * dereferences it directly and throws NullPointerException if called before a load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdapter2(Context ctx, AdSource adsItemBean, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // Every argument is forwarded unchanged; the callbacks below read sceneAdId, positionId,
        // adListener and params, none of which are declared in this class.
        super(ctx, adsItemBean, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh slot is built on each call, from the same buildAdSlot that loadAd uses; the
        // token is returned as the SDK gives it.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        // Elapsed milliseconds are compared against a very large constant and printed only when
        // they exceed it; the same pattern closes every method here.
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is asynchronous, so loadAd returns once it is issued and all results arrive
        // in the callbacks of this listener.
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis4 = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is started first, and only then is the failure recorded, with
                // code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long s2 = System.currentTimeMillis() - currentTimeMillis4;
                if(s2 > 1694698020189L){
                    System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, this.toString() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        sceneAdId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId);
                // The ad is stored before anything else so doShow and getMediaExtraJson can reach
                // it later.
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events go to a separate AdDownloadListener bound to this adapter rather
                // than to the interaction listener.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override 
                    public void onAdShow() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tip text falls back to an empty string when params is null; the tips
                        // shown here are dismissed in onVideoComplete.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long s3 = System.currentTimeMillis() - currentTimeMillis3;
                        if(s3 > 1694698020189L){
                            System.out.println(s3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override 
                    public void onAdVideoBarClick() {
                        long currentTimeMillis5 = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long s4 = System.currentTimeMillis() - currentTimeMillis5;
                        if(s4 > 1694698020189L){
                            System.out.println(s4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override 
                    public void onAdClose() {
                        long currentTimeMillis7 = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Each close reports onRewardFinish before onAdClosed, with no check
                            // on whether the video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long s5 = System.currentTimeMillis() - currentTimeMillis7;
                        if(s5 > 1694698020189L){
                            System.out.println(s5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override 
                    public void onVideoComplete() {
                        long currentTimeMillis9 = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Within the code shown, this is the only place the tips are dismissed, so
                        // a skip or close without completion leaves them to other code.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).dismissTips();
                        long s6 = System.currentTimeMillis() - currentTimeMillis9;
                        if(s6 > 1694698020189L){
                            System.out.println(s6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override 
                    public void onSkippedVideo() {
                        long currentTimeMillis11 = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long s7 = System.currentTimeMillis() - currentTimeMillis11;
                        if(s7 > 1694698020189L){
                            System.out.println(s7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached at load time; doShow attaches the same instance again right before
                // showing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Loaded is signalled only after the interaction listener is set, so a show
                    // started from onAdLoaded already has its callbacks wired.
                    adListener.onAdLoaded();
                }
                long s = System.currentTimeMillis() - currentTimeMillis2;
                if(s > 1694698020189L){
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override 
            public void onFullScreenVideoCached() {
                // Caching changes no state here; it is only logged.
                long currentTimeMillis5 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s8 = System.currentTimeMillis() - currentTimeMillis5;
                if(s8 > 1694698020189L){
                    System.out.println(s8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override 
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached ad passed in is ignored; fullScreenVideoAd already holds the ad from
                // onFullScreenVideoAdLoad.
                long currentTimeMillis7 = System.currentTimeMillis();
                long s9 = System.currentTimeMillis() - currentTimeMillis7;
                if(s9 > 1694698020189L){
                    System.out.println(s9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports true, regardless of any state.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no activity is given, and reports no error to the
        // listener in that case.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Any reflection failure from getMediaExtraJson propagates to the caller unchanged as a
        // Throwable.
        Object mediaExtraJson = getMediaExtraJson();
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraJson;
    }

    /**
     * Throws NoSuchFieldException or NoSuchMethodException when the ad's concrete class lacks the
     * named members, and ClassCastException when the invoked method returns something other than a
     * JSONObject. It throws NullPointerException when no ad is loaded or the field holds null.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads an inner field of the loaded ad reflectively and invokes a method on it that yields a JSONObject
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required so the field can be read even when it is not public; without it, field.get
        // throws IllegalAccessException.
        field.setAccessible(true);
        Object tempAd = field.get(fullScreenVideoAd);
        // getDeclaredMethod and getDeclaredField search only the runtime class itself, not its
        // superclasses, so members inherited from a parent class are not found.
        Method declaredMethod = tempAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is invoked with no arguments on the inner object read from the field, not on
        // the ad itself.
        JSONObject jsonObject = (JSONObject) declaredMethod.invoke(tempAd);
        long s = System.currentTimeMillis() - currentTimeMillis;
        if(s > 1694698020190L){
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
