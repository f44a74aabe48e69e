// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the SDK manager; the buyer id for server-side bidding is a plain
// token made once per process.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    private final String buyerId = UUID.randomUUID().toString().replace("-", "");

    private GDTAdSdk() {
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return buyerId;
    }
}
