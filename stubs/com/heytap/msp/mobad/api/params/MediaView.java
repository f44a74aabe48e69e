// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): the video view of native ads.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
