// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): init callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
