// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): the look and listener of a
// drama detail widget.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {
    final String mode;
    int bottomOffset;
    boolean infiniteScrollEnabled = true;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips = true;
    View.OnClickListener leftTopTipsClick;
    boolean hideMore;
    IDPDramaListener listener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    /** Room left free at the bottom, in dp. */
    public DPDramaDetailConfig bottomOffset(int offsetDp) {
        this.bottomOffset = offsetDp;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScrollEnabled = enabled;
        return this;
    }

    /** Room above the script tips, in dp. */
    public DPDramaDetailConfig scriptTipsTopMargin(int marginDp) {
        this.scriptTipsTopMargin = marginDp;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener onClick) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsClick = onClick;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
