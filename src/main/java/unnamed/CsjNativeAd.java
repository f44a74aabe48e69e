/*
 * Wraps a loaded TTNativeAd so the base container can read its text, images and view, and can bind
 * clicks to it. Click binding starts in onRegisterViews, which may hand a single view to
 * onBindClickViews. That method registers the views with the SDK object and turns its click and
 * show callbacks into dispatchClick and dispatchShow on the base class. Every getter reads the
 * shared data field. That field must be non-null for every member except onBindClickViews, which
 * checks for null first. The image URL list is built once and kept in the inherited labels field.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends AbstractAdContainer<TTNativeAd> {
    /**
     * Loader passed to the AdDownloadListener that is attached to the SDK ad each time click views
     * are bound.
     */
    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd ad, IAdListener listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }
    
    @Override
    public void onRegisterViews(ViewGroup adContainer, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean bindClickViewMethod = false;
        try {
            // Looks up, by reflection, a method on AbstractAdContainer that takes a ViewGroup and
            // a List; only its presence matters, because the result only sets the flag.
            AbstractAdContainer.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            bindClickViewMethod = true;
        } catch (NoSuchMethodException e) {
            // A missing method is the expected case that triggers the fallback below, so the stack
            // trace is printed and the exception is not rethrown.
            e.printStackTrace();
        }
        // If the base class does not declare the list variant, bind the single view through it here
        if (!bindClickViewMethod) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single view is wrapped in a one-element list because onBindClickViews only
            // accepts a list.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindClickViews(adContainer, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindClickViews(ViewGroup adContainer, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when the ad is gone or no views are given, so an empty list leaves
        // the ad without click handling.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no container, one is taken from the first view: the view itself if it is a
            // ViewGroup, otherwise its parent cast to ViewGroup, or null when it is detached.
            if (adContainer == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    adContainer = (ViewGroup)clickView;
                } else {
                    if (clickView.getParent() != null) {
                        adContainer = (ViewGroup)clickView.getParent();
                    } else {
                        adContainer = null;
                    }
                }
            }
            // Two separate copies of the caller's list are made, so every given view counts both
            // as a creative click view and as an ordinary click view.
            List<View> creativeClickViews = new ArrayList<>(clickViews);
            List<View> otherClickViews = new ArrayList<>(clickViews);
            // The download listener is set before registration, so it is in place for any click
            // that arrives once the views are live.
            data.setDownloadListener(new AdDownloadListener(adLoader));
            data.registerViewForInteraction(adContainer, creativeClickViews, otherClickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();
                    // Both click callbacks report to the base class through the same
                    // dispatchClick, so the listener cannot tell a creative click from an ordinary
                    // one.
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020170L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();
                    dispatchClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020170L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    long startTime = System.currentTimeMillis();
                    dispatchShow();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020170L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        try {
            // Destroys the SDK ad. Any exception is swallowed, so calling this on an ad that is
            // already released does not propagate.
            data.destroy();
        } catch (Exception e) {
            
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Returns a drawable resource id (the CSJ ad tag image), not a layout id.
        int adTagResId = R.drawable.sceneadsdk_module_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagResId;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = data.getDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getActionText() {
        long startTime = System.currentTimeMillis();
        // Returns the URL of the ad's icon image, or null when the ad has no icon.
        TTImage icon = data.getIcon();
        if (icon != null) {
            String url = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Image URLs are collected once and cached
        if (labels == null) {
            labels = new ArrayList<>();
            List<TTImage> imageList = data.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    labels.add(image.getImageUrl());
                }
            }
        }
        // The cached list itself is returned, not a copy, so a caller that changes it changes what
        // later calls see.
        List<String> imageUrls = labels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String buttonText = data.getButtonText();
        // When the SDK gives a null or empty button text, a fixed decoded string is returned
        // instead, so the result is not empty.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        int interactionType = data.getInteractionType();
        // True only when the SDK interaction type equals 4; any other value counts as not video.
        boolean isVideo = interactionType == 4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }

    @Override
    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String source = data.getSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdLogo() {
        long startTime = System.currentTimeMillis();
        // Returns the same decoded constant for every ad; nothing is read from the SDK object.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = data.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> mediaExtraInfo = data.getMediaExtraInfo();
        String value = "";
        if (mediaExtraInfo != null) {
            try {
                // The map entry is cast to JSONObject. If the entry is absent, optString runs on
                // null and throws; if it has another type, the cast fails. Either way the catch
                // keeps "".
                JSONObject extraInfo = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString gives "" when the key is missing, so a present object without that key
                // also yields "".
                value = extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                // missing or malformed entry: keep the empty value
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020171L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
