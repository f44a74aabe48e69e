// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): what a news widget shows
// and whom it tells.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    IDPNewsListener listener;
    IDPAdListener adListener;
    String channelCategory;
    boolean showRefreshAnim;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        this.showRefreshAnim = show;
        return this;
    }
}
