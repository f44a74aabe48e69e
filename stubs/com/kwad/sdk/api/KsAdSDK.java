// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the SDK entry point, and the pause and
// resume of the drama player that is on screen; init starts it when given an app id.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private static volatile boolean initDone;

    private KsAdSDK() {
    }

    /** Starts the SDK; it starts when the config carries an app id. */
    public static boolean init(Context context, SdkConfig config) {
        initDone = config != null && config.appId != null && !config.appId.isEmpty();
        return initDone;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void pauseCurrentPlayer() {
        KsContentPage page = KsContentPage.current;
        if (page != null) {
            page.pausePlayer();
        }
    }

    public static void resumeCurrentPlayer() {
        KsContentPage page = KsContentPage.current;
        if (page != null) {
            page.resumePlayer();
        }
    }
}
