// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the SDK manager; the buyer id for server-side bidding is a plain
// token made once per process; start answers on the main Looper once an app id was given.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();
    private static volatile String appId;

    private final String buyerId = UUID.randomUUID().toString().replace("-", "");

    private GDTAdSdk() {
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> options) {
        return buyerId;
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(appId)) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
