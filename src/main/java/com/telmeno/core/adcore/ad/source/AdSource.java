/*
 * Base class for ad network sources, tracking one init state and a queue of callbacks waiting on
 * it. startInit lets only its first call reach the subclass's init; the subclass then reports
 * through initSucceed or initFailed, which store the final state and run the queued callbacks.
 * whenInitialized queues callers until then and answers at once afterwards.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SourceInitParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;

/**
 * 一个广告联盟（广告源）：负责初始化联盟 SDK，并告诉广告核心它的类型与能力。
 * 加载器在源初始化完成后才开始加载（见 {@link #whenInitialized}）。
 */
public abstract class AdSource {

    private static final int STATE_NONE = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Goes from NONE to INITIALIZING in startInit, then to SUCCEED or FAILED in finishInit; no
     * method here sets it back to NONE.
     */
    private int initState = STATE_NONE;
    private final List<InitCallback> pending = new ArrayList<>();

    public interface InitCallback {
        void onInitResult(boolean success);
    }

    public abstract void init(Context context, SourceInitParams params);

    public abstract String getSourceType();

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    /**
     * 由广告核心调用：只初始化一次。
     */
    public final void startInit(Context context, SourceInitParams params) {
        synchronized (this) {
            // Any state but NONE, a failed one included, means init already started, so a failed
            // source is not retried by this call.
            if (initState != STATE_NONE) {
                return;
            }
            initState = STATE_INITIALIZING;
        }
        // Called outside the lock, so slow SDK setup doesn't hold up whenInitialized on other
        // threads.
        init(context, params);
    }

    /**
     * 配置里的应用 ID：参数自带的，否则 appIdKey 下的第一个；都没有时记下 error、初始化失败并返回 null。
     */
    protected String resolveAppId(SourceInitParams params, String appIdKey, String error) {
        String id = params.getAppId();
        if (TextUtils.isEmpty(id)) {
            List<String> sourceIds = params.getAppIds(appIdKey);
            if (sourceIds != null && sourceIds.size() > 0) {
                id = sourceIds.get(0);
            }
        }
        // Example: an empty own app ID and a key list whose first entry is A yields A; if both are
        // empty, it logs error, marks the source failed and answers waiting callbacks with false.
        if (TextUtils.isEmpty(id)) {
            AppLog.logErrorMessage(null, error);
            initFailed();
            return null;
        }
        return id;
    }

    protected void initSucceed() {
        finishInit(STATE_SUCCEED);
    }

    protected void initFailed() {
        finishInit(STATE_FAILED);
    }

    private void finishInit(int state) {
        List<InitCallback> callbacks;
        synchronized (this) {
            initState = state;
            // The queue is copied and cleared under the lock and the callbacks run outside it, so
            // a callback can call whenInitialized without touching the list being iterated.
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        for (InitCallback callback : callbacks) {
            callback.onInitResult(state == STATE_SUCCEED);
        }
    }

    public boolean isReady() {
        return initState == STATE_SUCCEED;
    }

    /**
     * 源初始化完成（或失败）后回调；已完成时立即回调。
     */
    public void whenInitialized(InitCallback callback) {
        int state;
        synchronized (this) {
            state = initState;
            // While init is pending the callback is only queued; finishInit runs it later with the
            // outcome.
            if (state == STATE_NONE || state == STATE_INITIALIZING) {
                pending.add(callback);
                return;
            }
        }
        callback.onInitResult(state == STATE_SUCCEED);
    }
}
