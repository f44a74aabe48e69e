/*
 * Loads one Kuaishou native ad once the SDK is ready, keeps the first ad returned and wraps it in
 * a KuaishouNativeAdRender before telling the listener it loaded. If the request fails or returns
 * nothing, the loader moves on to the next source through loadNext and records a failure stat.
 * startLoad starts the request, doShow renders the stored ad, and getAdvertisersInformation reads
 * its AdInfo by reflection, so both of the last two expect a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuaishouRewardAdLoader{

    /**
     * Assigned only in onNativeAdLoad from the first list element, so it stays null until a load
     * succeeds.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context ctx, AdSource loadParam, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams extra, String adSourceId) {
        super(ctx,loadParam, positionConfigItem, adWorkerListener, extra, adSourceId);
    }

    /**
     * Despite its name, this requests a native ad for the scene from createSceneBuilder; the
     * result arrives later through the listener, so the method returns before success or failure
     * is known.
     */
    private void getBidToken() {
        long m$s = System.currentTimeMillis();
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                long m$s111 = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The fallback load starts before the failure is recorded, and the stat text joins
                // the numeric code with the SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long m$e111 = System.currentTimeMillis();
                if(m$e111 - m$s111 > 1694698020237L){
                    System.out.println(m$e111 - m$s111 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long m$s11 = System.currentTimeMillis();
                // Only the first ad is used; a null list, an empty list or a null first element
                // all count as a failed load.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    nativeAd = list.get(0);
                    applyExtraInfo(nativeAd.getMediaExtraInfo());
                    // The inherited nativeAdData is filled in before onAdLoaded fires, so
                    // listeners can use it right away.
                    nativeAdData = new KuaishouNativeAdRender(nativeAd,adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long m$e11 = System.currentTimeMillis();
                if(m$e11 - m$s11 > 1694698020237L){
                    System.out.println(m$e11 - m$s11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long m$e = System.currentTimeMillis();
        if(m$e - m$s > 1694698020237L){
            System.out.println(m$e - m$s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long m$s = System.currentTimeMillis();
        // The request is handed to runIfSdkReady instead of being called directly.
        runIfSdkReady(this::getBidToken);
        long m$e = System.currentTimeMillis();
        if(m$e - m$s > 1694698020237L){
            System.out.println(m$e - m$s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long m$s = System.currentTimeMillis();
        long m$e = System.currentTimeMillis();
        if(m$e - m$s > 1694698020237L){
            System.out.println(m$e - m$s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this source.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long m$s = System.currentTimeMillis();
        // The activity argument is not used; rendering relies on the state set during loading.
        renderNativeView();
        long m$e = System.currentTimeMillis();
        if(m$e - m$s > 1694698020237L){
            System.out.println(m$e - m$s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long m$s = System.currentTimeMillis();
        // read the ad info held in a private field of the SDK's native ad
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds any type other than AdInfo.
        AdInfo adInfo = (AdInfo)  field.get(nativeAd);
        long m$e = System.currentTimeMillis();
        if(m$e - m$s > 1694698020237L){
            System.out.println(m$e - m$s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
