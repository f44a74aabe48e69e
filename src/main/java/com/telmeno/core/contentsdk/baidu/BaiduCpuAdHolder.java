/*
 * Hosts a Baidu CpuAdView inside a FrameLayout, built from the source id, scene id and web request
 * param that BaiduAdRequestFactory supplies. createView must run first: it creates the container
 * and starts the load. Until then the lifecycle, back-key and refresh methods do nothing, because
 * the ad view is null. The status listener turns SDK events into loading-state changes,
 * EventReporter tracking and AppActivityTracker updates, then forwards each event to the optional
 * InfoNativeAdCallback. The needsExposure flag limits one extra tracked event to the first content
 * impression of each load.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.LoadingAware;
import com.telmeno.core.contentsdk.base.LoadingStateListener;
import com.telmeno.core.contentsdk.base.info.InfoNativeAdCallback;

import java.util.Map;

import unnamed.EventReporter;

final class BaiduCpuAdHolder implements LoadingAware {
    private static final String TAG = StringDecoder.a(new byte[]{}, new byte[]{});
    private final BaiduAdRequestFactory requestFactory;
    private CpuAdView adView;
    private FrameLayout container;
    /**
     * May stay null. Each event handler checks it at event time, so setLoading can be called
     * before or after createView.
     */
    private LoadingStateListener loadingListener;
    /**
     * Set by loadAd and cleared on the first content impression, so the one-time event fires once
     * per createView.
     */
    private boolean needsExposure;

    BaiduCpuAdHolder(BaiduAdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void setLoading(LoadingStateListener listener) {
        this.loadingListener = listener;
    }

    public View createView(Context context) {
        container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    /**
     * needsExposure is set before any event can arrive, so the first impression of this load is
     * counted. The view is then built, asked for data and attached to the container.
     */
    private void loadAd(Context context) {
        needsExposure = true;

        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String errorMessage) {
                DebugLog.logError(TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + errorMessage);
                // On error the loading listener gets code 0, and the callback receives the raw SDK
                // message.
                if (loadingListener != null)  {
                    loadingListener.changeError(0);
                }
                InfoNativeAdCallback callback = requestFactory.getCallback();
                if (callback != null)  {
                    callback.onLoadDataError(errorMessage);
                }
            }

            @Override
            public void onAdClick() {
                DebugLog.logInfo(TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                // Both ad and content clicks store the factory's ContentConfig in
                // AppActivityTracker before notifying the callback.
                AppActivityTracker.setConfig(requestFactory.getContentConfig());
                InfoNativeAdCallback callback = requestFactory.getCallback();
                if (callback != null)  {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdImpression(String impression) {
                // Both ad and content impressions move the loading listener to state 4.
                if (loadingListener != null)  {
                    loadingListener.changeLoading(4);
                }
                DebugLog.logInfo(TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + impression);
                InfoNativeAdCallback callback = requestFactory.getCallback();
                if (callback != null)  {
                    callback.onAdImpression(impression);
                }
            }

            @Override
            public void onContentClick() {
                DebugLog.logInfo(TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                EventReporter.builder(StringDecoder.a(new byte[]{}, new byte[]{})).addContentConfig(requestFactory.getContentConfig()).track();
                AppActivityTracker.setConfig(requestFactory.getContentConfig());
                InfoNativeAdCallback callback = requestFactory.getCallback();
                if (callback != null)  {
                    callback.onContentClick();
                }
            }

            @Override
            public void onContentImpression(String impression) {
                if (loadingListener != null)  {
                    loadingListener.changeLoading(4);
                }
                DebugLog.logInfo(TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + impression);

                // The impression string is read as a count, and a non-numeric value keeps the
                // default of 1. For example, "3" tracks three events and "x" tracks one, while "0"
                // or a negative value tracks none in the loop below.
                int count = 1;
                try {
                    count = Integer.parseInt(impression);
                } catch (Exception e) {
                    // ignore parse errors
                }

                // This event goes out once per load, before the per-impression events, however
                // many impressions arrive later.
                if (needsExposure)  {
                    EventReporter.builder(StringDecoder.a(new byte[]{}, new byte[]{})).addContentConfig(requestFactory.getContentConfig()).track();
                    needsExposure = false;
                }
                for (int i = 0; i < count; i++) {
                    EventReporter.builder(StringDecoder.a(new byte[]{}, new byte[]{})).addContentConfig(requestFactory.getContentConfig()).track();
                }

                InfoNativeAdCallback callback = requestFactory.getCallback();
                if (callback != null)  {
                    callback.onContentImpression(impression);
                }
            }

            // Landing-page status and exit events are accepted but neither tracked nor passed to
            // the callback.
            @Override
            public void onLpContentStatus(Map<String, Object> statusMap) {
                // no-op
            }

            @Override
            public void onExitLp() {
                // no-op
            }
        };

        adView = new CpuAdView(context, requestFactory.getSourceId(), requestFactory.getSceneId(), requestFactory.buildWebRequestParam(), listener);
        adView.requestData();
        // loadAd runs only from createView, which has just assigned the container, so the view is
        // attached here.
        if (container != null)  {
            container.addView(adView);
        }
    }

    /**
     * The host is expected to relay its resume, pause and destroy to these methods so the ad view
     * follows the page lifecycle.
     */
    public void onResume() {
        if (adView != null)  {
            adView.onResume();
        }
    }

    public void onPause() {
        if (adView != null)  {
            adView.onPause();
        }
    }

    public void onDestroy() {
        if (adView != null)  {
            adView.onDestroy();
        }
    }

    /**
     * Returns false when no ad view exists or it does not consume the key, leaving back handling
     * to the caller.
     */
    public boolean onBackKeyDown(int keyCode, KeyEvent event) {
        return adView != null && adView.onKeyBackDown(keyCode, event);
    }

    public CpuAdView getAdView() {
        return adView;
    }

    /**
     * Requests data again on the same view without setting needsExposure, so the one-time event is
     * not sent again after a refresh.
     */
    public void refreshAd() {
        if (adView != null)  {
            adView.requestData();
        }
    }
}
