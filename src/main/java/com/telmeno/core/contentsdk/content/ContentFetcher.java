/*
 * Fetches a content configuration from the network for one content id and hands the result to a
 * launcher module, choosing the module from the target config's type and the response's platform
 * string. Callers build a fetcher with the chained setters (content id, one target and, for the
 * activity-based paths, an activity) and then call request(). request() registers this object as
 * both the success and error listener. On success, onResponse casts the result and passes it to
 * dispatchConfig. The target is kept as an Object, and its runtime type picks which group of
 * platforms is accepted. An unknown platform is turned into an error, and onErrorResponse looks up
 * the LoadCallback on that same target.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.LoadCallback;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.module.ActivityModule;
import com.telmeno.core.contentsdk.base.module.FlowModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.LoadModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.SimpleModule;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.ContentAd;
import unnamed.ContentConfig2;

/**
 * Implements both Volley listener interfaces, so one instance receives the outcome of the request
 * it sends itself. The target and activity fields therefore belong to a single request.
 */
class ContentFetcher implements Response.ErrorListener, Response.Listener {
    private final Context appContext;
    private final ContentNetworkController networkController;
    /**
     * Holds a ContentAd, a ContentConfig2 or an InfoConfig, and each target setter overwrites it,
     * so the last one called wins. With null or any other type, dispatchConfig routes nothing and
     * onErrorResponse finds no callback.
     */
    private Object target;

    private String contentId;
    /**
     * Only set on the ContentAd and ContentConfig2 paths. It stays null for InfoConfig targets,
     * which use appContext instead.
     */
    private Activity activity;

    @Override
    public void onResponse(Object response) {
        final long mStart = System.currentTimeMillis();
        // The cast is unchecked: a response that is not a ContentConfig throws ClassCastException
        // here, before any routing.
        dispatchConfig((ContentConfig) response);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    ContentFetcher(Context appContext) {
        // The controller is built from the context exactly as passed. The stored appContext is the
        // application context, so the field does not keep an Activity reachable.
        networkController = new ContentNetworkController(appContext);
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Precondition: response is non-null, since its platform is read at once. Every comparison
     * calls equals on the enum's string, so a null platform does not throw and simply falls to the
     * error branch.
     */
    public void dispatchConfig(ContentConfig response) {
        final long mStart = System.currentTimeMillis();
        String platformStr = response.platform;
        if (target instanceof ContentAd) {
            final ContentAd config = (ContentAd) target;
            // ContentAd targets accept two platforms. Each one launches a different module with
            // the activity, the target config and the response.
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(LoadModule.class).launch(activity, config, response);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(FlowModule.class).launch(activity, config, response);
            } else {
                String toastStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                DebugLog.toastError(toastStr);
                onErrorResponse(new VolleyError(toastStr));
            }
        } else if (target instanceof ContentConfig2) {
            final ContentConfig2 config = (ContentConfig2) target;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(ActivityModule.class).launch(activity, config, response);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(SimpleModule.class).launch(activity, config, response);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(SimpleModule.class).launch(activity, config, response);
            } else {
                String toastStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                DebugLog.toastError(toastStr);
                onErrorResponse(new VolleyError(toastStr));
            }
        } else if (target instanceof InfoConfig) {
            final InfoConfig config = (InfoConfig) target;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(LoaderModule.class).loadInfo(appContext, config, response);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platformStr)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr);
                ModuleRegistry.getModule(ActivityModule.class).loadInfo(appContext, config, response);
            } else {
                String toastStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + platformStr + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                DebugLog.toastError(toastStr);
                onErrorResponse(new VolleyError(toastStr));
            }
        }
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final long mStart = System.currentTimeMillis();
        // A null error falls back to a decoded default message. Otherwise getMessage() is used,
        // which may itself be null.
        final String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        // The callback lookup mirrors the type checks in dispatchConfig, because each target type
        // exposes its listener under a different getter.
        LoadCallback callback = null;
        if (target instanceof ContentAd) {
            callback = ((ContentAd) target).getPresenter();
        } else if (target instanceof ContentConfig2) {
            callback = ((ContentConfig2) target).getEventListener();
        } else if (target instanceof InfoConfig) {
            callback = ((InfoConfig) target).getHandler();
        }
        // With no callback found, for example a null target, the error is not reported anywhere.
        if (callback != null) callback.onLoadedError(message);
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Stores the target without validation and returns this so calls can be chained.
     */
    ContentFetcher setInfoTarget(InfoConfig config) {
        final long mStart = System.currentTimeMillis();
        this.target = config;
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentFetcher setVideoTarget(ContentConfig2 config) {
        final long mStart = System.currentTimeMillis();
        this.target = config;
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentFetcher setNovelTarget(ContentAd config) {
        final long mStart = System.currentTimeMillis();
        this.target = config;
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * The id may be null when the caller passed a null config. It is handed unchanged to
     * getContentConfig.
     */
    ContentFetcher setContentId(String contentId) {
        final long mStart = System.currentTimeMillis();
        this.contentId = contentId;
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentFetcher setActivity(Activity activity) {
        final long mStart = System.currentTimeMillis();
        this.activity = activity;
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * The listeners read target and activity only when the outcome arrives, so all setters should
     * be called before this method.
     */
    void request() {
        final long mStart = System.currentTimeMillis();
        networkController.getContentConfig(contentId).setResponseListener((Response.Listener) this).setErrorListener((Response.ErrorListener) this).send();
        final long mCost = System.currentTimeMillis() - mStart;
        if (mCost > 1694698020346L) {
            System.out.println(mCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
