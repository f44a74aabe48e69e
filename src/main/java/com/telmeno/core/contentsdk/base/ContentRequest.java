/*
 * Holds the parameters of a content request (host, path, token, strategy id, channel, version,
 * user id and sign). Callers start with newBuilder(), chain setters, and finish with build(),
 * which copies every builder field into a new request. Each getter does not return its field as
 * stored: it passes the field, with two decoded strings, to the TicketEvent singleton and returns
 * that result, so what a caller reads depends on that class. Every public method also brackets its
 * work with two clock reads and prints the difference only past a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentRequest {
    /**
     * These fields are written only inside Builder.build, since the request has no setters, so
     * they keep the raw values the caller supplied and are transformed only when read.
     */
    private String host;
    private String path;
    private String token;
    private String appId;
    private String channel;
    private String version;
    private String userId;
    private String sign;

    /**
     * Private, so newBuilder().build() is the only way to obtain an instance.
     */
    private ContentRequest() {
    }

    /**
     * Routes the stored sign through TicketEvent.getAppKey, the same lookup that getHost and
     * getToken use; a sign never set on the builder reaches that call as null.
     */
    public String getSign() {
        long time = System.currentTimeMillis();
        String sign = TicketEvent.getInstance().getAppKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.sign);
        long nextTime = System.currentTimeMillis();
        // The two clock reads bracket the lookup, and the message is printed only when the elapsed
        // milliseconds exceed the constant; otherwise the method just returns the lookup result.
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    public String getHost() {
        long time = System.currentTimeMillis();
        String host = TicketEvent.getInstance().getAppKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.host);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * Unlike getHost, the path goes through TicketEvent.getAppSecureKey, as do getAppId and
     * getUserId, so swapping which lookup a getter uses changes what callers see.
     */
    public String getPath() {
        long time = System.currentTimeMillis();
        String path = TicketEvent.getInstance().getAppSecureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.path);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    public String getToken() {
        long time = System.currentTimeMillis();
        String token = TicketEvent.getInstance().getAppKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.token);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public String getAppId() {
        long time = System.currentTimeMillis();
        String appId = TicketEvent.getInstance().getAppSecureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.appId);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * The channel is the only field that goes through TicketEvent.getAppPartner.
     */
    public String getChannel() {
        long time = System.currentTimeMillis();
        String channel = TicketEvent.getInstance().getAppPartner(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.channel);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * The version is passed to TicketEvent.getAppId, which is a different call from this class's
     * own getAppId; that getter uses getAppSecureKey instead.
     */
    public String getVersion() {
        long time = System.currentTimeMillis();
        String version = TicketEvent.getInstance().getAppId(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.version);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public String getUserId() {
        long time = System.currentTimeMillis();
        String userId = TicketEvent.getInstance().getAppSecureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.userId);
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    /**
     * Each call hands out a separate builder whose fields all start as null, so values set on one
     * builder never leak into another.
     */
    public static Builder newBuilder() {
        long time = System.currentTimeMillis();
        Builder builder = new Builder();
        long nextTime = System.currentTimeMillis();
        if (nextTime - time > 1694698028262L) {
            System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    /**
     * Collects request fields one at a time; it keeps its values after build, so one builder can
     * produce several requests that differ only in the fields changed between calls.
     */
    public static class Builder {
        private String host; //接口域名
        private String path;//接口相对地址
        private String token;//内容SDK token
        private String appId;//策略 id
        private String channel;//分发渠道标识
        private String version;//分发包版本号
        private String userId;//用户id
        /**
         * The sign has no comment of its own; it is copied to the request by build and read back
         * through getSign.
         */
        private String sign;

        private Builder() {
        }

        /**
         * This setter and the ones below store the argument as given, with no check for null or
         * empty text, and return this for chaining; calling the same setter twice keeps only the
         * last value.
         */
        public Builder setHost(String host) {
            long time = System.currentTimeMillis();
            this.host = host;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setPath(String path) {
            long time = System.currentTimeMillis();
            this.path = path;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setToken(String token) {
            long time = System.currentTimeMillis();
            this.token = token;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAppId(String appId) {
            long time = System.currentTimeMillis();
            this.appId = appId;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannel(String channel) {
            long time = System.currentTimeMillis();
            this.channel = channel;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setVersion(String version) {
            long time = System.currentTimeMillis();
            this.version = version;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setUserId(String userId) {
            long time = System.currentTimeMillis();
            this.userId = userId;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSign(String sign) {
            long time = System.currentTimeMillis();
            this.sign = sign;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copies all eight fields into a fresh request on every call. Setter calls made afterwards
         * do not change requests already built, because only the references held at build time are
         * copied. Fields that were never set stay null, and build does not reject them.
         */
        public ContentRequest build() {
            long time = System.currentTimeMillis();
            ContentRequest request = new ContentRequest();
            request.host = this.host;
            request.path = this.path;
            request.token = this.token;
            request.appId = this.appId;
            request.channel = this.channel;
            request.version = this.version;
            request.userId = this.userId;
            request.sign = this.sign;
            long nextTime = System.currentTimeMillis();
            if (nextTime - time > 1694698028261L) {
                System.out.println((nextTime - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }

}
