// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): SDK init parameters.
package com.heytap.msp.mobad.api;

public class InitParams {
    private final boolean debug;

    private InitParams(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
