/*
 * Lays out an interstitial native ad whose main tap target is a bottom button that pulses without
 * end. The constructor finds that button in mAdContainer and starts a repeating scale animation on
 * it. The other getters look up the countdown, icon, close control, title, tag, call-to-action,
 * description and banner container by id in the same layout. setNativeDate lets the base class
 * fill the views first and then writes to the bottom button, and getImageStyle asks for image
 * style 1.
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

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;

/**
 * 底部跳动按钮样式
 */
public class InteractionStyle10 extends BaseInteractionRender {
    /**
     * Found once in the constructor and kept, unlike the other views, which are looked up on each
     * call; it is both the animated view and the click target.
     */
    private final TextView mBottomBtn;

    public InteractionStyle10(Context context, ViewGroup container) {
        super(context, container);

        // Needs mAdContainer to be present once the base constructor returns; if the layout lacks
        // bottom_btn, the calls below throw NullPointerException.
        mBottomBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% around the view centre on both axes.
        final ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE and INFINITE, each 200ms pass alternates between growing and shrinking, so
        // one full pulse lasts 400ms and never stops by itself.
        scaleAnimation1.setRepeatMode(Animation.REVERSE);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        scaleAnimation1.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation1.setDuration(200);
        // setAnimation attaches the animation and start() sets it running, so the button pulses
        // from the first frame it is drawn.
        mBottomBtn.setAnimation(scaleAnimation1);
        scaleAnimation1.start();
    }


    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView adIcon = (ImageView) mAdContainer.findViewById(R.id.ad_icon);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adIcon;
    }

    /**
     * The close control is looked up by the id close_btn, which InteractionStyle11 shares.
     */
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitle = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Returns default_btn, which is a different view from the pulsing bottom button returned by
     * getClickView.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.default_btn);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    /**
     * Returns the cached bottom button without searching again, so the pulsing button is the click
     * target.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView mBottomBtn = this.mBottomBtn;

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBottomBtn;
    }

    /**
     * Always null, because the creative is drawn into the container from getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        // 该样式在Container中有自定义布局，但也预留该方法使用
        long currentTimeMillis = System.currentTimeMillis();
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Layout whose ids every lookup here depends on, including the bottom_btn read in the
     * constructor.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int lay = R.layout.ssdk_interction_style_10;
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lay;
    }

    /**
     * Same container id as InteractionStyle11, so both layouts must declare
     * advanced_view_container as a ViewGroup for the cast to succeed.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The base handling runs first, and the bottom button is written only for non-null data, so
     * null leaves its current text in place.
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> nativeAdData) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAdData);
        if (nativeAdData != null) {
            mBottomBtn.setText(nativeAdData.getIconUrl());
        }

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 1, the same value InteractionStyle1 passes to setImageStyle for its large-image
     * layout.
     */
    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020552L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
}
