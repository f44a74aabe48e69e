// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): hands out ad loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A plain token naming the request: code id, ad type and whether it is a template (express) ad. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return "csj-bid:" + adSlot.codeId + ":" + adType + ":" + (express ? 1 : 0);
    }
}
