// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): helper of the stand-ins, not an SDK class.
// The shared placeholder plumbing of standin.StandInScreen, the price the stand-in ads bid and their request ids.
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StandInScreen extends standin.StandInScreen {

    /** the price every stand-in ad bids, in cents */
    public static final int ECPM = 100;

    /** the extra info of a loaded ad: its request id */
    public static Map<String, Object> extraInfo(String requestId) {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        return info;
    }

    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }

    private StandInScreen() {
    }
}
