// Stand-in for the Baidu mobads SDK (not served by any registry): the SDK's start options; init() starts the SDK when an
// app sid was set.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    private static volatile boolean initialized;

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        initialized = appsid != null && !appsid.isEmpty();
    }

    public static final class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
