/*
 * Supplies the views of interstitial ad layout 12 by id lookups in mAdContainer, and returns null
 * for the icon, title and banner image, which this style does not use. The constructor caches
 * three views and starts a pulse on the bottom button. That button also serves as the click target
 * and gets its text in setNativeDate. The inner CountdownTimeRender is bound to the countdown text
 * view in initCountdownRender and reaches back into the cached countdown row and title image. When
 * the count runs out, it swaps the countdown row for the title image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;
import unnamed.AbstractCountdownRenderer;

public class InteractionStyle12 extends BaseInteractionRender {

    /**
     * Bottom call-to-action text view, cached once: it is the pulsing button, the view returned by
     * getClickView, and the view whose text setNativeDate replaces.
     */
    private TextView mBottomBtn;

    /**
     * Row holding the countdown; CountdownTimeRender hides it once secondsLeft reaches 0 or below.
     */
    private LinearLayout llCountdownTitle;

    /**
     * Image that CountdownTimeRender makes visible at the same moment it hides the countdown row.
     */
    private ImageView sceneTitleIv;

    /**
     * The lookups rely on mAdContainer already holding views with these ids when super returns; if
     * bottom_btn is absent, mBottomBtn is null and the setAnimation call below throws
     * NullPointerException.
     */
    public InteractionStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = mAdContainer.findViewById(R.id.scene_title_iv);

        // Scales between 90% and 100% of size, pivoting on the view's own centre (0.5 of its width
        // and height), so the button pulses in place without shifting.
        ScaleAnimation translateAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,Animation.RELATIVE_TO_SELF ,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // REVERSE with INFINITE repeats makes each 200 ms leg run back the other way, so one
        // grow-and-shrink cycle takes 400 ms and never stops on its own.
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(200);
        // setAnimation attaches the animation to the view, and start() makes it begin on the next
        // frame the view draws.
        mBottomBtn.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Finds the same bottom_btn view that the constructor cached in mBottomBtn.
        TextView view = mAdContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        // Reuses the cached button instead of a fresh lookup, so clicks land on the same view that
        // pulses.
        long startTime = System.currentTimeMillis();
        TextView clickView = mBottomBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    protected int getImageStyle(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Container where the banner content of this style goes.
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setNativeDate(AbstractAdContainer<?> data) {
        long startTime = System.currentTimeMillis();
        // super runs first, so any text it may put on the button through getBtnTV (the same
        // bottom_btn view) is replaced by the line below. With null data, only the super call
        // runs.
        super.setNativeDate(data);
        if (data != null){
            // The button shows the string from data.getIconUrl() as its text.
            mBottomBtn.setText(data.getIconUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Non-static inner class so render can reach llCountdownTitle and sceneTitleIv of the
     * enclosing style.
     */
    private  class CountdownTimeRender extends AbstractCountdownRenderer {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int secondsLeft) {
            long startTime = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                if (secondsLeft > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), secondsLeft));
                } else {
                    // May run on every tick at or below zero; setting the same visibility again
                    // has no further effect.
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
