/*
 * Adapts one NativeUnifiedADData native ad to the AbstractAdContainer contract: the getters read
 * the title, description and image URLs from the ad, and onBindClickViews wires host views to it.
 * Binding first looks for an enclosing NativeAdContainer among the host view's ancestors. If none
 * is found, it inserts one, with a small placeholder view that receives forwarded taps from the
 * caller's first clickable view. Exposure and click callbacks from the ad go to dispatchShow and
 * dispatchClick, and ad errors are reported to StatisticsManager, tagged with the page, position
 * and channel strings given at construction. For video ads, getAdView must run before binding,
 * because only then does mediaView exist for bindMediaView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The lazily created mediaView and videoOption are the only mutable state declared here. The ad
 * itself is read through the inherited data field, and getImageUrls caches into the inherited
 * labels field.
 */
public class NativeUnifiedAdItem extends AbstractAdContainer<NativeUnifiedADData> {
    /**
     * Stays null until getAdView sees a NATIVE_VIDEO ad; onBindClickViews binds media only when
     * this is set.
     */
    private MediaView mediaView;
    /**
     * May be null from either constructor; onBindClickViews replaces null with a default-built
     * VideoOption and keeps it for later binds.
     */
    private VideoOption videoOption;
    /**
     * These three strings are used only as tags in the error report sent from onADError.
     */
    private final String pageName;
    private final String positionName;
    private final String channelName;
    /**
     * Side length of the placeholder click view, computed once per class load from 15.0f by
     * DimensionUtils.dpToPx.
     */
    private static final int viewSize = DimensionUtils.dpToPx(15.0f);

    /**
     * Same as the full constructor with a null VideoOption, so a default one is built at bind time
     * if a video view is bound.
     */
    public NativeUnifiedAdItem(NativeUnifiedADData ad, String pageName, String descriptionName, String adId, IAdListener listener) {
        this(ad,null, pageName,  descriptionName, adId,listener);
    }

