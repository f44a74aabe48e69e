// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): native ad interaction callbacks.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String message);
}
