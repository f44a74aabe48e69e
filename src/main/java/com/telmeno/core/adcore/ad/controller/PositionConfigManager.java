/*
 * Fetches ad-position configuration through a network controller and hands it to the request's
 * callback, falling back to a per-position cache when the server asks for the previous strategy or
 * when the fetch fails. loadConfig starts the fetch. A response goes through dispatchConfig, which
 * may swap in the cached bean, and then through notifyConfig, which fills in the IP and copies
 * position-level fields onto each ad and bid item before calling back. A failure goes through
 * handleLoadError, which reuses the cached bean for non-local requests or turns the Volley error
 * into a code and message. ConfigCache, keyed by position id, is shared state written only when a
 * delivered config passes isConfigUsable; the other load methods fetch product-id mappings,
 * high-eCPM pools and preload settings and parse them with fastjson.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.cache.ConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.ad.loader.config.LocalIpHelper;
import com.telmeno.core.adcore.ad.loader.AdLoaderHelper;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlgStrategyManager;
import unnamed.AdLogger;
import com.telmeno.core.adcore.ad.controller.PositionConfigCallback;

/**
 * Process-wide singleton reached through getInstance; all network work is delegated to
 * configController, and results come back through the lambdas passed to it.
 */
public class PositionConfigManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile PositionConfigManager instance;

    private final Context context;
    private final PositionConfigNetController configController;
    private final AdLoaderHelper localConfigStore;

    private static final String logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    private PositionConfigManager(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an Activity for the life of the process.
        this.context = context.getApplicationContext();
        this.configController = new PositionConfigNetController(this.context);
        this.localConfigStore = new AdLoaderHelper();
    }

    /**
     * The request is captured by both lambdas and carries the position id, product id, bid pool
     * ids, the isLocal flag and the caller's callback, which every later step reads.
     */
    public void loadConfig(AdPositionRequest request) {
        long start = System.currentTimeMillis();
        configController.fetchConfig(request,
                config -> dispatchConfig(request, config),
                error -> handleLoadError(request, error));
        // Elapsed-time print guarded by a fixed threshold; most methods below repeat this pattern
        // around their body.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses which bean to deliver and wraps the caller's callback so that a usable delivered
     * config is stored back into ConfigCache. A null remote config still goes through
     * notifyConfig, which then reports onFail(-1, ...).
     */
    private void dispatchConfig(AdPositionRequest request, PositionConfigBean remoteConfig) {
        long start = System.currentTimeMillis();
        PositionConfigBean fallback = null;
        if (remoteConfig != null) {
            // Marks the bean as fresh from the server; handleLoadError sets the same flag to true
            // when it serves a cached bean instead.
            remoteConfig.setLocalCacheConfig(false);
            // When the server asks for the previous strategy, the cached bean for this position
            // replaces the remote one and is tagged with a reason, if a cached bean exists.
            if (remoteConfig.isUsePreStg()) {
                AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}) + request.getPositionId());
                fallback = ConfigCache.get(request.getPositionId());
                if (fallback != null) {
                    if (AdCoreContext.isDebugMode())
                        AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(fallback));
                    fallback.setUseLocalStgReason(
                            StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            fallback = null;
        }
        // The cache entry is dropped on every response before delivery, so it survives only if the
        // wrapper puts it back. Example: remote has usePreStg true and the cache holds bean B for
        // "p1"; B is delivered, then re-stored if it passes isConfigUsable for this request. With
        // an empty cache the remote bean is delivered but, with usePreStg set, is not cached, so
        // the cache stays empty.
        ConfigCache.remove(request.getPositionId());
        // onSuccess updates the cache before forwarding to the request's callback; onFail forwards
        // unchanged. A null request callback only skips the forwarding, not the cache update.
        PositionConfigCallback wrapper = new PositionConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                long start = System.currentTimeMillis();
                if (config != null && isConfigUsable(request, config)) {
                    AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + request.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    ConfigCache.put(request.getPositionId(), config);
                }
                if (request.getCallback() != null) {
                    request.getCallback().onSuccess(config);
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701159895307L)
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFail(int statusCode, String msg) {
                long start = System.currentTimeMillis();
                if (request.getCallback() != null) {
                    request.getCallback().onFail(statusCode, msg);
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701159895307L)
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        };
        // A cached fallback, when found, takes priority over the remote bean.
        notifyConfig(request, wrapper, fallback != null ? fallback : remoteConfig);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Normalises pool beans from the high-eCPM response: the pool id becomes both the cp and V ad
     * position id and the pool name becomes the position name, then these are pushed onto ad and
     * bid items with a null product id and the pool id as position id. A null list does nothing.
     */
    private void prepareBeans(List<? extends PositionConfigBean> beans) {
        long start = System.currentTimeMillis();
        if (beans != null) {
            for (PositionConfigBean ipcb : beans) {
                ipcb.setCpAdPosId(ipcb.getAdPoolId());
                ipcb.setVAdPosId(ipcb.getAdPoolId());
                ipcb.setAdPosName(ipcb.getAdPoolName());
                applyBeanToItems(null, ipcb.getAdPoolId(), ipcb,
                        ipcb.getAdConfig());
                applyBeanToItems(null, ipcb.getAdPoolId(), ipcb,
                        ipcb.getBidConfigs());
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Order matters: the algorithm-strategy trigger runs first, even with no listener; a null
     * listener then ends the call; a null or empty bean is reported as onFail with code -1;
     * otherwise the IP is filled, item fields are copied, and onSuccess receives the same bean
     * instance.
     */
    private void notifyConfig(AdPositionRequest iil, PositionConfigCallback palListener, PositionConfigBean ipcb) {
        long start = System.currentTimeMillis();
        if (ipcb != null && ipcb.isAlgStrategy()){
            AlgStrategyManager.getInstance().trigger();
        }
        if (palListener == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        if (ipcb == null || ipcb.isEmpty()) {
            palListener.onFail(-1, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The IP is filled before the item copy below so that every ad and bid item receives it; a
        // non-empty IP from the server is kept.
        if (TextUtils.isEmpty(ipcb.getIp())) {
            ipcb.setIp(LocalIpHelper.getInstance().getLocalIp());
        }

        // Items are changed in place, so the bean handed to the listener already carries the
        // request's product and position ids on each item.
        applyBeanToItems(iil.getProductId(), iil.getPositionId(), ipcb, ipcb.getAdConfig());

        applyBeanToItems(iil.getProductId(), iil.getPositionId(), ipcb, ipcb.getBidConfigs());

        palListener.onSuccess(ipcb);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A config is usable unless it asks for the previous strategy, or it uses a bid strategy while
     * the request has no bid pool ids. Example: bid strategy with an empty or null pool list gives
     * isBidEmpty true and returns false; a non-bid config with null pool ids returns true.
     */
    private boolean isConfigUsable(AdPositionRequest iil, PositionConfigBean ipcb) {
        long start = System.currentTimeMillis();
        boolean isUse;
        boolean isBidEmpty = ipcb.isBidStrategy()
                &&
                (iil.getBidPoolIds() == null
                        || iil.getBidPoolIds().size() == 0);
        boolean isFinalEmpty = false;
        if (ipcb.isUsePreStg() || isBidEmpty) {
            isFinalEmpty = true;
        }
        isUse = !isFinalEmpty;
        // Logs only unusable configs and only in debug; when both conditions hold, the
        // previous-strategy reason is the one logged.
        if (AdLogger.isDebug() && !isUse) {
            if (ipcb.isUsePreStg()) {
                AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + iil.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            } else if (isBidEmpty) {
                AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + iil.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return isUse;
    }

    /**
     * Copies position-level fields from the parent bean onto each item, overwriting what the item
     * held; productId may be null when called from prepareBeans, and a null item list returns at
     * once.
     */
    private void applyBeanToItems(String productId, String positionId,
                                  PositionConfigBean ipcb, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long start = System.currentTimeMillis();
        if (items == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(ipcb.getVAdPosId());
            item.setVadPosName(ipcb.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(ipcb.getStgId());
            item.setStgName(ipcb.getStgName());
            item.setCrowdId(ipcb.getCrowdId());
            item.setModuleId(ipcb.getModuleId());
            item.setModuleName(ipcb.getModuleName());
            item.setCpAdPosId(ipcb.getCpAdPosId());
            item.setAdPosName(ipcb.getAdPosName());
            item.setAdPositionType(ipcb.getAdPositionType());
            item.setAdPositionTypeName(ipcb.getAdPositionTypeName());
            item.setMaxShowCount(ipcb.getShowLimit());
            item.setEcpmLimit(ipcb.getEcpmLimit());
            item.setMuted(ipcb.getMuted());
            item.setIp(ipcb.getIp());
            item.setAutoStrategyId(ipcb.getAutoStrategyId());
            item.setAutoStrategyType(ipcb.getAutoStrategyType());
            item.setBidStrategyType(ipcb.getBidStrategyType());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Local requests never read the cache and go straight to onFail; non-local requests reuse the
     * cached bean for the position when one exists.
     */
    private void handleLoadError(AdPositionRequest iil, VolleyError arg0) {
        long start = System.currentTimeMillis();
        PositionConfigBean localConfig = null;

        if (!iil.isLocal()) {
            localConfig = ConfigCache.get(iil.getPositionId());
            AdLogger.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        } else {
            AdLogger.logError(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + arg0);
        }

        if (localConfig != null) {
            // The served bean is marked as cached and its reason records the error code and
            // message built by buildErrorPair.
            localConfig.setLocalCacheConfig(true);
            Pair<Integer, String> pair = buildErrorPair(arg0);
            localConfig.setUseLocalStgReason(pair.first + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + pair.second);
            // The request callback is passed directly, without the caching wrapper, so this path
            // neither removes nor rewrites the cache entry; a null callback makes notifyConfig
            // return after the strategy trigger.
            notifyConfig(iil, iil.getCallback(), localConfig);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // No cached bean: the caller gets the error code and message, if it registered a callback.
        Pair<Integer, String> pair = buildErrorPair(arg0);
        if (iil.getCallback() != null)
            iil.getCallback().onFail(pair.first, pair.second);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Maps a Volley error to a code and message. The default is code -1 with the class's simple
     * name joined to the error message. StarbabaServerError keeps its server code and gets a
     * prefix; ParseError gets -500 with each stack frame appended; TimeoutError gets 500 with a
     * fixed message. Example: a timeout yields (500, fixed text), while any other subclass yields
     * (-1, name + separator + message).
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        long start = System.currentTimeMillis();
        String msg = error.getClass().getSimpleName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + error.getMessage();
        int code = -1;
        if (error instanceof StarbabaServerError) {
            msg = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + msg;
            code = ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement e : error.getStackTrace()) {
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                sb.append(e.toString());
            }
            code = -500;
            msg += sb.toString();
        } else if (error instanceof TimeoutError) {
            code = 500;
            msg = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        Pair<Integer, String> dp = new Pair<>(code, msg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return dp;
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static PositionConfigManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * A response without the expected array and a network error both end in onFail(null), so the
     * caller cannot tell them apart; otherwise fastjson parses the array into beans.
     */
    public void loadProdIdMappings(ResponseCallback<List<AdProdID2PosAdIDBean>> callback) {
        long start = System.currentTimeMillis();
        configController.fetchProdIdMappings(resp -> {
            long iStart = System.currentTimeMillis();
            JSONArray adProdIdLst = resp.optJSONArray(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (adProdIdLst == null) {
                callback.onFail(null);
            } else {
                List<AdProdID2PosAdIDBean> list = JSON.parseArray(adProdIdLst.toString(), AdProdID2PosAdIDBean.class);
                callback.onSuccess(list);
            }
            long cost = System.currentTimeMillis() - iStart;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }, error -> {
            long iStart = System.currentTimeMillis();
            callback.onFail(null);
            long cost = System.currentTimeMillis() - iStart;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The parsed response goes through parseHighEcpmConfig; a network error passes only its
     * message to the caller.
     */
    public void loadHighEcpmConfig(ResponseCallback<HighEcpmPositionConfigBean> callback) {
        long start = System.currentTimeMillis();
        configController.fetchHighEcpmConfig(resp -> {
            parseHighEcpmConfig(callback, resp);
        }, error -> {
            long iStart = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long cost = System.currentTimeMillis() - iStart;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    private void parseHighEcpmConfig(ResponseCallback<HighEcpmPositionConfigBean> callback, JSONObject resp) {
        long start = System.currentTimeMillis();
        // When parsing yields null the pool normalisation is skipped but onSuccess is still
        // called, with null.
        HighEcpmPositionConfigBean obj = JSON.parseObject(resp.toString(), HighEcpmPositionConfigBean.class);
        if (obj != null) {
            //为代码引用统一， 设置一些信息
            prepareBeans(obj.normalPositions);
            prepareBeans(obj.ecpmPositions);
            prepareBeans(obj.bidPositions);
            prepareBeans(obj.preloadPositions);
        }
        callback.onSuccess(obj);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * A response that parses to null is reported as onFail with a fixed message; a network error
     * passes its own message instead.
     */
    public void loadPreLoadConfig(ResponseCallback<PreLoadBean> callback) {
        long start = System.currentTimeMillis();
        configController.fetchPreLoadConfig(resp -> {
            long iStart = System.currentTimeMillis();
            PreLoadBean obj = JSON.parseObject(resp.toString(), PreLoadBean.class);
            if (obj != null) {
                callback.onSuccess(obj);
                long cost = System.currentTimeMillis() - iStart;
                if (cost > 1701159895308L)
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            } else {
                callback.onFail(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - iStart;
                if (cost > 1701159895308L)
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long iStart = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long cost = System.currentTimeMillis() - iStart;
            if (cost > 1701159895308L)
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701159895308L)
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

}
