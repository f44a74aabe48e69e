/*
 * Feed-style native ad render that, once ad data is set, shows the close button and makes it tear
 * the ad view down. A click first detaches the wrapping parent when its class name equals one of
 * four names from StringDecoder. It then detaches mAdContainer, calls the ad's listener through
 * onAdClosed and reports the click to the Sensors Data auto-tracker. Each body is wrapped in a
 * timing block that prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AbstractAdContainer;
import unnamed.ViewVisibilityUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender {


    public BaseFeedRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setNativeDate(final AbstractAdContainer<?> adContainer) {
        long bTime = System.currentTimeMillis();
        super.setNativeDate(adContainer);
        View closeBtn = getCloseBtn();
        // Without ad data or a close button, the button keeps its current visibility and gets no
        // click handler; the super call has already run either way.
        if (adContainer != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(v -> {
                long bTime1 = System.currentTimeMillis();
                // mAdContainer is read when the button is clicked, not when setNativeDate ran, so
                // the click acts on whatever container the field holds at that moment.
                ViewGroup viewGroup = ((ViewGroup)mAdContainer.getParent());
                if(viewGroup != null) {
                    try {
                        // Also detach the wrapping parent when it is one of the known container types
                        String viewGroupName = viewGroup.getClass().getName();
                        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(viewGroupName) || StringDecoder.decode(new byte[]{},new byte[]{}).equals(viewGroupName)
                                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(viewGroupName) || StringDecoder.decode(new byte[]{},new byte[]{})
                                .equals(viewGroupName))
                            ViewVisibilityUtils.removeFromParent(viewGroup);
                    } catch (Exception e) {

                    }
                }
                // Each removal has its own try, so a failure while detaching the parent still lets
                // the ad view be removed and the listener be notified.
                try {
                    ViewVisibilityUtils.removeFromParent(mAdContainer);
                } catch (Exception e) {

                }

                // The listener is looked up at click time from the captured adContainer, so a
                // listener attached after rendering is still called.
                IAdListener listener = adContainer.getListener();
                if (null != listener) {
                    listener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                {
                    long dTime = System.currentTimeMillis()-bTime1;
                    if (dTime > 1694698020549L) {
                        System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
