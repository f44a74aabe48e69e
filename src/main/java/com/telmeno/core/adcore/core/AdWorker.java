/*
 * Drives one ad position through load and show. load() waits on AdRequestGate, fetches the
 * position config, then builds a chain of loaders: waterfall items first, bidding items after. The
 * chain loads until one loader succeeds. The winner becomes currentLoader, is added to
 * ValidCacheFinder under its source key and reported to the listener. show() asks EventRelay
 * before displaying it and removes the cache entry. Each loader gets its own LoaderListener, which
 * passes the node's first success to the worker and forwards display and reward callbacks. The
 * loading flag blocks overlapping loads until success or failure clears it.
 */
package com.telmeno.core.adcore.core;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.ValidCacheFinder;
import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.controller.AdPositionRequest;
import com.telmeno.core.adcore.ad.controller.PositionConfigCallback;
import com.telmeno.core.adcore.ad.controller.PositionConfigManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.FallbackLoaderNode;
import com.telmeno.core.adcore.ad.loader.LoaderChainNode;
import com.telmeno.core.adcore.ad.loader.ProxyLoaderNode;
import com.telmeno.core.adcore.ad.loader.TerminalLoaderNode;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdBeanCache;
import com.telmeno.core.adcore.ad.statistics.bean.AdLoadResult;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdRequestGate;
import unnamed.EventRelay;

