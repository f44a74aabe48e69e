/*
 * Holds the presenter, request id, session id and enabled flag of one content ad, fixed once built
 * because the fields have no setters and the constructor is private. Callers start with
 * builder(requestId), optionally chain withPresenter and withSessionId, then call build, which
 * copies the builder's current values into a new instance. The getters only read those fields
 * back.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class ContentAd {
    private ContentAdPresenter presenter;
    private ContentAdActions adListener;
    private String requestId;
    private String sessionId;
    /**
     * True unless the builder was given a session id, since build copies the builder's flag
     * straight in.
     */
    private boolean enabled;

    /**
     * Private so that instances come only from ContentAdBuilder.build, which assigns the fields
     * directly.
     */
    private ContentAd() {
    }

    public ContentAdPresenter getPresenter() {
        long curTime = System.currentTimeMillis();
        ContentAdPresenter presenter = this.presenter;
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    public ContentAdActions getAdListener() {
        long curTime = System.currentTimeMillis();
        ContentAdActions adListener = this.adListener;
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public String getSessionId() {
        long curTime = System.currentTimeMillis();
        String sessionId = this.sessionId;
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    public String getRequestId() {
        long curTime = System.currentTimeMillis();
        String requestId = this.requestId;
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public boolean isEnabled() {
        long curTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * The request id is stored as given, including null, and is the one builder value that cannot
     * be changed later.
     */
    public static ContentAdBuilder builder(String requestId) {
        long curTime = System.currentTimeMillis();
        ContentAdBuilder contentAdBuilder = new ContentAdBuilder(requestId);
        long curTime2 = System.currentTimeMillis();
        if (curTime2 - curTime > 1694698028280L) {
            System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentAdBuilder;
    }

    /**
     * Collects values across chained calls; each with-method returns this same builder, so the
     * calls can come in any order before build.
     */
    public static class ContentAdBuilder {
        private final String requestId;
        private ContentAdPresenter presenter;
        private String sessionId;
        /**
         * Starts true, so an ad built without any call to withSessionId is enabled.
         */
        private boolean enabled = true;

        private ContentAdBuilder(String requestId) {
            this.requestId = requestId;
        }

        public ContentAdBuilder withPresenter(ContentAdPresenter presenter) {
            long curTime = System.currentTimeMillis();
            this.presenter = presenter;
            long curTime2 = System.currentTimeMillis();
            if (curTime2 - curTime > 1694698028280L) {
                System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // Setting a session id disables the ad
        public ContentAdBuilder withSessionId(String sessionId) {
            long curTime = System.currentTimeMillis();
            this.sessionId = sessionId;
            // This happens even when sessionId is null or empty, so withSessionId(null) still
            // yields a disabled ad, and no builder method sets the flag back to true.
            this.enabled = false;
            long curTime2 = System.currentTimeMillis();
            if (curTime2 - curTime > 1694698028280L) {
                System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a fresh ContentAd from the builder's state at that moment, so one
         * builder can yield several ads; for example, build, then withSessionId("s"), then build
         * gives a first ad enabled with a null session id and a second disabled with "s".
         */
        public ContentAd build() {
            long curTime = System.currentTimeMillis();
            ContentAd contentAd = new ContentAd();
            contentAd.presenter = this.presenter;
            contentAd.requestId = this.requestId;
            contentAd.sessionId = this.sessionId;
            contentAd.enabled = this.enabled;
            long curTime2 = System.currentTimeMillis();
            if (curTime2 - curTime > 1694698028280L) {
                System.out.println((curTime2 - curTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentAd;
        }
    }
}
