/*
 * Holds playback and display settings plus four callback references for one piece of content,
 * built once through the nested Builder and then read through getters. A caller starts with
 * newBuilder(contentId), chains setters on the returned Builder, and calls build(), which copies
 * every builder field into a fresh ContentConfig2. The config itself has no setters, so its values
 * stay as they were at build time. Every method brackets its single field read or write with two
 * System.currentTimeMillis calls and prints a decoded message only when the difference exceeds a
 * fixed threshold; the returned value never depends on that check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Final and with a private constructor, so instances come only from Builder.build and the class
 * cannot be subclassed.
 */
public final class ContentConfig2 {

    /**
     * The five display flags below default to true and debug to false, but those defaults live in
     * Builder; the values here are whatever build copied.
     */
    private boolean autoPlay;
    private boolean showControls;
    private boolean showCover;
    private boolean showProgress;
    private boolean muted;
    private boolean debug;
    /**
     * No range check exists anywhere in this class, so zero (the builder default when setMaxItems
     * is never called) or a negative number passes through unchanged.
     */
    private int maxItems;
    private String contentId;
    /**
     * The four callback fields hold references, not copies, so a config and the builder that made
     * it share the same listener objects. Each one stays null if its setter was never called.
     */
    private EventListener presenter;
    private AdStateCallback adapter;
    private AdSourceListener eventListener;
    private AdViewCallback contentLoader;

    /**
     * Private, so the only path to an instance is Builder.build, which fills all twelve fields.
     */
    private ContentConfig2() {
    }

    /**
     * Returns the EventListener stored under the presenter name; field name and type differ here.
     * The same holds for getAdapter, getEventListener and getContentLoader, so match on the type
     * when wiring callers.
     */
    public EventListener getPresenter() {
        long startTime = System.currentTimeMillis();
        EventListener eventListener = presenter;
        long elapsed = System.currentTimeMillis() - startTime;
        // The threshold compares the elapsed milliseconds of a single field read; whichever way it
        // goes, the value read above is what gets returned.
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
    }

    public AdStateCallback getAdapter() {
        long startTime = System.currentTimeMillis();
        AdStateCallback adStateCallback = adapter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStateCallback;
    }

    /**
     * Returns the id handed to newBuilder, which may be null, since neither newBuilder nor the
     * Builder constructor checks it.
     */
    public String getContentId() {
        long startTime = System.currentTimeMillis();
        String string = contentId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public AdSourceListener getEventListener() {
        long startTime = System.currentTimeMillis();
        AdSourceListener adSourceListener = eventListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceListener;
    }

    public AdViewCallback getContentLoader() {
        long startTime = System.currentTimeMillis();
        AdViewCallback adViewCallback = contentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewCallback;
    }

    /**
     * The boolean getters that follow each return one flag exactly as build copied it. The
     * defaults are true for showCover, autoPlay, showControls, showProgress and muted, and false
     * for debug.
     */
    public boolean isShowCover() {
        long startTime = System.currentTimeMillis();
        boolean z = showCover;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isAutoPlay() {
        long startTime = System.currentTimeMillis();
        boolean z = autoPlay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isShowControls() {
        long startTime = System.currentTimeMillis();
        boolean z = showControls;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        boolean z = debug;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isShowProgress() {
        long startTime = System.currentTimeMillis();
        boolean z = showProgress;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isMuted() {
        long startTime = System.currentTimeMillis();
        boolean z = muted;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns 0 when setMaxItems was never called on the builder, because the builder field starts
     * at the int default.
     */
    public int getMaxItems() {
        long startTime = System.currentTimeMillis();
        int i = maxItems;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * The only public way to obtain a Builder. The content id is fixed here and cannot be changed
     * later, because the builder keeps it in a final field.
     */
    public static Builder newBuilder(String contentId) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(contentId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698028284L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Collects settings in mutable fields and hands them out through build(). It has no
     * synchronization of its own.
     */
    public static class Builder {
        private final String contentId;
        private EventListener presenter;
        private AdStateCallback adapter;
        private AdSourceListener eventListener;
        private AdViewCallback contentLoader;
        /**
         * All five display flags start true, so a caller turns a feature off by passing false
         * rather than turning it on.
         */
        private boolean autoPlay = true;
        private boolean showControls = true;
        private boolean showCover = true;
        private boolean showProgress = true;
        private boolean muted = true;
        /**
         * Left at the int default of 0 until setMaxItems is called.
         */
        private int maxItems;
        private boolean debug = false;

        /**
         * Private, so only newBuilder creates builders.
         */
        private Builder(String contentId) {
            this.contentId = contentId;
        }

        /**
         * Each setter stores its argument as given, with no null or range check, and returns this
         * so calls can chain. Calling a setter twice keeps the last value.
         */
        public Builder setPresenter(EventListener presenter) {
            long startTime = System.currentTimeMillis();
            this.presenter = presenter;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAdapter(AdStateCallback adapter) {
            long startTime = System.currentTimeMillis();
            this.adapter = adapter;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setEventListener(AdSourceListener eventListener) {
            long startTime = System.currentTimeMillis();
            this.eventListener = eventListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setContentLoader(AdViewCallback contentLoader) {
            long startTime = System.currentTimeMillis();
            this.contentLoader = contentLoader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            long startTime = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setShowControls(boolean showControls) {
            long startTime = System.currentTimeMillis();
            this.showControls = showControls;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setShowCover(boolean showCover) {
            long startTime = System.currentTimeMillis();
            this.showCover = showCover;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            long startTime = System.currentTimeMillis();
            this.showProgress = showProgress;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMuted(boolean muted) {
            long startTime = System.currentTimeMillis();
            this.muted = muted;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Accepts any int, including zero and negatives; nothing in this class limits the value.
         */
        public Builder setMaxItems(int maxItems) {
            long startTime = System.currentTimeMillis();
            this.maxItems = maxItems;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDebug(boolean debug) {
            long startTime = System.currentTimeMillis();
            this.debug = debug;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Makes a new ContentConfig2 on every call and copies all twelve builder fields into it,
         * so the builder can be reused. For example, turning muted off after one build and
         * building again yields a second config, while the first keeps muted true. Callback
         * objects are shared by both configs, since only references are copied.
         */
        public ContentConfig2 build() {
            long startTime = System.currentTimeMillis();
            ContentConfig2 config = new ContentConfig2();
            // The private members can be assigned directly because Builder is nested inside
            // ContentConfig2. The assignment order has no effect, since nothing reads the fields
            // until build returns.
            config.eventListener = this.eventListener;
            config.contentLoader = this.contentLoader;
            config.autoPlay = this.autoPlay;
            config.showControls = this.showControls;
            config.showCover = this.showCover;
            config.showProgress = this.showProgress;
            config.muted = this.muted;
            config.maxItems = this.maxItems;
            config.debug = this.debug;
            config.contentId = this.contentId;
            config.presenter = this.presenter;
            config.adapter = this.adapter;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698028284L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }
}
