/*
 * Tracks the load lifecycle of one ad position and fills one shared AdStatistics record, which
 * goes to AdStatisticsReporter at start, request and update points. Entry calls such as
 * recordRequestTime, loadAd, onLoadSuccess and onLoadError drive two atomic flags, loaded and
 * requested. These flags decide whether statistics are initialised again and whether a request
 * goes out. Success and error paths both end in finishRequest, which either clears both flags and
 * reports an update, or keeps them while a 500-status result is handled for the first time. Two
 * chain walks turn LoaderChainNode flags into integer indices, with negative values for the
 * no-chain and empty-unwrap cases.
 */
package com.telmeno.core.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.FallbackLoaderNode;
import com.telmeno.core.adcore.ad.loader.LoaderChainNode;
import com.telmeno.core.adcore.ad.loader.ProxyLoaderNode;
import com.telmeno.core.adcore.ad.loader.TerminalLoaderNode;
import com.telmeno.core.adcore.ad.loader.manager.LoadManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdLoadResult;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatistics;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.BaseUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdLogger;
import unnamed.AdStatisticsReporter;

/**
 * Each instance is tied to the position id given at construction. Its mutable state is the
 * statistics record, startUptime and the two atomic flags; only the flags are atomic.
 */
class AdLoadController {
    /**
     * Written as the strategy mode by applyStrategy, while applyStrategyMode writes STATE_LOADING
     * and reset writes the literal 2.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Uptime of the first recordRequestTime call made with statistics enabled. reset clears it,
     * and while it is null getStartTime falls back to the current uptime.
     */
    private Long startUptime;

    private final String positionId;

    /**
     * One record reused across every request of this position. Reporters receive this same object
     * each time, so a field keeps its value into later reports until reset or another setter
     * overwrites it.
     */
    private final AdStatistics statistics;

    /**
     * True once initStatistics has run in the current cycle. loadAd tests it with compareAndSet so
     * that path initialises at most once per cycle, and finishRequest clears it when it resets.
     */
    private final AtomicBoolean loaded;
    /**
     * Set by loadAd only after it passes the ad id and loaded-source-key checks. It is cleared
     * together with loaded in finishRequest, which lets prepareAndLoad start a new load.
     */
    private final AtomicBoolean requested;

    AdLoadController(String positionId) {

        // The position id is also written into statistics again on each bindPositionConfig call.
        this.positionId = positionId;
        statistics = new AdStatistics();
        statistics.setPositionId(positionId);
        loaded = new AtomicBoolean(false);
        requested = new AtomicBoolean(false);
    }

