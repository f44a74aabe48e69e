// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the SDK's start options (app id, debug log).
package com.kwad.sdk.api;

public final class SdkConfig {
    final String appId;
    final boolean debug;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
    }

    public static final class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
