/*
 * Builds one native ad view and fills it from an ad object. The constructor inflates the layout
 * that a subclass names in getAdContainerLayout, then sets up a banner renderer. The setters only
 * store flags and extra text, so they have to run before setNativeDate to have any effect.
 * setNativeDate writes the ad's fields into views found by subclass lookup methods and lets the
 * banner renderer draw. It can also overlay a shake layer and load an icon, and last it hands the
 * container and click views to the ad object. Lookups that a subclass leaves returning null are
 * skipped.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractAdContainer;
import unnamed.AdImageLoaderConfig;
import unnamed.AppLog;
import unnamed.ViewVisibilityUtils;

public abstract class BaseNativeAdRender implements INativeAdRender {

    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;
    /**
     * Constant true, so the button text step in setNativeDate depends only on whether getBtnTV
     * returns a view.
     */
    protected static final boolean SHOW_BUTTON = true;
    /**
     * Root view inflated in the constructor and not attached to the parent; subclasses look up
     * their child views inside it.
     */
    protected ViewGroup mAdContainer;
    /**
     * Holds the application context rather than the context passed in, so this render does not
     * keep a reference to that caller's context.
     */
    private Context mContext;
    /**
     * Set through setDisplayMarquee; this class never reads it.
     */
    boolean needDisplayMarquee;
    /**
     * 下载引导相关
     */
    boolean mEnableDownloadGuide;

    /**
     * When true, setNativeDate adds a shake layer, either into getShakeContainer or as an overlay
     * when adStyle is 51.
     */
    private boolean enableShakeView;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected boolean wrapHeight;
    /**
     * appName and developerName come from setExtraInfos and are the fallback text for an empty ad
     * title or description.
     */
    private String appName;
    private String developerName;
    /**
     * Only the value 51 matters here: it picks the post-layout overlay path when there is no shake
     * container.
     */
    private int adStyle;
    /**
     * Stays null when no renderer is set up; setNativeDate then skips banner rendering.
     */
    protected BannerRender mBannerRender;

    /**
     * Both getAdContainerLayout and initBannerRender are overridable and run here, before any
     * subclass constructor body. Overrides must therefore not rely on subclass fields. The parent
     * is passed only so the inflated root gets matching layout params.
     */
    public BaseNativeAdRender(Context context, ViewGroup parent) {
        mContext = context.getApplicationContext();
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        initBannerRender();
    }

    /**
     * The default renderer wraps the subclass's banner ImageView, and only when one exists.
     * Subclasses without that view must override this or mBannerRender stays null.
     */
    protected void initBannerRender() {
        long start=System.currentTimeMillis();
        ImageView adIV = getBannerIV();
        if (adIV != null) {
            setBannerRender(new ImageBannerRender(adIV));
        }
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnable(boolean enable){
        long start=System.currentTimeMillis();
        enableShakeView = enable;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdStyle(int style) {
        long start=System.currentTimeMillis();
        adStyle = style;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setWrapHeight(boolean wrapHeight){
        long start=System.currentTimeMillis();
        this.wrapHeight = wrapHeight;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast is unchecked, so a T that does not match the inflated root type fails with
     * ClassCastException at the caller.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long start=System.currentTimeMillis();
        ViewGroup temp = mAdContainer;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return (T) temp;
    }

    @Override
    public Context getContext() {
        long start=System.currentTimeMillis();
        Context context = mContext;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns null by default, so the icon step of setNativeDate and the icon entry in
     * getClickViews are skipped unless a subclass overrides this.
     */
    @Override
    public ImageView getIconIV() {
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null by default, which sends a shake-enabled render to the adStyle 51 overlay path
     * instead.
     */
    public ViewGroup getShakeContainer(){
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    protected void setBannerRender(BannerRender render) {
        long start=System.currentTimeMillis();
        mBannerRender = render;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty map leaves the earlier appName and developerName unchanged. A key missing
     * from a non-empty map sets that field to null.
     */
    public void setExtraInfos(Map<String, String> attributes) {
        long start=System.currentTimeMillis();
        if (attributes != null && attributes.size() > 0) {
            appName = attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = attributes.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BannerRender getBannerRender(){
        long start=System.currentTimeMillis();
        BannerRender bannerRender = mBannerRender;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long start=System.currentTimeMillis();
        mEnableDownloadGuide = enableDownloadGuide;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null by default, so the discount step is skipped unless overridden.
     */
    protected TextView getAdDiscountTV() {
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * A null ad returns at once and leaves every view untouched. Otherwise each optional view is
     * filled only if the subclass returns it. The banner container, by contrast, is dereferenced
     * without a check and must exist.
     */
    @Override
    public void setNativeDate(final AbstractAdContainer<?> nativeAD) {
        long start=System.currentTimeMillis();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nativeAD == null)
        {
            long time=System.currentTimeMillis()-start;
            if(time>1694698020549L){
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView adTitleTV = getAdTitleTV();
        if (adTitleTV != null) {
            adTitleTV.setText(getTitle(nativeAD));
        }
        // The getAdUnitId value is the discount text. Null or "" hides the view with GONE, so it
        // takes no space.
        TextView adDiscountTV = getAdDiscountTV();
        if(adDiscountTV != null) {
            String desc = nativeAD.getAdUnitId();
            if (TextUtils.isEmpty(desc)) {
                adDiscountTV.setVisibility(View.GONE);
            } else {
                adDiscountTV.setVisibility(View.VISIBLE);
                adDiscountTV.setText(desc);
            }
        }
        // The tag image follows a fixed order: a nonzero getLayoutId is used as a drawable
        // resource. Failing that, a non-empty getPlatformName is loaded as an image URL. With
        // neither, the tag view is hidden.
        if (nativeAD.getLayoutId() != 0) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                adTagIV.setImageResource(nativeAD.getLayoutId());
            }
            ViewVisibilityUtils.show(adTagIV);
        } else if (!TextUtils.isEmpty(nativeAD.getPlatformName())) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                ImageLoader.getInstance().displayImage(nativeAD.getPlatformName(), adTagIV, AdImageLoaderConfig.getDisplayOptions());
            }
            ViewVisibilityUtils.show(adTagIV);

        } else {
            ViewVisibilityUtils.hide(getAdTagIV());
        }
        TextView adBtn = getBtnTV();
        if (SHOW_BUTTON && adBtn != null) {
            adBtn.setText(nativeAD.getIconUrl());
        }
        TextView adDesc = getDesTV();
        if (adDesc != null) {
            adDesc.setText(getDesc(nativeAD));
        }
        if (mBannerRender != null) {
            mBannerRender.render(nativeAD);
        }
    // A shake container from the subclass gets the layer inflated straight into it. Without one,
    // only adStyle 51 gets the overlay, and every other style gets no shake layer.
    if (enableShakeView) {
            ViewGroup shakeContainer = getShakeContainer();
            if (shakeContainer != null) {
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeContainer, true);
            } else {
                if (adStyle == 51) {
                    addShakeViewWhenCustomRender();
                }
            }
        }

        // The URL is getActionText, with the first entry of getImageUrls as fallback. Only a null
        // result makes the icon INVISIBLE, which keeps its space. For example, getActionText ""
        // with an empty image list leaves iconUrl as "", so the icon is still made VISIBLE.
        ImageView adIcon = getIconIV();
        if (adIcon != null) {
            String iconUrl = nativeAD.getActionText();
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> urls = nativeAD.getImageUrls();
                if (urls != null && urls.size() > 0) {
                    iconUrl = urls.get(0);
                }
            }
            if (iconUrl != null) {
                adIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(iconUrl, adIcon, AdImageLoaderConfig.getDisplayOptions());
            } else {
                adIcon.setVisibility(View.INVISIBLE);
            }
        }
        ViewGroup container = getBannerContainer();
        // The tags store the layout id and this render on the container view, so code holding only
        // the view can read them back.
        container.setTag(R.id.tag_layout_id, getAdContainerLayout());
        container.setTag(R.id.tag_native_render, this);
        List<View> clickView = getClickViews();
        ViewGroup adLabelContainer = getAdContainer();
        // The render is set on the ad before registerViews and bindClickViews run, and the views
        // are bound in that order.
        nativeAD.setRender(this);
        nativeAD.registerViews(container, adLabelContainer);
        nativeAD.bindClickViews(container, clickView);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty ad title falls back to the extra info. For example, title "" with appName null and
     * developerName "Dev" gives "Dev".
     */
    private String getTitle(AbstractAdContainer<?> nativeAD) {
        long start=System.currentTimeMillis();
        String title = nativeAD.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getExtraInfoText();
        }
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Works the same as getTitle, but on the ad description.
     */
    private String getDesc(AbstractAdContainer<?> nativeAD) {
        long start=System.currentTimeMillis();
        String desc = nativeAD.getDescription();
        if (TextUtils.isEmpty(desc)) {
            desc = getExtraInfoText();
        }
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * appName wins when non-empty. Otherwise developerName is returned as is, which may itself be
     * null or empty.
     */
    private String getExtraInfoText() {
        long start=System.currentTimeMillis();
        String info;
        if (!TextUtils.isEmpty(appName)) {
            info = appName;
        } else {
            info = developerName;
        }

        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Collects button, banner container, icon, title, description and getClickView in that order
     * and drops nulls. A view returned by two lookups is added twice.
     */
    protected List<View> getClickViews() {
        long start=System.currentTimeMillis();
        List<View> viewList = new ArrayList<>();
        checkAndSetView(viewList, getBtnTV());
        checkAndSetView(viewList, getBannerContainer());
        checkAndSetView(viewList, getIconIV());
        checkAndSetView(viewList, getAdTitleTV());
        checkAndSetView(viewList, getDesTV());
        checkAndSetView(viewList,getClickView());

        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return viewList;
    }

    /**
     * Null views are skipped so the list given to bindClickViews holds only real views.
     */
    protected void checkAndSetView(List<View> viewList, View v) {
        long start=System.currentTimeMillis();
        if (v != null) {viewList.add(v);}
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setDisplayMarquee(boolean displayMarquee) {

        long start=System.currentTimeMillis();
        needDisplayMarquee = displayMarquee;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 自定义渲染时，等布局完成后把摇一摇图层叠加在 banner 容器的位置上。
     */
    private void addShakeViewWhenCustomRender(){
        long start=System.currentTimeMillis();
        AppLog.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must be non-null; the listener is registered on its tree observer without a check.
        final ViewGroup bannerContainer = getBannerContainer();
        // Waits for a layout pass so that the banner's measured size and position are known before
        // the overlay is sized and placed.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long start=System.currentTimeMillis();
                // Removing the listener first makes it run once; otherwise every later layout pass
                // would add another layer.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The layer is added as a sibling in the banner's parent, not inside the banner,
                // and is cast to ViewGroup.
                ViewGroup shakeLayerParent = (ViewGroup) bannerContainer.getParent();
                View shake = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer,shakeLayerParent,false);
                // Sized to the banner's measured width and height and then moved to its x and y,
                // so it covers the banner exactly.
                ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(),bannerContainer.getMeasuredHeight());
                shakeLayerParent.addView(shake,params);
                shake.setX(bannerContainer.getX());
                shake.setY(bannerContainer.getY());

                long time=System.currentTimeMillis()-start;
                if(time>1694698020549L){
                    System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long time=System.currentTimeMillis()-start;
        if(time>1694698020549L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
