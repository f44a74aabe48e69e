/*
 * InfoConfig holds the settings for one info content component, and Builder is the only way to
 * create one. newBuilder(key) starts from fixed defaults, toBuilder() starts from an existing
 * config, and build() copies the builder's values into a new InfoConfig. Once built, a config can
 * only be changed through setCallback; every other field is read through its getter. Each method
 * also times its own body and prints only when the elapsed milliseconds exceed a fixed threshold,
 * and the value it returns never depends on that check.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

public final class InfoConfig {

    /**
     * Final and set once through the private constructor; toBuilder carries it into the copy, so a
     * derived config always keeps the same key.
     */
    private final String key;
    private boolean enabled;
    private String title;
    private int pageSize;
    private int timeoutMillis;
    private InfoTextSize textSize;
    /**
     * This is the only field with a public setter on the built object, so it can change after
     * build while every other field stays as the builder left it.
     */
    private InfoCallback callback;
    private InfoLoadCallback handler;
    private boolean autoRefresh;
    private String tag;

    /**
     * Returns null when no callback was given to the builder and setCallback was never called.
     */
    public InfoCallback getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoCallback result = this.callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed value covers only the field read just above; the message is printed only
        // past the threshold, and result is returned either way.
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builders already made by toBuilder copied the old reference, so replacing the callback here
     * does not reach them or configs they build later.
     */
    public void setCallback(InfoCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.callback = callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so only Builder.build reaches it; it sets only the key, and build assigns the other
     * fields directly afterwards.
     */
    private InfoConfig(String key) {
        this.key = key;
    }

    public InfoLoadCallback getHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoLoadCallback result = this.handler;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * There is no range check anywhere in the chain, so zero or a negative number given to
     * setPageSize comes back here unchanged.
     */
    public int getPageSize() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = this.pageSize;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Defaults to 10000 from newBuilder; like pageSize, it is stored without validation.
     */
    public int getTimeoutMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = this.timeoutMillis;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Can be null if setTextSize(null) replaced the NORMAL default.
     */
    public InfoTextSize getTextSize() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize result = textSize;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isAutoRefresh() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = autoRefresh;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The new builder copies all ten fields, so changes to it never alter this config, but handler
     * and callback are shared by reference. For example,
     * config.toBuilder().setPageSize(30).build() gives a second config with pageSize 30 while this
     * one keeps its own value.
     */
    public Builder toBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The key is fixed here for the builder's lifetime; all other values start at the Builder
     * field defaults until a setter changes them.
     */
    public static Builder newBuilder(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698028266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Each setter stores its argument as given and returns this for chaining. build can be called
     * any number of times, and each call gives a new InfoConfig that snapshots the values held at
     * that moment.
     */
    public static class Builder {
        private final String key;
        private boolean enabled;
        private String title = StringDecoder.decode(new byte[]{},
                new byte[]{});
        /**
         * These defaults apply only to builders from newBuilder; in the copying constructor the
         * initializers run first and are then overwritten by the origin's values.
         */
        private int pageSize = 10;
        private int timeoutMillis = 10000;
        private boolean autoRefresh = false;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoLoadCallback handler;
        private InfoCallback callback;
        private String tag;

        /**
         * Origin must not be null, since every field is read from it; toBuilder().build() yields a
         * config whose fields all match the origin.
         */
        Builder(InfoConfig origin) {
            this.key = origin.key;
            this.handler = origin.handler;
            this.callback = origin.callback;
            this.enabled = origin.enabled;
            this.title = origin.title;
            this.pageSize = origin.pageSize;
            this.timeoutMillis = origin.timeoutMillis;
            this.textSize = origin.textSize;
            this.autoRefresh = origin.autoRefresh;
            this.tag = origin.tag;
        }

        /**
         * Private, so fresh builders come only from newBuilder; enabled starts false, and handler,
         * callback and tag start null.
         */
        private Builder(String key) {
            this.key = key;
        }

        public Builder setEnabled(boolean enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTitle(String title) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Zero or negative values are stored as is; nothing here or in build rejects them.
         */
        public Builder setTimeoutMillis(int timeoutMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            this.timeoutMillis = timeoutMillis;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Has no effect; use {@link #setPageSize(int)}.
         */
        @Deprecated
        public Builder setPageSizeLegacy(int pageSize) {
            // The argument is discarded, so pageSize keeps what it had: for example, 10 from
            // newBuilder, or the origin's value from toBuilder.
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * This is the setter that actually changes pageSize; it is copied into the config at
         * build.
         */
        public Builder setPageSize(int pageSize) {
            long currentTimeMillis = System.currentTimeMillis();
            this.pageSize = pageSize;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is accepted and replaces the NORMAL default; getTextSize on the built config then
         * returns null.
         */
        public Builder setTextSize(InfoTextSize textSize) {
            long currentTimeMillis = System.currentTimeMillis();
            this.textSize = textSize;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            long currentTimeMillis = System.currentTimeMillis();
            this.autoRefresh = autoRefresh;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setHandler(InfoLoadCallback handler) {
            long currentTimeMillis = System.currentTimeMillis();
            this.handler = handler;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copied into the config at build; a later InfoConfig.setCallback on that config does not
         * change what this builder holds.
         */
        public Builder setCallback(InfoCallback callback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.callback = callback;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTag(String tag) {
            long currentTimeMillis = System.currentTimeMillis();
            this.tag = tag;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The nested class can assign the enclosing class's private fields directly, which is why
         * only the key goes through the constructor. For example,
         * newBuilder("k").setPageSize(20).build() gives pageSize 20, timeoutMillis 10000, textSize
         * NORMAL and autoRefresh false.
         */
        public InfoConfig build() {
            long currentTimeMillis = System.currentTimeMillis();
            InfoConfig config = new InfoConfig(key);
            config.handler = handler;
            config.enabled = enabled;
            config.title = title;
            config.pageSize = pageSize;
            config.timeoutMillis = timeoutMillis;
            config.textSize = textSize;
            config.autoRefresh = autoRefresh;
            config.callback = callback;
            config.tag = tag;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698028265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }
}
