// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the SDK entry point, and the pause and
// resume of the drama player that is on screen.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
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
