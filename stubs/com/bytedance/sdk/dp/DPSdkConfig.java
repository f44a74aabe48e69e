// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): the SDK's start settings.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    final boolean debug;

    private DPSdkConfig(Builder b) {
        this.debug = b.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder() {
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
