/*
 * Adapts one native ad data object from the heytap ad SDK to the shared ad container base class.
 * The constructor forwards the SDK's click and show callbacks to the base's dispatch methods, and
 * reports SDK errors with the placement, trace and request ids. Binding views attaches the click
 * views to the nearest NativeAdvanceContainer ancestor. For creative type 13 it also binds a
 * MediaView that is created once and cached. The accessors read the title, description, file URLs
 * and button text from the data, and the image URL list is built on the first call and reused
 * after that.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.oppocore.R;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceWrapper extends AbstractAdContainer<INativeAdvanceData> {

    private final String requestId;
    private final String traceId;
    private final String placementId;

    public NativeAdvanceWrapper(INativeAdvanceData data, String placementId, String traceId, String requestId, IAdListener mAdListener) {
        super(data, mAdListener);
        this.placementId = placementId;
        this.traceId = traceId;
        this.requestId = requestId;
        // The listener is registered in the constructor, so clicks and shows reach the base class
        // for as long as the wrapper exists. Errors are not passed to the ad listener; they are
        // only logged and reported.
        data.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                dispatchClick();
            }

            @Override
            public void onShow() {
                dispatchShow();
            }

            @Override
            public void onError(int i, String s) {
                AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + "   " + s);
                // The error text is the code, then a decoded separator, then the SDK message.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                StatisticsManager.getInstance(AdCoreContext.getContext()).reportAdError(1, placementId, traceId, requestId, error);
            }
        });
    }

    @Override
    protected void onRegisterViews(ViewGroup container, View clickView) {
        // Reflection checks whether AbstractAdContainer itself declares a method with a decoded
        // name that takes a ViewGroup and a List. getDeclaredMethod does not see inherited
        // methods. Only when that method is absent does this code wrap the single clickView in a
        // list and bind it here.
        boolean hasTargetMethod = true;

        Class clazz = AbstractAdContainer.class;
        try {
            clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasTargetMethod = false;
        }
        if (!hasTargetMethod) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindClickViews(container, clickViews);
        }
    }

    @Override
    protected void onBindClickViews(ViewGroup container, List<View> clickViews) {
        if (container == null && clickViews != null && clickViews.size() > 0) {
            return;
        }
        final Context context = container.getContext();
        // The result may be null when no NativeAdvanceContainer is found within the search limit,
        // and it is passed to bindToView unchanged.
        final NativeAdvanceContainer mediaViewContainer = findAdContainer(container);
        invokeCloseListener().bindToView(context, mediaViewContainer, clickViews);
        // 当广告是视频类型时，必须使用MediaView绑定播放器视图和媒体信息变化监听
        if (data.getCreativeType() == 13) {
            // getAdView returns the cached MediaView for type 13, so repeated binds reuse the same
            // view instance.
            final MediaView mediaView = (MediaView) getAdView();
            // All three callbacks are empty, so video playback events are ignored.
            invokeCloseListener().bindMediaView(context, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayComplete() {
                }

                @Override
                public void onVideoPlayError(int i, String s) {
                }
            });
        }
    }

    /**
     * The walk starts at the container's parent, so the container itself is never checked. At most
     * six ancestors are checked (count 0 through 5), and the walk stops early at a null parent.
     * For example, if the grandparent matches, the first pass moves up to it and the second pass
     * returns it.
     */
    private NativeAdvanceContainer findAdContainer(ViewGroup container) {
        ViewParent parent = container.getParent();
        int count = 0;
        while (count <= 5) {
            if (parent instanceof NativeAdvanceContainer) {
                return (NativeAdvanceContainer) parent;
            } else if (parent != null) {
                parent = parent.getParent();
            } else {
                break;
            }
            count++;
        }
        return null;
    }

    @Override
    public void prepare() {
        // Exceptions from release are swallowed, so prepare never throws because of release.
        if(data != null){
            try {
                data.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the ad tag drawable's resource id from the core R class.
        return R.drawable.ssdk_oppo_ad_tag;
    }

    @Override
    public String getPlatformName() {
        // Returns the logo file's URL, or null when the data has no logo file.
        if (data.getLogoFile() != null) {
            return data.getLogoFile().getUrl();
        }
        return null;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getActionText() {
        // Returns the URL of the first icon file, or null when there are no icons.
        if (data.getIconFiles() != null && data.getIconFiles().size() > 0) {
            return data.getIconFiles().get(0).getUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built only while labels is null, so later changes to the data's files are
        // not seen. Creative type 3 reads the icon files instead of the image files. A null file
        // list gives an empty list rather than null.
        if (labels == null) {
            labels = new ArrayList<>();
            List<INativeAdFile> list = data.getImgFiles();
            if (data.getCreativeType() == 3) {
                list = data.getIconFiles();
            }
            if (list != null) {
                for (INativeAdFile image : list) {
                    labels.add(image.getUrl());
                }
            }
        }
        return labels;
    }

    @Override
    public String getIconUrl() {
        // Uses the click button text and falls back to a decoded default when that text is null or
        // empty.
        String iconURL = data.getClickBnText();
        if (TextUtils.isEmpty(iconURL)) {
            iconURL = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return iconURL;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public String getAdSourceName() {
        return data.getTitle();
    }

    @Override
    public String getAdLogo() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private MediaView mediaView;

    @Override
    public View getAdView() {
        // Only creative type 13 gets a view. The MediaView is built with the context from
        // AdCoreContext, and every other type gets null.
        if (data.getCreativeType() == 13) {
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreContext.getContext());
            }
            return mediaView;
        }
        return null;
    }

    /**
     * Returns the wrapped data object itself, and onBindClickViews calls the SDK bind methods
     * through it.
     */
    public INativeAdvanceData invokeCloseListener() {
        return data;
    }

}
