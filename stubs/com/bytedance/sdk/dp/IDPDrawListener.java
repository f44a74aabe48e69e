// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): what an immersive
// short-video (draw) widget reports (every method has a default; implementers override what they need).
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener {
    public IDPDrawListener() {
    }

    /** The page (video) at this position is now on screen. */
    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPClose() {
    }
}