/**
 * 一个广告位的广告请求：取广告位配置 → 按配置建加载链 → 逐个广告源加载 → 回调监听者；加载成功后可展示。
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest request;
    private AdWorkerParams params;
    private IAdListener listener;
    private final AdLoadController loadController;
    /**
     * Keyed by source type plus that source's position id, as sourceKey builds it; getLoadResult
     * adds missing keys on demand.
     */
    private final Map<String, AdLoadResult> loadResults = new HashMap<>();
    private PositionConfigBean positionConfig;
    private LoaderChainNode loaderChain;
    /**
     * Set by a successful load and cleared by destroy; show reports a failure while it is null.
     */
    private AdLoader currentLoader;
    private String loadedSourceKey;
    /**
     * Cleared on success or on either failure path; destroy leaves it unchanged.
     */
    private boolean loading;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params is replaced by defaults, so later calls such as params.getAdScene() have
        // an object.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
        // request is assigned above, so getPositionId already returns the request's ad id (null
        // for a null request).
        this.loadController = new AdLoadController(getPositionId());
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public String getPositionId() {
        return request != null ? request.getAdId() : null;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    // ------------------------------------------------------------ load

    /**
     * 取广告位配置并加载广告。
     */
    public void load() {
        // A call while loading is dropped, not queued; the listener hears only the running
        // attempt's result.
        if (loading) {
            return;
        }
        loading = true;
        // requestConfig runs once the gate lets this position through, which may be later than
        // this call.
        AdRequestGate.getInstance().runWhenIdle(getPositionId(), this::requestConfig);
    }

    /** 请求门放行后：登记本广告位的请求，取广告位配置。 */
    private void requestConfig() {
        // Matched by finishTask on config failure, chain failure and load success, so every
        // outcome releases the gate.
        AdRequestGate.getInstance().startTask(getPositionId());
        // Reset before recording, so timings from a previous attempt do not mix with this one.
        loadController.reset();
        loadController.recordRequestTime(this, getPositionId(), request != null ? request.getSceneSource() : null);
        AdConfig config = AdCoreContext.getConfig();
        String productId = config != null ? config.getProductId() : null;
        PositionConfigManager.getInstance(context).loadConfig(new AdPositionRequest(productId, getPositionId(),
                null, false, new PositionConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                onPositionConfig(config);
            }

            @Override
            public void onFail(int statusCode, String msg) {
                // Clearing loading before notifying lets the listener start a new load from inside
                // onAdFailed.
                loading = false;
                AdRequestGate.getInstance().finishTask(getPositionId());
                loadController.reportFailure(params.getAdScene());
                notifyFailed(new ErrorInfo(statusCode, msg));
            }
        }));
    }

    public void loadAd() {
        load();
    }

    /**
     * 记下广告被取用（get）与准备（prepare）的时间点。
     */
    public void trackMGet() {
        loadController.recordRequestTime(this, StringDecoder.decode(new byte[]{}, new byte[]{}), getPositionId());
    }

    public void trackMPrepare() {
        loadController.recordRequestTime(this, StringDecoder.decode(new byte[]{}, new byte[]{}), getPositionId());
    }

    private void onPositionConfig(PositionConfigBean config) {
        // Kept so FullLinkChecker can inspect the config later.
        positionConfig = config;
        loadController.bindPositionConfig(config, request != null ? request.getSceneSource() : null);
        loadController.applyStrategy(config);
        loaderChain = buildChain(config);
        // The controller is bound to the config and strategy first, and receives the chain before
        // loading starts.
        loadController.loadWithLoader(loaderChain);
        loaderChain.load(new LoaderChainNode.ChainCallback() {
            @Override
            public void onLoaded(LoaderChainNode node, AdLoader loader) {
                onLoaderLoaded(loader);
            }

            @Override
            public void onFailed(String message) {
                loading = false;
                AdRequestGate.getInstance().finishTask(getPositionId());
                // Chain failures use code -1, while config failures pass on the server's
                // statusCode.
                ErrorInfo errorInfo = new ErrorInfo(-1, message);
                loadController.onLoadError(AdWorker.this, null, errorInfo);
                notifyFailed(errorInfo);
            }
        });
    }

    /**
     * 瀑布流配置依次加载，竞价配置作兜底；都没有时是终结点。
     */
    private LoaderChainNode buildChain(PositionConfigBean config) {
        List<LoaderChainNode> nodes = new ArrayList<>();
        addNodes(nodes, config.getAdConfig(), false);
        addNodes(nodes, config.getBidConfigs(), true);
        // With no usable loader, a terminal node with index 0 and no loader is returned, without a
        // proxy.
        if (nodes.isEmpty()) {
            return new TerminalLoaderNode(0, null);
        }
        // Links each node to the next in list order. Example: two waterfall items and one bid item
        // give 1→2→3, where node 3 is a FallbackLoaderNode.
        for (int i = 0; i < nodes.size() - 1; i++) {
            nodes.get(i).setNext(nodes.get(i + 1));
        }
        // Only the head node is wrapped; the rest are reached through the setNext links.
        return new ProxyLoaderNode(nodes.get(0));
    }

    private void addNodes(List<LoaderChainNode> nodes, List<PositionConfigBean.PositionConfigItem> items, boolean fallback) {
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            // A fresh listener per item, created before the loader so it can be handed to
            // createLoader and tied to its node afterward.
            LoaderListener loaderListener = new LoaderListener();
            AdLoader loader = AdSourceRegistry.getInstance().createLoader(context, item, loaderListener, params, getPositionId());
            // Items with no matching source, or whose generator returns null, are skipped, and
            // indices stay contiguous.
            if (loader == null) {
                continue;
            }
            // 1-based position in the combined list, so bidding indices continue after the
            // waterfall ones.
            int index = nodes.size() + 1;
            LoaderChainNode node = fallback ? new FallbackLoaderNode(index, loader) : new LoaderChainNode(index, loader);
            // Set only after the loader exists; a success reported before this line finds node
            // null and is ignored.
            loaderListener.node = node;
            nodes.add(node);
        }
    }

    private void onLoaderLoaded(AdLoader loader) {
        // Same order as the failure paths: clear loading, release the gate, then notify.
        loading = false;
        AdRequestGate.getInstance().finishTask(getPositionId());
        currentLoader = loader;
        // Example: source type "A" with position id "123" gives the key "A123".
        loadedSourceKey = sourceKey(loader);
        loadResults.put(loadedSourceKey, new AdLoadResult(loader.getStatisticsAdBean()));
        // Offers the loaded ad as a valid cache for this position; show and destroy remove it by
        // the same key.
        ValidCacheFinder.add(getPositionId(), loader, loadedSourceKey);
        loadController.onLoadSuccess(this, loader);
        loadController.loadAd(this);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void notifyFailed(ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdFailed(errorInfo.getMessage());
        }
    }

    private static String sourceKey(AdLoader loader) {
        // Plain concatenation with no separator.
        return loader.getSource().getSourceType() + loader.getPositionId();
    }

    // ------------------------------------------------------------ show

    /**
     * 展示已加载的广告；没有已加载的广告时报告展示失败。
     */
    public void show(Activity activity) {
        // -1 stands for nothing loaded. Otherwise EventRelay.allow is asked with the source's
        // position id, source type and this position id, and only a 0 result lets the ad show.
        int refused = currentLoader == null ? -1
                : EventRelay.allow(currentLoader.getPositionId(), currentLoader.getSource().getSourceType(), getPositionId(), false, false);
        if (refused != 0) { // 没有已加载的广告，或展示门拒绝（频控返回正的原因码）
            // IAdListener2 listeners receive the code (-1 when nothing is loaded); plain listeners
            // get the no-argument callback.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(refused, null));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // Removed before display, so this ad is no longer offered as a valid cache once showing
        // starts.
        ValidCacheFinder.remove(getPositionId(), loadedSourceKey);
        currentLoader.show(activity);
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    public void destroy() {
        // Cleanup happens only when something is loaded; the listener is cleared in every case, so
        // later loader callbacks reach no one.
        if (currentLoader != null) {
            ValidCacheFinder.remove(getPositionId(), loadedSourceKey);
            currentLoader.destroy();
            currentLoader = null;
        }
        listener = null;
    }

    // ------------------------------------------------------------ state for statistics

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public LoaderChainNode getLoaderChain() {
        return loaderChain;
    }

    public String getLoadedSourceKey() {
        return loadedSourceKey;
    }

    /**
     * 已加载广告的信息（广告位、广告源、源广告位 ID 和 ECPM），供调试面板复制；没有已加载的广告时为 null。
     */
    public String getAdInfo() {
        if (currentLoader == null) {
            return null;
        }
        // Four lines: this position id, source type, the source's position id, ECPM.
        return getPositionId() + "\n" + currentLoader.getSource().getSourceType() + "\n"
                + currentLoader.getPositionId() + "\n" + currentLoader.getEcpm();
    }

    public AdLoadResult getLoadResult(String sourceKey) {
        // A missing key gets a fresh empty result that is stored, so repeated calls return the
        // same object.
        AdLoadResult result = loadResults.get(sourceKey);
        if (result == null) {
            result = new AdLoadResult(new StatisticsAdBean());
            loadResults.put(sourceKey, result);
        }
        return result;
    }

    /**
     * 检查广告位是否只配置了竞价（全链路）广告。
     */
    public static class FullLinkChecker {
        private final AdWorker worker;

        public FullLinkChecker(AdWorker worker) {
            this.worker = worker;
        }

        public boolean isFullLink() {
            PositionConfigBean config = worker.positionConfig;
            if (config == null) {
                return false;
            }
            // Example: an empty waterfall list and one bid item give true; before any config
            // arrives the answer is false.
            boolean noWaterfall = config.getAdConfig() == null || config.getAdConfig().isEmpty();
            boolean hasBid = config.getBidConfigs() != null && !config.getBidConfigs().isEmpty();
            return noWaterfall && hasBid;
        }
    }

    /**
     * 每个加载器的回调：加载成功交给加载链，其余回调转给监听者。
     */
    private class LoaderListener implements IAdListener2 {
        LoaderChainNode node;

        @Override
        public void onAdLoaded() {
            // Only a node's first success reaches the worker; markHit turns repeats into no-ops.
            if (node != null && !node.isHit()) {
                node.markHit();
                onLoaderLoaded(node.getAdLoader());
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // 加载失败由加载器经 loadNext() 交给加载链
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (node != null) { // 发金币时随请求上报最近展示的广告
                StatisticsAdBeanCache.getInstance().putBean(getPositionId(), node.getAdLoader().getStatisticsAdBean());
                // The add on show pairs with EventRelay.remove on close, both keyed by the same
                // three ids.
                EventRelay.add(getPositionId(), node.getAdLoader().getPositionId(), node.getAdLoader().getSource().getSourceType());
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (node != null) {
                EventRelay.remove(getPositionId(), node.getAdLoader().getPositionId(), node.getAdLoader().getSource().getSourceType(), 0, null);
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                // Plain IAdListener has no error-taking variant, so it gets the no-argument
                // callback.
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Listeners that are not IAdListener2 receive no reward-failure or extra-reward event.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraReward);
            }
        }
    }
}
