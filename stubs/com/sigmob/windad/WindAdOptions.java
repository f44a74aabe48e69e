// Stand-in for the Sigmob windad SDK (not served by any registry): the SDK's start options (app id and app key).
package com.sigmob.windad;

public final class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
