/*
 * Base render for interaction ads that adds a countdown display and a custom banner render to the
 * native ad render. The constructor runs the superclass setup and then initCountdownRender, which
 * wraps the subclass's countdown TextView in a TextCountdownRenderer. renderCountdownTime later
 * forwards each value to whatever renderer is stored at that moment. initBannerRender builds an
 * AdvancedBannerRender over the banner container and applies getImageStyle unless it returns 0.
 * Every method times its body and prints the elapsed milliseconds only past a fixed constant.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.AbstractAdContainer;
import unnamed.CountdownRenderer;
import unnamed.TextCountdownRenderer;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {


    /**
     * Stays null when getCountdownTV returns null; renderCountdownTime then does nothing.
     */
    private CountdownRenderer mCountdownRender;


    public BaseInteractionRender(Context context, ViewGroup container) {
        super(context, container);
        // This runs inside the constructor, so a subclass's getCountdownTV override executes
        // before that subclass's own field initialisers have run.
        initCountdownRender();
    }

    @Override
    protected void initBannerRender() {
        long bTime = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // 0 means no override, so the banner render keeps its own default image style.
        if (imageStyle != 0) {
            bannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(bannerRender);
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(final AbstractAdContainer<?> adContainer) {
        long bTime = System.currentTimeMillis();
        super.setNativeDate(adContainer);
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    protected void initCountdownRender() {
        long bTime = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        if (countdownTV != null) {
            setCountdownTimeRender(new TextCountdownRenderer(countdownTV));
        }
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Package-private, so code in this package can swap the renderer after construction; passing
     * null turns countdown rendering off.
     */
    void setCountdownTimeRender(CountdownRenderer render) {
        long bTime = System.currentTimeMillis();
        this.mCountdownRender = render;
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }


    @Override
    public void renderCountdownTime(int time) {
        long bTime = System.currentTimeMillis();
        // The field is read into a local once, so the null check and the render call use the same
        // reference.
        CountdownRenderer countdownRender = this.mCountdownRender;
        if (countdownRender != null) {
            countdownRender.render(time);
        }
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean isEnableDownloadGuide) {
        long bTime = System.currentTimeMillis();
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }


    /**
     * Returns 0, which initBannerRender treats as no style; a subclass overrides this to choose a
     * style.
     */
    protected int getImageStyle() {
        long bTime = System.currentTimeMillis();
        {
            long dTime = System.currentTimeMillis()-bTime;
            if (dTime > 1694698020549L) {
                System.out.println(dTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return 0;
    }

}
