/*
 * Holds shared network constants: a base URL and a default message, both built by StringDecoder
 * when the interface is first initialized, plus negative codes for failures that happen on the
 * client side.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

public interface NetworkConstants {
    public static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface DefaultValues {
        public static final String defaultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each code here equals a literal that NetworkErrorUtils.toVolleyError sets on its
     * StarbabaServerError, so changing one value means changing that literal too.
     */
    public interface ErrorCodes {
        public static final int ERROR_CONNECT = -11110003;
        public static final int ERROR_HOST_UNREACHABLE = -11110005;
        public static final int ERROR_JSON = -11110002;
        public static final int ERROR_TIMEOUT = -11110004;
        public static final int ERROR_UNKNOWN = -11110001;
    }
}
