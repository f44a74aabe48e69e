/*
 * Adapts one Baidu NativeResponse to the AbstractAdContainer interface. Its accessors read the
 * title, description, brand, image URLs and logo URL from the wrapped data, and getAdView builds a
 * Baidu XNativeView only for video creatives. View binding goes through onBindClickViews, which
 * registers the click views with the SDK and turns its click and exposure callbacks into
 * dispatchClick and dispatchShow on the base class. onRegisterViews sends a single click view down
 * that same path when a reflective lookup on the base class fails. Image URLs and the video view
 * are built on first request and then cached on the instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AbstractAdContainer<NativeResponse> {
    /**
     * Kept only to build the XNativeView in getAdView; the button text in getIconUrl comes from
     * AdCoreContext resources instead.
     */
    private final Context context;
    /**
     * Created lazily by getAdView and reused after that, so repeated calls return the same
     * rendered view.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context c, NativeResponse ad, IAdListener listener) {
        super(ad, listener);
        context = c;
    }

    @Override
    protected void onRegisterViews(ViewGroup parent, View clickView) {
        long startTime = System.currentTimeMillis();
        // bind the single view here only when the base class lacks the list-based binder
        boolean isDecorated = false;
        try {
            // Only whether the method exists matters; the returned Method is discarded.
            // getDeclaredMethod does not search superclasses, so only a method declared on
            // AbstractAdContainer itself with parameters (ViewGroup, List) counts.
            AbstractAdContainer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            isDecorated = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        }
        if (!isDecorated) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single click view in a one-element list, so it is registered through the
            // same path as list-based binding.
            List<View> lists = new ArrayList<>();
            lists.add(clickView);
            onBindClickViews(parent, lists);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onBindClickViews(ViewGroup parent, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when there is no ad data or the list is null or empty, and the
        // call returns silently.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no parent given, the first click view stands in: a ViewGroup is used directly,
            // otherwise its parent is used. A detached view that is not a group leaves parent
            // null.
            if (parent == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    parent = (ViewGroup) clickView;
                } else if (clickView.getParent() != null) {
                    parent = (ViewGroup) clickView.getParent();
                }
            }
            // Captured as a final copy so the exposure callback records the impression against the
            // same container that was registered.
            final View finalClickView = parent;
            // The same list is passed as both the click views and the creative views, so the SDK
            // treats every bound view the same way.
            data.registerViewForInteraction(parent, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the listener through the base class.
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020761L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded with the SDK before the show event reaches the
                    // listener.
                    data.recordImpression(finalClickView);
                    dispatchShow();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020761L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failures are not forwarded: the code in i is ignored and no listener
                // event fires.
                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020761L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes and union clicks are only logged; neither reaches the listener.
                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020761L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020761L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Returns the Baidu ad logo mipmap id, not a layout resource.
        int i = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        // Returns the Baidu logo URL from the response after logging it. The URL is read twice,
        // once for the log line and once for the result.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String logoUrl = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getActionText() {
        long startTime = System.currentTimeMillis();
        // Returns the response's icon URL as the action text.
        String icon = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built once per instance into the inherited labels field, and later calls
        // return it unchanged, even when it ended up empty. A non-empty single image URL takes
        // priority over the multi-picture list, so only one of the two sources is used.
        if (labels == null) {
            labels = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                labels.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                labels.addAll(data.getMultiPicUrls());
            }
        }
        List<String> urls = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // Picks the button label by isVideo: the download label when the action type is 2,
        // otherwise the detail label.
        int stringRes = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String buttonText = AdCoreContext.getContext().getResources().getString(stringRes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }


    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Only an action type of exactly 2 counts as video here; getAdView applies its own test on
        // video URL and duration.
        boolean isVideo = data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }

    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        // Returns a fixed string from StringDecoder that does not depend on the ad data.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // 只处理视频广告
        if (!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0) {
            // Setup runs only once: a 1 dp gray progress bar on black is configured, the response
            // is bound and the view is rendered. Later calls skip setup and return the cached
            // view.
            if (nativeView == null) {
                nativeView = new XNativeView(context);

                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(data);
                nativeView.render();
            }
            View viewAgain = nativeView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020762L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return viewAgain;
        }
        // Ads with an empty video URL or a duration of zero or less get no view, and null is
        // returned.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
