// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): the video view of native ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
