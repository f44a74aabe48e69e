// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): the SDK entry point. Init
// and start succeed (nothing is fetched; start calls back on the main Looper); the factory serves the stand-ins'
// data file (see StandInContent).
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {
    }

    public static void init(Context context, String configFileName, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        StandInContent.post(() -> {
            if (listener != null) {
                listener.onStartComplete(true, "ok");
            }
        });
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }
}
