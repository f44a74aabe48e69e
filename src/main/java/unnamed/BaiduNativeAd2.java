/*
 * Adapts a Baidu NativeResponse to the AbstractAdContainer contract, so the host can read ad text,
 * image URLs and resources and wire up click and impression handling. Control starts at
 * onRegisterViews, which falls back to onBindClickViews when a reflective lookup on the base class
 * fails. onBindClickViews registers views with the response and routes its click and exposure
 * callbacks to dispatchClick and dispatchShow. The getters read the inherited data field, and
 * getImageUrls caches its list in the inherited labels field. Every overridden method measures its
 * own elapsed time and prints it only past a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Getter names do not always match what they return: getLayoutId gives a logo drawable,
 * getPlatformName a logo URL, getActionText the icon URL and getIconUrl the button label, so
 * callers must rely on the returned values as described on each method.
 */
public class BaiduNativeAd2 extends AbstractAdContainer<NativeResponse> {

    /**
     * Hands the response and listener to the base class; the methods below reach the response only
     * through the inherited data field.
     */
    public BaiduNativeAd2(NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
    }

    /**
     * Single-view registration path: it either does nothing further or forwards clickView to
     * onBindClickViews wrapped in a one-element list.
     */
    @Override
    protected void onRegisterViews(ViewGroup adViewContainer, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean exist = true;
        try {
            // Looks up, by a decoded name, a method declared directly on AbstractAdContainer with
            // parameters (ViewGroup, List); getDeclaredMethod ignores inherited methods, so only
            // that class is checked.
            AbstractAdContainer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            exist = false;
        }
        // Binding happens here only when the lookup failed; when the method exists this call does
        // no registration of its own.
        if (!exist) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A single clickView becomes a one-item list so it fits the list-based binding
            // contract; a null clickView still yields a list of size one.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindClickViews(adViewContainer, clickViews);
        }
        // Elapsed-time trace; only printed past a very large threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers views with the Baidu response and converts its interaction callbacks into this
     * container's dispatch calls.
     */
    @Override
    protected void onBindClickViews(final ViewGroup adViewContainer, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Declared final so the anonymous listener below can capture it and pass it to
        // recordImpression.
        final ViewGroup registeredView;
        // Nothing is registered when data is null or clickViews is null or empty, so no callbacks
        // are ever attached in those cases.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // Chooses the view handed to the SDK: the given container if present; otherwise the
            // first click view if it is a ViewGroup; otherwise that view's parent; otherwise null.
            // For example, a lone Button inside a LinearLayout, with a null container, makes the
            // LinearLayout the registered view.
            if (adViewContainer == null) {
                View tmpView = clickViews.get(0);
                if (tmpView instanceof ViewGroup) {
                    registeredView = (ViewGroup) tmpView;
                } else {
                    if (tmpView.getParent() != null) {
                        registeredView = (ViewGroup) tmpView.getParent();
                    } else {
                        registeredView = null;
                    }
                }
            } else {
                registeredView = adViewContainer;
            }
            // The same clickViews list is passed as both view-list arguments, so every view that
            // is clickable is also passed in the second list.
            data.registerViewForInteraction(registeredView, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {

                        @Override
                        public void onAdClick() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Forwards the SDK click to the container's click dispatch after
                            // logging.
                            dispatchClick();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694698020762L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposed() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Records the impression against the same view chosen at registration
                            // time, then notifies listeners that the ad was shown.
                            data.recordImpression(registeredView);
                            dispatchShow();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694698020762L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694698020762L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694698020762L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694698020762L) {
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

    /**
     * Performs no preparation work beyond the timing check.
     */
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
        int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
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
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Builds the list once and reuses it through labels on later calls, so changes to the response
     * afterward are not reflected.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (labels == null) {
            labels = new ArrayList<>();
            // A single main image wins; only when it is empty or null does the multi-picture list
            // get used. For example, an empty image URL with three multi-picture URLs yields a
            // list of three.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                labels.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                labels.addAll(data.getMultiPicUrls());
            }
        }
        // If neither source has URLs, an empty list is cached and returned, never null.
        List<String> tmpList = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmpList;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        int actionTextResId = R.string.baidu_ad_btn_ad_detail;
        if (isVideo()) {
            actionTextResId = R.string.baidu_ad_btn_ad_download;
        }
        // Needs AdCoreContext to already hold a context; the string is read from its resources on
        // each call.
        String actionText = AdCoreContext.getContext().getResources().getString(actionTextResId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionText;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // True only when the response's action type equals 2; any other value reports false.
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
        String adLogo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogo;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020762L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
