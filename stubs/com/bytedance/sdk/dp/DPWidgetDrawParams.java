// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): how an immersive short-video
// (draw) widget looks and whom it tells.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    boolean enableRefresh = true;
    int progressBarStyle;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public DPWidgetDrawParams progressBarStyle(int style) {
        this.progressBarStyle = style;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
