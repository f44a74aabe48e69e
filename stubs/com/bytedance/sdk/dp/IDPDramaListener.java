// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): what a drama detail widget
// reports (every method has a default; implementers override what they need).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDramaListener {
    public IDPDramaListener() {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPSeekTo(int position, long time) {
    }

    /** Whether the episode (drama.index) must be unlocked before it plays. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    /** Asked to unlock a blocked episode; callback.onDramaRewardArrived() unlocks and plays it. */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public interface Callback {
        void onDramaRewardArrived();
    }
}
