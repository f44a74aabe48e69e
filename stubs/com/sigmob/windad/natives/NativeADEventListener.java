// Stand-in for the Sigmob windad SDK (not served by any registry): event callbacks of a native ad.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
