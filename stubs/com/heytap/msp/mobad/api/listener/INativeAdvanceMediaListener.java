// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): native ad video callbacks.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String message);
}
