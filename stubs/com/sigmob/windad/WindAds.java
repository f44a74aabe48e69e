// Stand-in for the Sigmob windad SDK (not served by any registry): the SDK entry; the token for server-side bidding is a plain
// token made once per process.
package com.sigmob.windad;

import java.util.UUID;

public final class WindAds {
    private static final WindAds SHARED = new WindAds();

    private final String sdkToken = UUID.randomUUID().toString().replace("-", "");

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
