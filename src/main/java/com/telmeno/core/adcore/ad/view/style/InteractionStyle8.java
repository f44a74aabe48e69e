/*
 * Binds an ad layout whose action button sits at the bottom, supplying views to the base renderer
 * by id lookups in mAdContainer. The constructor starts an endless pulse on that button. The same
 * button is returned as both the button-text view and the click view. Unlike the other styles,
 * this one also supplies an icon, a title and a subtitle view. Its banner slot is a different
 * container id.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 底部按钮缩放动效
 */
public class InteractionStyle8 extends BaseInteractionRender {

    /**
     * Assumed present: the constructor attaches the animation to it straight away, and the getters
     * return it as is.
     */
    private final TextView mBtn;

    public InteractionStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // A gentler pulse, 90% to 105% around the centre; REVERSE with INFINITE repeats makes each
        // 400 ms cycle grow and then shrink.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching alone does not run the animation; the start call that follows does.
        mBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getCountdownTV() {
        TextView countdownTV = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        return countdownTV;
    }

    @Override
    public ImageView getIconIV() {
        ImageView iconIV = mAdContainer.findViewById(R.id.icon);
        return iconIV;
    }

    @Override
    public View getCloseBtn() {
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView desTV = mAdContainer.findViewById(R.id.title);
        return  desTV;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView adtag = mAdContainer.findViewById(R.id.ad_tag);
        return  adtag;
    }

    @Override
    public TextView getBtnTV() {
        return  mBtn;
    }

    @Override
    public TextView getDesTV() {
        // The description slot is filled by the sub_title view, not by a view with a description
        // id.
        TextView titleTV = mAdContainer.findViewById(R.id.sub_title);
        return  titleTV;
    }

    @Override
    public View getClickView() {
        // Delegates to getBtnTV, so the click target and the button-text view are always the same
        // view.
        return  getBtnTV();
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_8;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Banner content goes into advanced_view_container rather than the banner_container id
        // used by the other styles.
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }
}