    /**
     * Generates a fresh ad id on every call, so any earlier id is replaced before the next report.
     * Called from prepareAndLoad, loadAd and onSuccessWithId.
     */
    private void initStatistics() {
        long startMillis = System.currentTimeMillis();
        // 记录广告ID
        statistics.setAdId(BaseUtils.generateId());
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + statistics.getAdId());
        // 标记已统计
        loaded.set(true);

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared tail of onLoadSuccess and onLoadError. Example: status 500 with source key "s1" whose
     * result is not yet handled marks that result handled and keeps both flags. A second pass for
     * "s1" finds it handled and resets. Any other status or an empty key resets straight away.
     */
    private void finishRequest(AdWorker worker) {
        long startMillis = System.currentTimeMillis();
        boolean shouldReset = true;
        if (statistics.getStatusCode() == 500) {
            String sourceKey = statistics.getSourceKey();
            if (!TextUtils.isEmpty(sourceKey)) {
                AdLoadResult result = worker.getLoadResult(sourceKey);
                if (!result.isHandled()) {
                    result.setHandled(true);
                    shouldReset = false;
                }
            }
        }
        // The loader index is recomputed in both branches, before the reset decision is applied.
        statistics.setLoaderIndex(findLoaderIndex(worker.getLoaderChain()));
        if (shouldReset) {
            // 已返回（已经请求过），重置状态，准备重新请求广告
            requested.set(false);
            loaded.set(false);
            // Recomputes the available index and sends an update report for the finished request.
            applyLoader(worker.getLoaderChain());
        } else {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Stores the result of findAvailableIndex and sends the same statistics object as an update.
     * Also reached through loadWithLoader.
     */
    private void applyLoader(LoaderChainNode loader) {
        long startMillis = System.currentTimeMillis();
        // 更新当前策略索引
        statistics.setAvailableIndex(findAvailableIndex(loader));
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 重新输出
        AdStatisticsReporter.reportUpdate(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs, then runs loadAd with no extra checks of its own.
     */
    private void startLoad(AdWorker worker) {
        long startMillis = System.currentTimeMillis();
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(worker);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides from the two flags. Both true does nothing. Loaded false initialises a new ad id and
     * then loads. Loaded true with requested false only loads again, keeping the current id.
     */
    private void prepareAndLoad(AdWorker worker) {
        long startMillis = System.currentTimeMillis();
        boolean isLoaded = loaded.get();
        boolean isRequested = requested.get();
        if (!isLoaded || !isRequested) {
            if (!isLoaded) {
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                initStatistics();
            } else {
                AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startLoad(worker);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null params gives a null scene. onSuccessWithId skips empty scenes, so the stored scene is
     * left unchanged.
     */
    private String extractAdScene(AdWorkerParams params) {
        long startMillis = System.currentTimeMillis();
        String adScene = params != null ? params.getAdScene() : null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adScene;
    }


    /**
     * Returns -1 for a null chain and -2 when unwrapping yields null. Otherwise it walks the
     * nodes: a hit node stops at -2, and a proxy passes to its successor. For other nodes, an
     * exhausted node when the head is bidding or the node is a fallback gives 0. A not-running
     * node gives its own index, or its loader's ecpm index if bidding. A running tail node gives
     * -2.
     */
    private int findLoaderIndex(LoaderChainNode loader) {
        long startMillis = System.currentTimeMillis();
        AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int fallbackIndex = -1;
        if (loader == null) {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        LoaderChainNode node = unwrapLoader(loader);
        if (node == null) {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // Default kept when the walk stops on a hit node or on a running node with no successor.
        int index = -2;
        while (true) {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + node.getIndex());
            boolean hit = node.isHit();
            boolean proxy = node.isProxy();
            if (hit) {
                // 已命中
                AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + node.getIndex());
                break;
            } else if (proxy) {
                // 代理，获取代理的下一个
                if (node.getNext() == null) {
                    AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A proxy with no successor makes node null below, so the walk ends with -2.
                    fallbackIndex = -2;
                }
                node = node.getNext();
            } else {
                boolean notRunning = !node.isRunning();
                // The bidding test uses the loader passed in, not the current node. Example: an
                // exhausted FallbackLoaderNode returns 0 even while it is still running.
                if (node.isExhausted() && (loader.isBidding() || node instanceof FallbackLoaderNode)) {
                    index = 0;
                    AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                    break;
                }
                // Only reached for nodes that are not exhausted, or exhausted ones outside a
                // bidding chain that are not fallbacks.
                if (notRunning) {
                    if (!node.isBidding()) {
                        index = node.getIndex();
                        AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                        break;
                    }
                    // For bidding nodes the ecpm index of the attached loader replaces the node
                    // position. With no loader attached, the result stays -2.
                    AdLoader adLoader = node.getAdLoader();
                    if (adLoader != null) {
                        index = adLoader.getEcpmIndex();
                    }
                    AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                    break;
                }
                // A still-running last node ends the walk with the -2 default.
                if (node.getNext() == null) {
                    AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                node = node.getNext();
            }
            // Only the proxy branch can leave node null here, since the other branch checks
            // getNext before advancing.
            if (node == null) {
                index = fallbackIndex;
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * Does nothing unless a config exists and the core context is initialised, and then marks the
     * config as requested. With type 1, as loadAd passes, and no ad id yet, it also runs
     * onSuccessWithId, which creates the id and reports start. reportFailure passes 0, so it only
     * marks requested.
     */
    private void notifyFailure(int type, String adScene) {
        long startMillis = System.currentTimeMillis();
        AdConfig config = AdCoreContext.getConfig();
        if (config != null && AdCoreContext.isInitialized()) {
            config.setRequested(true);
            if (type == 1 && TextUtils.isEmpty(statistics.getAdId())) {
                onSuccessWithId(adScene);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a ProxyLoaderNode at index 0 is swapped for its target, and every other node is
     * returned as given. The target may be null, which both walkers turn into -2. Callers check
     * for null before calling.
     */
    private LoaderChainNode unwrapLoader(LoaderChainNode loader) {
        long startMillis = System.currentTimeMillis();
        if (loader.getIndex() == 0 && loader instanceof ProxyLoaderNode) {
            loader = ((ProxyLoaderNode) loader).getTarget();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 设置超时
     */
    void setTimeoutMillis(long timeMillis) {
        long startMillis = System.currentTimeMillis();
        // reset sets this back to 0.
        statistics.setTimeout(timeMillis);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告失败
     */
    void onLoadError(AdWorker worker, AdLoader loader, ErrorInfo errorInfo) {
        long startMillis = System.currentTimeMillis();
        // Errors with code 701 return before any statistics change and before finishRequest, so
        // both flags keep their values.
        if (errorInfo != null && errorInfo.getCode() == 701) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without an ad id, meaning initStatistics has not run, or with statistics disabled, the
        // error is only logged. finishRequest is skipped and the flags are not cleared.
        if (statistics.getAdId() == null || !AdCoreContext.getConfig().isStatisticsEnabled()) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader != null) {
            // Without a loader, the ecpm values from the previous request stay in the record.
            statistics.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statistics.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }
        // 标记请求结果
        statistics.setSuccess(false);
        statistics.setErrorCode(errorInfo.getCode());
        statistics.setErrorMessage(errorInfo.getMessage());

        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        finishRequest(worker);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    String getAdId() {
        // Null until initStatistics has run. loadAd, onLoadSuccess and onLoadError all treat null
        // as "not started".
        long startMillis = System.currentTimeMillis();
        String adId = statistics.getAdId();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * 加载广告成功
     */
    void onLoadSuccess(AdWorker worker, AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // Same guard as onLoadError, so a success before any ad id exists is only logged.
        if (statistics.getAdId() == null || !AdCoreContext.getConfig().isStatisticsEnabled()) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader != null) {
            statistics.setEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statistics.setEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }
        // 标记请求结果
        statistics.setSuccess(true);
        // 加载成功
        statistics.setResultCode(0);
        // With status 200, finishRequest never takes its 500 branch, so a success always clears
        // both flags and reports an update.
        statistics.setStatusCode(200);
        statistics.setErrorMessage("");

        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        finishRequest(worker);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态
     */
    void reset() {
        long startMillis = System.currentTimeMillis();
        // Clears the per-request timing, bid and ecpm fields, sets strategy mode 2 and loader
        // index -1. The ad id, both flags and the position fields are left as they are.
        statistics.setTimeout(0);
        // Until the next recordRequestTime, getStartTime returns the current uptime instead.
        startUptime = null;
        statistics.setStrategyMode(2);

        statistics.setFirstFillTime(null);
        statistics.setStartUptime(null);
        statistics.setLoaderIndex(-1);
        statistics.setEcpm(0);
        statistics.setEcpmReveal(0);
        statistics.setBidPriceMax(-1);
        statistics.setBidRange("");
        statistics.setBidSourceIdMax("");
        statistics.setConfigType(0);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void bindPositionConfig(PositionConfigBean config, String sourceScene) {
        long startMillis = System.currentTimeMillis();
        // 绑定或再绑定数据
        statistics.setPositionId(positionId);
        statistics.setAdPosName(config.getAdPosName());
        statistics.setAdPositionType(config.getAdPositionType());
        statistics.setAdPositionTypeName(config.getAdPositionTypeName());
        statistics.setVAdPosId(config.getVAdPosId());
        statistics.setVadPosName(config.getVadPosName());
        statistics.setStgId(config.getStgId());
        statistics.setStgName(config.getStgName());
        statistics.setCrowdId(config.getCrowdId());
        statistics.setSourceScene(sourceScene);

        // 取最后一个配置项的优先级
        PositionConfigBean.PositionConfigItem item = config.getAdConfig() != null && config.getAdConfig().size() > 0 ? config.getAdConfig().get(config.getAdConfig().size() - 1) : null;
        int p = item != null ? item.getPriorityS() : 0;
        statistics.setPriorityS(p);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 for a null chain, -2 when unwrapping yields null and -1 for a terminal head.
     * Otherwise it walks the nodes and returns the index of the first node that has a cache or is
     * hit. It returns -1 when a sequential last node is reached first, or when the walk runs off
     * the end.
     */
    int findAvailableIndex(LoaderChainNode loader) {
        long startMillis = System.currentTimeMillis();
        AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int index = -1;
        if (loader == null) {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return index;
        }
        LoaderChainNode node = unwrapLoader(loader);
        if (node == null) {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        // Checked only on the unwrapped head; later terminal nodes go through the loop like any
        // other node.
        if(node instanceof TerminalLoaderNode){
            // 终结点 返回-1
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        do {
            AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + node.getIndex());
            // The cache test runs before the tail test, so a cached sequential last node still
            // returns its own index. Example: A at index 1 with no cache and not hit, then B at
            // index 2 with a cache, gives 2.
            if (node.hasCache()) {
                index = node.getIndex();
                AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                break;
            }
            boolean isLast = node.getNext() == null;
            boolean sequential = node.isSequential();
            // A non-sequential last node that is not hit ends the loop by node becoming null, and
            // also yields -1.
            if (isLast && sequential) {
                // 无下一个节点，后续无效
                AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1701159895492L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (node.isHit()) {
                index = node.getIndex();
                AdLogger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                break;
            }
            node = node.getNext();
        } while (node != null);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * Passes type 0, so it only marks the config as requested and never creates an ad id.
     */
    void reportFailure(String adScene) {
        long startMillis = System.currentTimeMillis();
        notifyFailure(0, adScene);
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the load info's id into the strategy id field, not the ad id. A null load info or an
     * empty id changes nothing.
     */
    void updateAdId(LoadManager.LoadInfo loadInfo) {
        long startMillis = System.currentTimeMillis();
        String adId = loadInfo != null ? loadInfo.adId : null;
        if (TextUtils.isEmpty(adId)) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 现在加载的广告ID
        String statsId = statistics.getStrategyId();
        // Writes only when the stored value is empty or different. An equal non-empty value is
        // left in place.
        if (TextUtils.isEmpty(statsId) || !adId.equals(statsId)) {
            // 同步广告ID
            statistics.setStrategyId(adId);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    long getStartTime(String scene) {
        long startMillis = System.currentTimeMillis();
        // Both values are on the uptime clock, which stops during deep sleep, so they compare only
        // with other uptime readings.
        long startTime = startUptime != null ? startUptime : SystemClock.uptimeMillis();
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + scene + StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startTime;
    }

    void applyStrategy(PositionConfigBean config) {
        long startMillis = System.currentTimeMillis();
        // Differs from applyStrategyMode only in writing mode 0 instead of 1. Config type becomes
        // 1 with a non-empty item list, otherwise 2.
        statistics.setStrategyMode(STATE_IDLE);
        // 策略ID
        statistics.setStrategyId(config.getAutoStrategyId());
        statistics.setAutoStrategyType(config.getAutoStrategyType());
        // 根据有无配置项进行配置
        boolean hasConfig = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfig) {
            setConfiguredType();
        } else {
            setDefaultType();
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    AdStatistics getStatistics() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the live record, so changes a caller makes show up in every later report.
        return statistics;
    }

    void loadAd(AdWorker worker) {
        long startMillis = System.currentTimeMillis();
        // The loader is read before any checks. It is used only to choose config type 4 or 3
        // below.
        AdLoader loader = worker.getCurrentLoader();
        String adScene = extractAdScene(worker.getParams());
        // Runs before the ad id check. On the first call with an initialised context and
        // statistics enabled, it creates the id and reports start. With statistics disabled,
        // onSuccessWithId returns early and the check below stops the load.
        notifyFailure(1, adScene);
        // 没有广告ID
        if (statistics.getAdId() == null) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Returns before requested is set, so a later prepareAndLoad call will try the load again.
        if (worker.getLoadedSourceKey() == null) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        requested.set(true);
        long nowUpTimeMillis = SystemClock.uptimeMillis();
        statistics.setRequestUptime(nowUpTimeMillis);
        // Set only for the first request after reset, while requestUptime is updated on each
        // request.
        if (statistics.getStartUptime() == null) {
            // 匹配广告位的开始时间
            statistics.setStartUptime(nowUpTimeMillis);
        }
        // Both operands come from statistics fields set outside this method, and the result is
        // only logged.
        long duration = statistics.getRequestUptime() - statistics.getLoadStartUptime();
        long startRequestTime = statistics.getRequestStartTime();
        // 统计请求时长
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + startRequestTime);
        StatisticsAdBean bean = worker.getLoadResult(worker.getLoadedSourceKey()).getStatisticsAdBean();
        // A bean with a bidding source id supplies ecpm and bid data. Otherwise bid mode 1 clears
        // the bid fields to -1 and empty. Any other mode sets only the max price to 0 and keeps
        // the old range and source id.
        if (bean != null && !TextUtils.isEmpty(bean.getBidSourceIdMax())) {
            statistics.setEcpm(bean.getAdEcpm());
            statistics.setEcpmReveal(bean.getAdEcpmReveal());
            statistics.setBidPriceMax(bean.getBidPriceMax());
            statistics.setBidSourceIdMax(bean.getBidSourceIdMax());
            statistics.setBidRange(bean.getBidRange());
        } else {
            if (statistics.getBidMode() == 1) {
                statistics.setBidPriceMax(-1);
                statistics.setBidSourceIdMax("");
                statistics.setBidRange("");
            } else {
                statistics.setBidPriceMax(0);
            }
        }

        statistics.setHasLoader(false);
        //是否配置了全链路广告
        AdWorker.FullLinkChecker linkChecker = new AdWorker.FullLinkChecker(worker);
        // A full-link setup overwrites the config type chosen by applyStrategy: 4 with a current
        // loader, 3 without. The loader status index is then -2 without walking the chain.
        if (linkChecker.isFullLink()) {
            if (loader != null) {
                statistics.setHasLoader(true);
                statistics.setConfigType(4);
            } else {
                statistics.setConfigType(3);
            }
            statistics.setLoaderStatusIndex(-2);
        } else {
            long indexStartMillis = System.currentTimeMillis();
            int statusIndex = findLoaderIndex(worker.getLoaderChain());
            statistics.setLoaderStatusIndex(statusIndex);
            long indexElapsed = System.currentTimeMillis() - indexStartMillis;
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + statistics.getLoaderStatusIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Filled once per reset cycle, so later requests keep the first fill time.
        if (statistics.getFirstFillTime() == null) {
            statistics.setFirstFillTime(statistics.getFillTime());
        }

        // 只统计一次,其他更新
        if (loaded.compareAndSet(false, true)) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initStatistics();
        }

        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Reports the same record object, after all of its request fields are set.
        AdStatisticsReporter.reportRequest(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    void applyStrategyMode(PositionConfigBean config) {
        long startMillis = System.currentTimeMillis();
        statistics.setStrategyMode(STATE_LOADING);
        // 策略ID
        statistics.setStrategyId(config.getAutoStrategyId());
        statistics.setAutoStrategyType(config.getAutoStrategyType());
        // 根据有无配置项进行配置
        boolean hasConfig = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfig) {
            setConfiguredType();
        } else {
            setDefaultType();
        }

        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void recordRequestTime(AdWorker worker, String event, String detail) {
        long startMillis = System.currentTimeMillis();
        // With statistics disabled, neither loading nor timing happens.
        if (!AdCoreContext.getConfig().isStatisticsEnabled()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // May start a load through loadAd before the timing below is recorded.
        prepareAndLoad(worker);
        // Example: the first call at uptime 1000 stores 1000. A call at 1500 only logs 1500 next
        // to 1000, because the stored value stays until reset.
        if (startUptime == null) {
            long start = SystemClock.uptimeMillis();
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail + StringDecoder.decode(new byte[]{}, new byte[]{}) + start);
            startUptime = start;
        } else {
            long end = SystemClock.uptimeMillis();
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail + StringDecoder.decode(new byte[]{}, new byte[]{}) + end + StringDecoder.decode(new byte[]{}, new byte[]{}) + startUptime);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 已配置
    void setConfiguredType() {
        long startMillis = System.currentTimeMillis();
        // Overwritten by loadAd with 3 or 4 when the worker has a full-link setup.
        statistics.setConfigType(1);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void loadWithLoader(LoaderChainNode loaderNode) {
        long startMillis = System.currentTimeMillis();
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recomputes the available index for the given node and sends an update report.
        applyLoader(loaderNode);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void setDefaultType() {
        long startMillis = System.currentTimeMillis();
        // Chosen by the strategy methods when the config has no items.
        statistics.setConfigType(2);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 成功加载
     */
    void onSuccessWithId(String adScene) {
        long startMillis = System.currentTimeMillis();
        // The scene is stored even when statistics are disabled, because this runs before that
        // check.
        if (!TextUtils.isEmpty(adScene)) {
            statistics.setAdScene(adScene);
        }
        if (!AdCoreContext.getConfig().isStatisticsEnabled()) {
            AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1701159895491L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Recorded only when statistics are enabled, just before initStatistics replaces the ad
        // id.
        statistics.setSuccessUptime(SystemClock.uptimeMillis());
        AdLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Also sets loaded, so a following prepareAndLoad only loads while requested is still
        // false.
        initStatistics();
        // 重新输出
        AdStatisticsReporter.reportStart(statistics);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1701159895491L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
