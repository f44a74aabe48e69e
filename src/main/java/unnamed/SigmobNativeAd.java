/*
 * Wraps a Sigmob WindNativeAdData as a native ad container that callers render and bind.
 * initMediaView must run before onBindClickViews. It builds the MediaViewLayout and sets videoMode
 * or imageViews from the SDK's pattern type, and the bind step reads those fields to attach a
 * video or an image. Binding registers the container and click views with the SDK and forwards
 * exposure and click callbacks to dispatchShow and dispatchClick. SDK errors are forwarded to the
 * listener's show-failed callback. The getters read text from the SDK object, and getAdView hands
 * back the layout built earlier.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sigmob原生广告
 */
public class SigmobNativeAd extends AbstractAdContainer<WindNativeAdData>{

    /**
     * Set true only when initMediaView sees pattern type 1. When true, onBindClickViews binds the
     * SDK video into bindAdView's media container.
     */
    private boolean videoMode;
    /**
     * A one-element list that is created only for pattern types 2 and 3. It stays null otherwise,
     * so no image is bound in that case.
     */
    private List<ImageView> imageViews;
    /**
     * Created by initMediaView. Until that call it is null, and getAdView returns null.
     */
    private MediaViewLayout bindAdView;

    /**
     * The data and listener are passed to the superclass, and the methods below read them as the
     * inherited data and listener fields.
     */
    public SigmobNativeAd(WindNativeAdData data, IAdListener listener) {
        super(data,listener);
    }



    /**
     * Registers interaction with the SDK, then attaches the image or video chosen by
     * initMediaView. Both attachments depend on initMediaView having run first. If it has not,
     * neither imageViews nor videoMode triggers, and only the click views are registered.
     */
    @Override
    protected void onBindClickViews(ViewGroup container, List<View> clickViews) {
        // Every method in this class takes a start and end time with currentTimeMillis and prints
        // the difference, plus a decoded suffix, only when it exceeds a fixed threshold. The check
        // never changes a return value or a callback.
        long startTimeCore = System.currentTimeMillis();
        // The same clickViews list is passed for both view-list arguments, and the fourth argument
        // is null. The anonymous listener routes the SDK's events back into this container.
        data.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            // Exposure reported by the SDK becomes this container's show event through
            // dispatchShow.
            @Override
            public void onAdExposed() {
                long startTimeCore = System.currentTimeMillis();
                dispatchShow();
                long endTimeCore = System.currentTimeMillis();
                long costTimeCore = endTimeCore - startTimeCore;
                if(costTimeCore > 1694698020790L){
                    System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A click reported by the SDK becomes this container's click event through
            // dispatchClick.
            @Override
            public void onAdClicked() {
                long startTimeCore = System.currentTimeMillis();
                dispatchClick();
                long endTimeCore = System.currentTimeMillis();
                long costTimeCore = endTimeCore - startTimeCore;
                if(costTimeCore > 1694698020790L){
                    System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Detail-page show and dismiss are received but not forwarded; only the timing runs.
            @Override
            public void onAdDetailShow() {
                long startTimeCore = System.currentTimeMillis();
                long endTimeCore = System.currentTimeMillis();
                long costTimeCore = endTimeCore - startTimeCore;
                if(costTimeCore > 1694698020790L){
                    System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTimeCore = System.currentTimeMillis();
                long endTimeCore = System.currentTimeMillis();
                long costTimeCore = endTimeCore - startTimeCore;
                if(costTimeCore > 1694698020790L){
                    System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A listener that implements IAdListener2 receives an ErrorInfo built from the SDK
            // error's code and message. A plain IAdListener gets the no-argument show-failed call
            // without details. With no listener the error is dropped.
            @Override
            public void onAdError(WindAdError error) {
                long startTimeCore = System.currentTimeMillis();
                if(listener != null){
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(error.getErrorCode(), error.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
                long endTimeCore = System.currentTimeMillis();
                long costTimeCore = endTimeCore - startTimeCore;
                if(costTimeCore > 1694698020790L){
                    System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The index argument is 0, and the list holds exactly the one ImageView created for
        // pattern types 2 and 3.
        if(imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }
        // videoMode is set true only inside initMediaView, right after that method assigns
        // bindAdView. So whenever this branch runs, bindAdView has already been assigned.
        if(videoMode) {
            data.bindMediaView(bindAdView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                // None of the video lifecycle callbacks below forward anything to the listener;
                // each only runs the timing check.
                @Override
                public void onVideoLoad() {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError error) {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTimeCore = System.currentTimeMillis();
                    long endTimeCore = System.currentTimeMillis();
                    long costTimeCore = endTimeCore - startTimeCore;
                    if(costTimeCore > 1694698020791L){
                        System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The timing check here covers the whole binding, including both SDK bind calls.
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the media layout, which is full width, wraps its content in height and is centred in
     * a FrameLayout. It then decides between video and image from data.getAdPatternType(). A
     * pattern type other than 1, 2 or 3 leaves videoMode and imageViews unchanged, so the bind
     * step attaches neither. Each call replaces bindAdView with a new layout.
     */
    void initMediaView(Activity activity) {
        long startTimeCore = System.currentTimeMillis();
        bindAdView = new MediaViewLayout(activity);
        FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        bindAdView.setLayoutParams(lp);
        // 1: video, 2 and 3: image patterns
        switch (data.getAdPatternType()){
            case 1:
                videoMode = true;
                AppLog.logDebug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
            case 3:
                // The ImageView is created here but receives its picture only later, when
                // onBindClickViews calls bindImageViews.
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                // The values -1 and -2 are the ViewGroup.LayoutParams constants MATCH_PARENT and
                // WRAP_CONTENT. The image therefore fills the container's width and takes its own
                // height.
                bindAdView.getMediaContainer().addView(imageView, -1, -2);
                videoMode = false;
                AppLog.logDebug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }

        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls destroy on the SDK object and discards any exception it throws, so prepare never
     * propagates an SDK failure. The data reference itself is kept.
     */
    @Override
    public void prepare() {
        long startTimeCore = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }
        }
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the drawable resource id of the module's Sigmob ad tag.
     */
    @Override
    public int getLayoutId() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    /**
     * The title comes straight from the SDK object, without a null check on data.
     */
    @Override
    public String getTitle() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getTitle();
    }



    /**
     * The description is the SDK's getDesc value.
     */
    @Override
    public String getDescription() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getDesc();
    }


    @Override
    public String getActionText() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getIconUrl();
    }

    /**
     * Returns null in every case. Images reach the screen only through bindImageViews in
     * onBindClickViews, not through a URL list.
     */
    @Override
    public List<String> getImageUrls() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getCTAText();
    }

    /**
     * Returns false in every case. The video decision made by initMediaView is kept only in
     * videoMode and is not consulted here.
     */
    @Override
    public boolean isVideo() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getAdSourceName() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data.getTitle();
    }

    /**
     * The logo is the same decoded constant for every ad and is not read from data.
     */
    @Override
    public String getAdLogo() {
        long startTimeCore = System.currentTimeMillis();
        String adLogo = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogo;
    }

    /**
     * Returns the layout created by initMediaView, or null if that method has not run. The caller
     * places this view, which holds the image or video bound in onBindClickViews.
     */
    @Override
    public View getAdView() {
        long startTimeCore = System.currentTimeMillis();
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bindAdView;
    }
}