    /**
     * Stores the report tags under different names: descriptionName becomes positionName and adId
     * becomes channelName.
     */
    public NativeUnifiedAdItem(NativeUnifiedADData ad, VideoOption videoOption, String pageName, String descriptionName, String adId, IAdListener listener) {
        super(ad, listener);
        this.pageName = pageName;
        this.positionName = descriptionName;
        this.channelName = adId;
        this.videoOption = videoOption;
    }
    /**
     * Registers a single clickable view. The reflective lookup only checks for a method declared
     * on AbstractAdContainer itself with parameters (ViewGroup, List). If that method exists,
     * nothing more happens here; otherwise the view is wrapped in a list and bound through
     * onBindClickViews.
     */
    @Override
    protected void onRegisterViews(final ViewGroup adContainer, View clickableView) {
        long startTime = System.currentTimeMillis();
        boolean bNewService = false;
        try {
            AbstractAdContainer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            bNewService = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached only when the lookup threw NoSuchMethodException, whose stack trace was printed
        // above.
        if (!bNewService) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickList = new ArrayList<>();
            clickList.add(clickableView);
            // Sends the one-element list down the same path as callers that pass several views,
            // including its null and empty checks.
            onBindClickViews(adContainer, clickList);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds the ad to views under adContainer and installs the event and media listeners. A null
     * container, or a null or empty list, returns before any view or listener is touched.
     */
    @Override
    protected void onBindClickViews(ViewGroup adContainer, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        if (adContainer == null || (clickableViews == null ||clickableViews.size() <= 0)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1694698020269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context mContext = adContainer.getContext();
        // An existing NativeAdContainer ancestor lets the caller's views be bound directly; see
        // findAdContainer for how far up it looks.
        NativeAdContainer container = findAdContainer(adContainer);
        View clickView = null;
        // 实际交给广告 SDK 绑定的点击 View
        List<View> bindViews;
        // Without such an ancestor, a full-size NativeAdContainer is added inside adContainer, and
        // only a viewSize-by-viewSize placeholder inside it is handed to the SDK. The caller's
        // first view forwards taps to that placeholder, and any further views in clickableViews
        // get no listener here.
        if (container == null) {
            container = new NativeAdContainer(mContext);
            adContainer.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clickView = new View(mContext);
            bindViews = new ArrayList<>();
            bindViews.add(clickView);
            container.addView(clickView,viewSize, viewSize);
            // The lambda needs an effectively final reference, and clickView is assigned after its
            // null initialisation.
            final View finalClickView = clickView;
            clickableViews.get(0).setOnClickListener(view -> performClickAndTrack(finalClickView, view));
        } else {
            // With an ancestor container, the caller's whole list is bound as is.
            bindViews = clickableViews;
        }
        // Logs the size of the caller's list, not of bindViews, which holds one view in the
        // placeholder branch.
        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{})+clickableViews.size());
        data.bindAdToView(mContext, container, null, bindViews);
        // A fresh listener is set on every bind. Exposure and click are passed to dispatchShow and
        // dispatchClick; error leads to a statistics report; onADStatusChanged does nothing beyond
        // timing itself.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                dispatchShow();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1694698020268L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                dispatchClick();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1694698020268L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Joins the error code and the SDK message around a StringDecoder result into one
                // report string.
                String error = adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg();
                // The leading 1 is passed unchanged to reportAdError, together with the three tags
                // stored at construction.
                StatisticsManager.getInstance(AdCoreContext.getContext()).reportAdError(1, pageName, positionName, channelName, error);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1694698020268L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1694698020268L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // mediaView exists only if getAdView was called first for a NATIVE_VIDEO ad; otherwise no
        // media view is bound, so callers showing video must fetch the ad view before binding.
        if (mediaView != null){
            if (videoOption == null) {
                // The default option is stored in the field, so later binds reuse it instead of
                // building another.
                videoOption = new VideoOption.Builder().build();
            }
            // Each media callback below only times itself; no video event is forwarded to the
            // listener or to statistics.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1694698020268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把外部点击转发给容器内的占位 View，并上报点击
     */
    private static void performClickAndTrack(final View finalClickView, View view) {
        // performClick runs the placeholder's click listener, if one is set. The tap is then
        // reported against the view the user actually touched, not against the placeholder.
        long startTime = System.currentTimeMillis();
        finalClickView.performClick();//激活
        SensorsDataAutoTrackHelper.trackViewOnClick(view); // 上报点击事件
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private NativeAdContainer findAdContainer(ViewGroup adContainer) { // 向上查找外层的 NativeAdContainer
        long startTime = System.currentTimeMillis();
        // The search starts at the parent, so adContainer itself is never returned, even if it is
        // a NativeAdContainer.
        ViewParent parent = adContainer.getParent();
        for (int i = 0; i <= 5; i++) { // 最多向上查找 6 层
            // Example: with the container as grandparent, i = 0 checks the parent and moves up,
            // and i = 1 finds it. A container seven levels up is never reached and null is
            // returned.
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer found = (NativeAdContainer) parent;
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1694698020269L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return found;
            } else if (parent == null) {
                // Reaching the top of the hierarchy ends the search early with null.
                break;
            } else {
                parent = parent.getParent();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Releases the ad through destroy and swallows any exception from it. data itself is not
     * cleared, so the getters still read from the same object afterwards.
     */
    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        if (data != null){
            try {
                data.destroy();
            }catch (Exception e){

            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns 0, supplying no layout resource of its own.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Prefers the app name from getAppMiitInfo when that info exists and the name is non-empty,
     * otherwise uses the ad title. For example, an info object with an empty app name falls back
     * to getTitle.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title;
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            title = data.getAppMiitInfo().getAppName();
        } else {
            title = data.getTitle();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getActionText() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Built once and cached in labels, so later calls return the same list even if the ad changes.
     * A null or empty image list gives a one-element list holding getImgUrl; a list of three URLs
     * gives those three in order.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (labels == null) {
            labels = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                labels.add(data.getImgUrl());
            } else {
                labels.addAll(imgList);
            }
        }
        List<String> result = labels;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean isvideo = data.isAppAd();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isvideo;
    }

    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Only NATIVE_VIDEO ads get a view: a single MediaView built with AdCoreContext's context on
     * the first call and returned on every later call. Every other pattern type returns null.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        if (data.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            if (mediaView == null) {
                // Creating it here is what allows onBindClickViews to call bindMediaView on a
                // later bind.
                mediaView = new MediaView(AdCoreContext.getContext());
            }
            MediaView view = mediaView;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1694698020269L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1694698020269L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
