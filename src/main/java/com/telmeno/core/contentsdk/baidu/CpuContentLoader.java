/*
 * Loads paged Baidu content for one channel and passes it to an InfoCallback, with each returned
 * item wrapped in a BaiduInfoData that carries the request's content config. The constructor reads
 * the scene id, source id, timeout, page size and request parameters from the factory and builds a
 * NativeCPUManager with an inline listener. requestAd must be called afterwards to start each
 * load; it also schedules one retry on the main looper. The listener's load and error callbacks
 * both cancel that retry. An error steps the page counter back so the next request asks for the
 * same page again.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.info.InfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventReporter;

final class CpuContentLoader {

    /**
     * Bound to the main looper, so the retry runs on the main thread whatever thread called
     * requestAd; stays null when the factory is null.
     */
    private Handler mainHandler;
    private int channelId;
    /**
     * Last page requested; starts at 0 so the first requestAd asks for page 1.
     */
    private int pageNumber = 0;
    /**
     * The retry delay is this plus 1000 ms, for example 5000 becomes 6000.
     */
    private int timeoutMillis;

    private NativeCPUManager cpuManager;

    /**
     * onAdLoaded reports its tracking event only while this is true, then clears it so the report
     * fires at most once.
     */
    private boolean loading;

    CpuContentLoader(Context context, BaiduAdRequestFactory event, InfoCallback callback) {
        // With no factory nothing is built and cpuManager stays null, so requestAd only logs.
        if (event == null) {
            DebugLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channelId);
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        channelId = event.getSceneId();

        String adPos = event.getSourceId();
        timeoutMillis = event.getTimeoutMillis();

        // check arguments
        if (TextUtils.isEmpty(adPos)) {
            if (callback != null) {
                callback.onLoadedContentError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            DebugLog.logError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            return;
        }
        loading = true;

        BaiduCpuAdListener cpuAdListener = new BaiduCpuAdListener() {

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long time_onLpCustomEventCallBack= System.currentTimeMillis();
                time_onLpCustomEventCallBack= System.currentTimeMillis()- time_onLpCustomEventCallBack;
                if(time_onLpCustomEventCallBack> 1694698028298L)
                    System.out.println(time_onLpCustomEventCallBack+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdError(String s, int i) {
                long time_onAdError= System.currentTimeMillis();
                // Clears every pending message, including the retry, so a failed load is not
                // re-requested by the timeout.
                mainHandler.removeCallbacksAndMessages(null);
                DebugLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channelId);
                DebugLog.logError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + s);
                if (callback != null) {
                    // Error text containing a marker string becomes the localized network error
                    // message; any other text is passed through unchanged.
                    if (!TextUtils.isEmpty(s) && s.contains(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                        callback.onLoadedContentError(context.getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        callback.onLoadedContentError(s);
                    }

                }
                // Steps the page back, so a failure on page 3 leaves 2 and the next requestAd
                // loads page 3 again.
                -- pageNumber;
                    time_onAdError= System.currentTimeMillis()- time_onAdError;
                    if(time_onAdError> 1694698028298L)
                        System.out.println(time_onAdError+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long time_onAdLoaded= System.currentTimeMillis();
                // Data arrived, so the pending timeout retry is dropped.
                mainHandler.removeCallbacksAndMessages(null);

                DebugLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channelId);
                // A null or empty list is reported as an error, but the page is not stepped back,
                // so the next request moves on to the following page.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onLoadedContentError(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    time_onAdLoaded= System.currentTimeMillis()- time_onAdLoaded;
                    if(time_onAdLoaded> 1694698028298L)
                        System.out.println(time_onAdLoaded+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    return;
                }

                List<InfoData> contentList = new ArrayList<>();
                // Wraps the items in their original order and attaches the same content config to
                // each.
                for (IBasicCPUData data : list) {
                    BaiduInfoData baiduInfoData = new BaiduInfoData(data);
                    baiduInfoData.setConfig(event.getContentConfig());
                    contentList.add(baiduInfoData);
                }

                if (loading) {
                    EventReporter.builder(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                            .addContentConfig(event.getContentConfig())
                            .track();
                    loading = false;
                }

                if (callback != null) {
                    // The channel id is passed as a string key together with the wrapped list.
                    callback.onLoadedContent(String.valueOf(channelId), contentList);
                }
                time_onAdLoaded= System.currentTimeMillis()- time_onAdLoaded;
                    if(time_onAdLoaded> 1694698028298L)
                        System.out.println(time_onAdLoaded+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onExitLp() {
                long time_onExitLp= System.currentTimeMillis();
                time_onExitLp= System.currentTimeMillis()- time_onExitLp;
                if(time_onExitLp> 1694698028298L)
                    System.out.println(time_onExitLp+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        };
        // Page size, timeout and request parameters are all set on the manager here, before any
        // loadAd call can use them.
        cpuManager = new NativeCPUManager(context, adPos, cpuAdListener);
        cpuManager.setPageSize(event.getPageSize());
        cpuManager.setRequestTimeoutMillis(event.getTimeoutMillis());
        cpuManager.setRequestParameter(event.buildRequest());
        loading = false;
    }

    void requestAd() {
        long time_requestAd= System.currentTimeMillis();
        if (cpuManager == null) {
            DebugLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channelId);
            time_requestAd= System.currentTimeMillis()- time_requestAd;
            if(time_requestAd> 1694698028298L)
                System.out.println(time_requestAd+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            return;
        }
        // Pre-increment, so calls request pages 1, 2, 3 and so on.
        ++ pageNumber;
        cpuManager.loadAd(pageNumber, channelId, true);

        // Only this call schedules a retry, and retryLoad does not schedule another, so each
        // requestAd retries at most once.
        mainHandler.postDelayed(() -> retryLoad(), timeoutMillis + 1000);
        time_requestAd= System.currentTimeMillis()- time_requestAd;
        if(time_requestAd> 1694698028298L)
            System.out.println(time_requestAd+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    // requests the current page again when no result arrived in time
    private void retryLoad() {
        long time_retryLoad= System.currentTimeMillis();
        DebugLog.logDebug(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + channelId);
        // The decrement followed by the pre-increment leaves the counter where it was, so the
        // retry requests the same page. cpuManager is non-null here because the retry is only
        // posted after requestAd's null check.
        --pageNumber;
        cpuManager.loadAd(++ pageNumber, channelId, true);
        time_retryLoad= System.currentTimeMillis()- time_retryLoad;
        if(time_retryLoad> 1694698028298L)
            System.out.println(time_retryLoad+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }
}
