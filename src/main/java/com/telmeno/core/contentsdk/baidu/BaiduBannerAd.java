/*
 * Wraps an AdWorker that loads a banner into a given container and keeps track of the view it
 * adds. The constructor builds the worker only when the container's context resolves to an
 * Activity. The listener then shows the ad as soon as it loads, captures the container's last
 * child as the banner once it is shown, and reports the item to the dismiss listener when it
 * closes. refreshAd either starts another load, up to a retry limit, or makes the captured banner
 * visible. destroy releases the worker and both references.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;
import unnamed.StringContentInfo;
import unnamed.ViewVisibilityUtils;

public final class BaiduBannerAd {
    private static final int MAX_RETRY_COUNT = 5;
    private AdWorker adWorker;
    private View bannerView;
    private ContentBaiduInfoItemXmView.ItemDismissListener listener;
    private int retryCount;

    public BaiduBannerAd(final ViewGroup container, final StringContentInfo baiduInfoItem) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        final Activity findActivity = ActivityUtils.getActivityByContext(container.getContext());
        if (findActivity != null) {
            this.adWorker = new AdWorker(findActivity, new SceneAdRequest(baiduInfoItem.getValue()), adWorkerParams);
            this.adWorker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    // Shows on the Activity resolved at construction, so no separate show call is
                    // needed after load.
                    adWorker.show(findActivity);
                }

                @Override
                public void onAdShowed() {
                    if (adWorker == null) {
                        return;
                    }
                    ViewGroup adContainer = null;
                    AdWorkerParams adWorkerParams = adWorker.getAdWorkerParams();
                    if (adWorkerParams != null) {
                        adContainer = adWorkerParams.getBannerContainer();
                    }
                    if (adContainer != null) {
                        // The banner is the last child added to the container
                        bannerView = adContainer.getChildAt(adContainer.getChildCount() - 1);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onItemDismissed(baiduInfoItem);
                    }
                }
            });
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.ItemDismissListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        return this.bannerView;
    }

    public void refreshAd() {
        if (bannerView == null) {
            // retryCount starts at 0 and is incremented before each load, so counts 0 through 5
            // pass this check: six loads in all before refreshing stops while no banner has been
            // captured.
            if (retryCount > MAX_RETRY_COUNT) {
                return;
            }
            retryCount++;
            adWorker.load();
            return;
        }
        ViewVisibilityUtils.show(bannerView);
    }

    public void destroy() {
        // With adWorker nulled, a late onAdShowed returns early, and the nulled listener makes
        // onAdClosed report nothing.
        if (this.adWorker != null) {
            this.adWorker.destroy();
            this.adWorker = null;
        }
        this.bannerView = null;
        this.listener = null;
    }
}
