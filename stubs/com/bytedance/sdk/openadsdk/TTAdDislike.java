// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): the "not interested" (dislike) callback of express ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
