/*
 * Holds a ContentRequest and an enabled flag, and is created only through its nested builder.
 * Callers get a builder from builder(), set either field in any order, then call build(), which
 * copies the builder's current values into a new instance that has no setters.
 */
package com.telmeno.core.contentsdk.base;

public final class ContentOptions {
    private ContentRequest config;
    private boolean enabled;

    public ContentRequest getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Private, so instances come only from the builder's build().
     */
    private ContentOptions() {
    }

    public static ContentOptionsBuilder builder() {
        return new ContentOptionsBuilder();
    }

    public static class ContentOptionsBuilder {
        private ContentRequest config;
        private boolean enabled;

        private ContentOptionsBuilder() {
        }

        public ContentOptionsBuilder setConfig(ContentRequest config) {
            this.config = config;
            return this;
        }

        public ContentOptionsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call returns a separate instance holding the values set so far, so one builder can
         * produce several objects. A field that was never set stays null or false.
         */
        public ContentOptions build() {
            ContentOptions c = new ContentOptions();
            c.config = this.config;
            c.enabled = this.enabled;
            return c;
        }
    }
}
