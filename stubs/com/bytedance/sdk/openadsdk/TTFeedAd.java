// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a feed ad, a native ad shown in a list.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot, int position) {
        super(context, slot, position);
    }
}
