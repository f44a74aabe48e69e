/*
 * Loads one feed ad through the SDK's RecyclerAdLoader and passes its callbacks on to the base
 * AdLoader's listener. loadAd builds the loader around a listener and then starts it. When the
 * result is not empty, the first item is kept raw for destroy and also wrapped in
 * RecyclerAdWrapper as nativeAdData, and onAdLoaded is forwarded. An empty result and an SDK error
 * both lead to loadNext followed by a failure statistic. doShow gives the showing activity to the
 * wrapper before renderNativeView, and destroy releases the ad data and the loader after the base
 * cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * 美数（BingoMobi）自渲染信息流广告：加载一条广告，包成 {@link RecyclerAdWrapper}，展示时按样式渲染到广告容器。
 */
public class NativeAdLoader extends AdLoader {
    private RecyclerAdLoader recyclerAdLoader;
    private RecyclerAdData recyclerAdData;

    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        // The SDK loader takes an Activity, so any other kind of Context, such as the Application,
        // is passed as null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        recyclerAdLoader = new RecyclerAdLoader(activity, positionId, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> adDatas) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adDatas != null && adDatas.size() > 0) {
                    // Only the first returned ad is used; any further items in the list are
                    // ignored.
                    recyclerAdData = adDatas.get(0);
                    // nativeAdData is the base class's field; doShow later checks that it is a
                    // RecyclerAdWrapper before handing it the activity.
                    nativeAdData = new RecyclerAdWrapper(recyclerAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failure. loadNext runs before the failure
                    // statistic is recorded, the same order as in onAdError.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdExposure() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // An SDK error takes the same path as an empty result: log, then loadNext, then
                // the failure statistic.
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The listener is attached before loading starts, and recyclerAdLoader is kept in a field
        // so that destroy can release it.
        recyclerAdLoader.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // If no wrapper has been produced yet, no activity is set, but renderNativeView still
        // runs.
        if (nativeAdData instanceof RecyclerAdWrapper) {
            ((RecyclerAdWrapper) nativeAdData).setActivity(activity);
        }
        renderNativeView();
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Both null checks cover destroy being called before loadAd,
        // or before any ad has arrived.
        super.destroy();
        if (recyclerAdData != null) {
            recyclerAdData.destroy();
        }
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
    }
}
