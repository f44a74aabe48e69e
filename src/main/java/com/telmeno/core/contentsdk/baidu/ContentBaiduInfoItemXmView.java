/*
 * Item view that shows one banner ad per StringContentInfo and caches each ad object, so binding
 * the same info again reuses it instead of creating another. bindItem looks up or creates the ad,
 * hides every other child and refreshes the ad. release destroys every cached ad and drops both
 * the map and the listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentInfo;
import unnamed.StringContentInfo;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Ads cached per info entry; null after release.
     */
    private Map<ContentInfo, BaiduBannerAd> itemViews = new HashMap<>();
    private ItemDismissListener listener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Only ads created after this call get the listener, since bindItem hands it over when it
     * creates an ad.
     */
    public void setListener(ItemDismissListener listener){
        this.listener = listener;
    }

    public void bindItem(StringContentInfo info) {
        if (info == null) {
            return;
        }

        BaiduBannerAd adItem = itemViews.get(info);
        if (adItem == null) {
            adItem = new BaiduBannerAd(this, info);
            adItem.setListener(listener);
            itemViews.put(info, adItem);
        }

        View itemView = adItem.getBannerView();
        // Every child other than the current banner view is set INVISIBLE, so it keeps its layout
        // space but is not drawn.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (itemView == child) {
                continue;
            }
            if (child != null && child.getVisibility() != View.INVISIBLE) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every bind, reused ads included.
        adItem.refreshAd();
    }

    public void release() {
        if (itemViews != null) {
            for (ContentInfo index : itemViews.keySet()) {
                BaiduBannerAd item = itemViews.get(index);
                if (item != null) {
                    item.destroy();
                }
            }

            itemViews.clear();
            itemViews = null;
        }
        listener = null;
    }

    public interface ItemDismissListener{
        void onItemDismissed(ContentInfo item);
    }

}
