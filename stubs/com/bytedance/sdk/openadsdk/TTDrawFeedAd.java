// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a full-screen vertical video feed ad; its
// "video" is a plain placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTDrawFeedAd extends TTFeedAd {
    private FrameLayout videoView;
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(Context context, AdSlot slot, int position) {
        super(context, slot, position);
    }

    @Override
    public View getAdView() {
        if (videoView == null) {
            videoView = new FrameLayout(context);
            videoView.setBackgroundColor(Color.BLACK);
            videoView.addView(StandIn.label(context, "Video ad\n" + slot.codeId), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return videoView;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    /** Whether a tap on the video pauses it; the placeholder plays nothing, so it is only kept. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }
}
