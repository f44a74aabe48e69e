/*
 * Provides one scene, named by its scene id, to a host in three ways: fetching its config and
 * handing an entrance to a listener, building a fragment, or launching an activity. bindListener
 * stores the fetched SceneConfig in sceneConfig. createFragment and startActivity then pass that
 * config if it has arrived; otherwise they pass only the scene id, and the fragment or activity
 * has to load the config itself. Calling bindListener and waiting for its response before the
 * other two methods therefore saves them a second request. Each method that needs a Context goes
 * through getContext, which falls back to the application when given null.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.PackageUtils;
import unnamed.XiaomanProvider;

public final class SceneXiaomanEntrance implements XiaomanProvider {

    /**
     * Null until a bindListener response arrives, and replaced by each later response;
     * createFragment and startActivity choose their payload by whether it is set.
     */
    private SceneConfig sceneConfig;
    private final String sceneId;

    public SceneXiaomanEntrance(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void bindListener(Context context, final XiaomanEntranceListener listener) {
        long currentTimeMillis = System.currentTimeMillis();

        // The request is only sent here; both callbacks run later, after this method has returned.
        new SceneNetworkController(getContext(context)).getXiaomanConfig(sceneId)
                .setResponseListener(new Response.Listener<SceneConfig>() {

                    @Override
                    public void onResponse(SceneConfig response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The config is cached even when no listener was given, so later fragment
                        // or activity launches still reuse it.
                        sceneConfig = response;

                        if (listener != null) {
                            // The entrance is built by the registered scene module from the
                            // response's placeId, and only when a listener exists to receive it.
                            XiaomanEntrance entrance = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(response.placeId);
                            listener.onSuccess(entrance);
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020349L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (listener != null) {
                            listener.onError(error);
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1694698020349L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new, unattached fragment each call, so several fragments can be created from one
     * entrance.
     */
    @Override
    public XiaomanFragment createFragment() {
        long currentTimeMillis = System.currentTimeMillis();
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();

        // With no cached config, only the id goes into the arguments;
        // SceneXiaomanFragment.initData then sees the id and starts its own request.
        if (sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }

        fragment.setArguments(bundle);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    /**
     * Passes the same choice of payload as createFragment, cached config or bare id, to the
     * activity.
     */
    @Override
    public void startActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        context = getContext(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);

        if (sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }

        // A Context that is not an Activity, such as the application fallback from getContext,
        // cannot start an activity without FLAG_ACTIVITY_NEW_TASK; Android throws otherwise.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        PackageUtils.startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the given context unchanged, or the application from AdCoreContext when it is null,
     * so callers may pass null.
     */
    private Context getContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Context result = context == null ? AdCoreContext.getApplication() : context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
