/*
 * Holds the switch map in memory; init loads it from preferences and refresh replaces it. init
 * marks the service ready and releases the actions that runWhenReady queued before that point.
 * Only init sets ready, so a refresh that arrives first does not release them. Reads and the swap
 * of the map go through this object's monitor, and actions run on the main thread because they are
 * posted.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.net.NetClientQueue;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link IConfigService}: the switches are kept as JSON in the preferences; {@link #refresh()} asks the config server
 * (whose address is hidden) for new ones. The configuration counts as read once the kept copy has been loaded.
 */
public class ConfigService implements IConfigService {

    private static final String KEY_CONFIG = "remote_config";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private JSONObject config = new JSONObject();
    private boolean ready;

    @Override
    public void init(Application application) {
        String kept = PreferenceStore.getInstance(application).getString(KEY_CONFIG, "");
        JSONObject loaded = new JSONObject();
        try {
            // An empty copy leaves the map empty, and a copy that does not parse is dropped the
            // same way.
            if (!kept.isEmpty()) {
                loaded = new JSONObject(kept);
            }
        } catch (Exception ignored) {
            // a damaged copy is dropped
        }
        List<Runnable> actions;
        synchronized (this) {
            config = loaded;
            ready = true;
            // Copied and cleared under the lock, then posted outside it, so each queued action
            // runs once.
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            handler.post(action);
        }
    }

    @Override
    public void refresh() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        NetClientQueue.get().add(new JsonObjectRequest(url, null, response -> {
            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A reply without that object leaves both the current map and the stored copy
            // unchanged.
            if (data != null) {
                synchronized (this) {
                    config = data;
                }
                // The whole object replaces the map, so any switch absent from the reply now reads
                // as off; the object is also stored for the next init.
                PreferenceStore.getInstance().putString(KEY_CONFIG, data.toString());
            }
        }, error -> {
            // the kept configuration stays in force
        }));
    }

    @Override
    public synchronized boolean isSwitchOn(String name) {
        // A name that is missing, or not a boolean, reads as false.
        return config.optBoolean(name, false);
    }

    @Override
    public synchronized String getString(String name) {
        return config.optString(name, "");
    }

    @Override
    public boolean isShowCaseNumber() {
        return isSwitchOn(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public void runWhenReady(Context context, Runnable action) {
        synchronized (this) {
            if (!ready) {
                waiting.add(action);
                return;
            }
        }
        // Posted even when ready, so the action runs later on the main thread and never inside
        // this call.
        handler.post(action);
    }
}
