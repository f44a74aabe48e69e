// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): SDK init, which succeeds and calls back on the main Looper.
package com.heytap.msp.mobad.api;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public final class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    private String appId;

    private MobAdManager() {
    }

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        this.appId = appId;
        if (listener != null) {
            StandInScreen.post(listener::onSuccess);
        }
    }
}
