/*
 * Implements the component hub's IAdProvider. Each request gets a Worker that wraps an
 * AdLoaderWrapper built for the request's position, and the Worker relays ad-core callbacks to
 * whatever AdListener the request holds when each callback fires. getValidCaches reads loaded,
 * unshown ads for a position from ValidCacheFinder and limits how many it returns.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.ValidCacheFinder;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Set;
import java.util.TreeSet;

import unnamed.AdLoaderWrapper;

/**
 * 组件中心取到的广告提供者：为应用的广告请求创建广告核心的 {@link AdWorker}。
 */
public class AdProvider implements IAdProvider {

    @Override
    public com.syvetor.basis.componentprovider.syh.AdWorker createAdWorker(AdRequest request) {
        return new Worker(request);
    }

    /**
     * 广告位上已加载、尚未展示的广告，价格高的在前，最多 count 个。
     */
    @Override
    public Set<ValidCache> getValidCaches(String position, int count) {
        // TreeSet orders by ValidCache's natural ordering, so ValidCache must be Comparable, and
        // entries that compare equal collapse into one.
        Set<ValidCache> caches = new TreeSet<>();
        for (ValidCache cache : ValidCacheFinder.find(position)) {
            // The limit is checked before adding, so the set keeps the first count entries in
            // find() order and only then sorts them; count 0 or less gives an empty set. Because
            // equal entries merge, the result can hold fewer than count.
            if (caches.size() >= count) {
                break;
            }
            caches.add(cache);
        }
        return caches;
    }

    /**
     * 应用侧的广告请求：经预加载管理器的 AdLoaderWrapper 包装广告核心的 AdWorker（预加载走 push 加载，普通加载等同一广告位的
     * 预加载结束），把回调转给应用的 AdListener。
     */
    private static final class Worker implements com.syvetor.basis.componentprovider.syh.AdWorker, IAdListener2 {

        private final AdRequest request;
        private final AdLoaderWrapper worker;

        Worker(AdRequest request) {
            this.request = request;
            // Uses the action key when the position is null or empty; that string becomes the
            // SceneAdRequest id.
            String position = !TextUtils.isEmpty(request.getPosition()) ? request.getPosition() : request.getAdActionKey();
            AdWorkerParams params = new AdWorkerParams();
            // Only the banner container is carried from the app request into the core params.
            params.setBannerContainer(request.getContainer());
            // Passes this Worker as the listener, so the wrapper's callbacks arrive at the
            // IAdListener2 methods below.
            this.worker = new AdLoaderWrapper(request.getContext(), new SceneAdRequest(position), params, this);
        }

        @Override
        public AdRequest getRequest() {
            return request;
        }

        @Override
        public void setListener(AdListener listener) {
            request.setListener(listener);
        }

        @Override
        public void preload() {
            worker.enablePush();
        }

        @Override
        public void load() {
            worker.disablePush();
        }

        @Override
        public boolean isLoaded() {
            // True as soon as the wrapper holds a loader object.
            return worker.getLoader() != null;
        }

        @Override
        public void show(Activity activity) {
            worker.showAd(activity);
        }

        @Override
        public AdInfo getAdInfo() {
            // Null while nothing is loaded; otherwise it fills source type, the source's position
            // id and the ECPM.
            AdLoader loader = worker.getLoader();
            if (loader == null) {
                return null;
            }
            AdInfo info = new AdInfo();
            info.source = loader.getSource().getSourceType();
            info.codeId = loader.getPositionId();
            info.ecpm = loader.getEcpm();
            return info;
        }

        /**
         * pause, resume and stop do nothing here; cancel is the only lifecycle call that reaches
         * the wrapper.
         */
        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void cancel() {
            // Delegates to the wrapper's release.
            worker.release();
        }

        // ---- IAdListener2: 广告核心回调 → 应用 AdListener（回调时才取请求上的监听者：应用可在建 worker 后再设）

        @Override
        public void onAdLoaded() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            AdListener listener = request.getListener();
            if (listener != null) {
                // Copies code and message into the hub's AdErrorInfo; a null errorInfo would throw
                // here.
                listener.onAdShowFailed(new AdErrorInfo(errorInfo.getCode(), errorInfo.getMessage()));
            }
        }

        @Override
        public void onAdClosed() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            AdListener listener = request.getListener();
            if (listener != null) {
                // Both callback names are fired, so a listener overriding either one is notified.
                listener.onVideoFinish();
                listener.onVideoFinished();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdListener listener = request.getListener();
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            AdListener listener = request.getListener();
            if (listener != null) {
                // Both reward callback names are fired, like the video-finish pair above.
                listener.onRewardFinish();
                listener.onRewardFinished();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            AdListener listener = request.getListener();
            if (listener != null) {
                // On the app side, a failed reward arrives through onAdError.
                listener.onAdError(new AdErrorInfo(errorInfo.getCode(), errorInfo.getMessage()));
            }
        }

        /**
         * Extra rewards are not passed on to the app listener.
         */
        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        }
    }
}
