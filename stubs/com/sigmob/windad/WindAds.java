// Stand-in for the Sigmob windad SDK (not served by any registry): the SDK entry; the token for server-side bidding is a plain
// token made once per process; startWithOptions starts it when given an app id.
package com.sigmob.windad;

import android.content.Context;

import java.util.UUID;

public final class WindAds {
    private static final WindAds SHARED = new WindAds();

    private volatile boolean started;
    private final String sdkToken = UUID.randomUUID().toString().replace("-", "");

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return sdkToken;
    }

    /** Starts the SDK; it starts when the options carry an app id. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        started = options != null && options.appId != null && !options.appId.isEmpty();
        return started;
    }
}
