/*
 * Binds one ad layout to the base renderer by looking up views by id in mAdContainer and handing
 * them out through the overridden getters. The constructor starts two endless animations, each
 * only if its view exists: a constant spin on the light background and a pulse on the action
 * button. That button serves as both the button-text view and the click view. Countdown text goes
 * through the nested renderer. setNativeDate lets the base class bind data first, then overwrites
 * the button text with a rewritten form of the value from getIconUrl.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;
import unnamed.AbstractCountdownRenderer;
import unnamed.ViewVisibilityUtils;

/**
 * 旋转光效背景，按钮缩放动效
 */
public class InteractionStyle5 extends BaseInteractionRender {

    /**
     * Found once in the constructor and shared by getBtnTV, getClickView and setNativeDate; it
     * stays null if the layout has no ad_btn, and each use in this class checks for that.
     */
    private TextView mAdBtn;

    public InteractionStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        View bg = mAdContainer.findViewById(R.id.light_bg);
        if(bg != null) {
            // Pivots at half the view's own width and height, so it spins about its centre; at
            // 3000 ms per turn with a linear interpolator the speed stays constant and never
            // stops.
            RotateAnimation rotateAnimation =new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            bg.startAnimation(rotateAnimation);
        }

        mAdBtn = mAdContainer.findViewById(R.id.ad_btn);
        if(mAdBtn != null){
            // Scales from 70% to 105% around the centre; with REVERSE and INFINITE repeats each
            // 200 ms pass runs the other way, so one full pulse 0.7 to 1.05 to 0.7 takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the button; the start call that follows
            // is what sets it running.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        // The renderer keeps whichever TextView countdown_tv resolves to at this moment; if it is
        // null, render skips the text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        }

    @Override
    public TextView getCountdownTV() {
        TextView countdownTV = mAdContainer.findViewById(R.id.countdown_tv);
        return countdownTV;
    }

    @Override
    public View getCloseBtn() {
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        return  null;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView adtag = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        return  adtag;
    }

    @Override
    public TextView getBtnTV() {
        return mAdBtn;
    }

    @Override
    public TextView getDesTV() {
        TextView desTV = mAdContainer.findViewById(R.id.ad_des);
        return  desTV;
    }

    @Override
    public View getClickView() {
        return  mAdBtn;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_5;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.banner_container);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    /**
     * Writes the remaining seconds into the countdown view and hides that view once the count goes
     * below zero.
     */
    public static class CountdownTimeRender extends AbstractCountdownRenderer {

        CountdownTimeRender(TextView countdownTV){
            super(countdownTV);
        }

        @Override
        public void render(int seconds){
            TextView textView = getTextView();
            if(null != textView) {
                // The decoded pattern is formatted with seconds as its only argument and then
                // parsed as HTML, so markup in the pattern can style the number.
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), seconds)));
            }
            // For a negative value the text is still written first; for example, -1 updates the
            // text and then hides the view.
            if(seconds < 0){
                ViewVisibilityUtils.hide(textView);
            }
        }
    }

    /**
     * The base binding runs first, so the button text set here is the last write to mAdBtn.
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> dataContainer) {
        super.setNativeDate(dataContainer);
        String iconDesc = dataContainer.getIconUrl();
        // A null value or one of two characters or fewer, such as "ab", leaves the button as the
        // base call left it.
        if(mAdBtn != null && iconDesc != null && iconDesc.length() > 2){
            // replaceAll treats the first decoded string as a regular expression and the second as
            // its replacement.
            String iconText = dataContainer.getIconUrl().replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            // Only one trailing newline is cut: "Go\n" becomes "Go", while "Go\n\n" becomes
            // "Go\n".
            if(iconText.lastIndexOf("\n") == iconText.length() -1){
                iconText = iconText.substring(0, iconText.length() -1);
            }
            mAdBtn.setText(iconText);
        }

    }
}
