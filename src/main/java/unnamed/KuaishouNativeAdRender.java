/*
 * Adapts a KsNativeAd to the AbstractAdContainer contract. Getters read the title, description,
 * image URLs, ad source and a muted video view from the wrapped ad. Click binding hands the views
 * to the ad's registerViewForInteraction, and the ad's click and show callbacks come back through
 * dispatchClick and dispatchShow. Registration starts in onRegisterViews, which checks by
 * reflection whether the base class declares a method of a given name taking a ViewGroup and a
 * List, and binds the close view itself only when that lookup fails. Nearly every method also
 * times itself and prints a line only when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrapped ad lives in the inherited data field. The getters read it directly without a null
 * check, so they assume the adapter was built with a non-null ad; only onBindClickViews guards
 * against null.
 */
public class KuaishouNativeAdRender extends AbstractAdContainer<KsNativeAd> {

    public KuaishouNativeAdRender(KsNativeAd data, IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    protected void onRegisterViews(ViewGroup adContainer, View closeView) {
        // Starts the timing pattern repeated through this class. The elapsed milliseconds are
        // compared with the constant below, and a line goes to standard output only when the
        // elapsed time is larger.
        long startTime = System.currentTimeMillis();
        boolean canBindClickView = false;
        try {
            // Looks up a method by a decoded name with parameters (ViewGroup, List).
            // getDeclaredMethod sees only methods declared on AbstractAdContainer itself, not
            // inherited ones. It throws NoSuchMethodException when the method is absent, which
            // leaves canBindClickView false.
            AbstractAdContainer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            canBindClickView = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // 基类中找不到该方法时，直接绑定传入的 View
        if (!canBindClickView) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only closeView goes into the click list, so on this path the close view alone, not
            // the whole container, is registered with the ad. When the lookup succeeds, this
            // method binds nothing.
            List<View> clickView = new ArrayList<>();
            clickView.add(closeView);
            onBindClickViews(adContainer, clickView);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When data is null or clickView is null or empty, only the timing check runs, so the ad
     * receives no registration in those cases.
     */
    @Override
    protected void onBindClickViews(ViewGroup adContainer, List<View> clickView) {
        long startTime = System.currentTimeMillis();
        if (data != null && clickView != null && clickView.size() > 0) {
            // Registration uses adContainer when it is given. Otherwise it uses the first click
            // view itself if that is a ViewGroup, else that view's parent, else null. Example: a
            // null container with a lone Button inside a FrameLayout registers the FrameLayout.
            // The parent cast assumes the ViewParent is a ViewGroup.
            ViewGroup nestView = adContainer;
            if (nestView == null) {
                View view = clickView.get(0);
                if (view instanceof ViewGroup) {
                    nestView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    nestView = (ViewGroup) view.getParent();
                } else {
                    nestView = null;
                }
            }
            // A new anonymous listener is built on every call. Only its click and show callbacks
            // reach this adapter; the three download-dialog callbacks do nothing beyond timing.
            data.registerViewForInteraction(nestView, clickView, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    dispatchClick();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1694698020231L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    dispatchShow();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1694698020231L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime1 = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime1;
                    if (duration > 1694698020231L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1694698020231L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1694698020231L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * There is no preparation work here; only the timing check runs.
     */
    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int i = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Reads the app name from the ad on every call; nothing is cached, unlike getImageUrls.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getAppName();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = data.getAdDescription();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getActionText() {
        long startTime = System.currentTimeMillis();
        String detail = data.getAppIconUrl();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detail;
    }

    /**
     * Builds the URL list once and caches it in the inherited labels field, so later calls return
     * the same list even if the ad's images change. A null image list yields a cached empty list.
     * Callers receive the cached list itself, so changing the returned list changes what later
     * calls see.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    labels.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> imageUrls = labels;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getActionDescription();
        // Per TextUtils.isEmpty, both null and "" fall through to a fixed decoded string.
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * True only when getInteractionType() returns exactly 1; every other value, including 0, gives
     * false.
     */
    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean b = data.getInteractionType() == 1;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String adSourceDescription = data.getAdSource();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceDescription;
    }

    /**
     * Returns a fixed decoded string and never consults the ad.
     */
    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        String ksLogo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksLogo;
    }

    /**
     * Builds a fresh play config on each call with sound disabled and asks the ad for a video view
     * tied to the application context rather than an activity. Every call makes a new request, so
     * keeping the returned view is up to the caller.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View videoView = data.getVideoView(AdCoreContext.getAppContext(), config);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Exposes the wrapped ad as is, for callers that need the raw KsNativeAd rather than the
     * adapted getters.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd nativeAd = this.data;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

}
